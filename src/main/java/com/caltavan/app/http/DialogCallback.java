/*
 * Wraps a request callback with a loading popup and readable error text. The constructor builds a
 * popup that back presses and outside taps cannot dismiss; onStart shows it and onEnd dismisses
 * it. getSucceed reads the success type from the subclass's generic argument, while failures are
 * always String messages. onException maps each network library exception type to a localized
 * string and passes it to onResponse as a failed response, so subclasses receive transport errors
 * and server errors in the same method.
 */
package com.caltavan.app.http;

import android.content.Context;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.impl.LoadingPopupView;
import com.telrovex.sdk.utils.LogUtils;
import com.caltavan.app.R;
import com.yanzhenjie.kalle.exception.ConnectException;
import com.yanzhenjie.kalle.exception.ConnectTimeoutError;
import com.yanzhenjie.kalle.exception.HostError;
import com.yanzhenjie.kalle.exception.NetworkError;
import com.yanzhenjie.kalle.exception.ParseError;
import com.yanzhenjie.kalle.exception.ReadTimeoutError;
import com.yanzhenjie.kalle.exception.URLError;
import com.yanzhenjie.kalle.exception.WriteException;
import com.yanzhenjie.kalle.simple.Callback;
import com.yanzhenjie.kalle.simple.SimpleResponse;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class DialogCallback<S> extends Callback<S, String> {

    private Context mContext;
    private LoadingPopupView mDialog;

    public DialogCallback(Context context) {
        this.mContext = context;
        mDialog = new XPopup.Builder(mContext)
                .hasShadowBg(false)
                .isDestroyOnDismiss(true)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .asLoading(context.getString(R.string.load));

    }

    @Override
    public Type getSucceed() {
        // Requires a subclass that names S concretely, e.g. new DialogCallback<User>(ctx){...}
        // yields User; if the superclass is not parameterized, the cast throws ClassCastException.
        ParameterizedType parameterizedType = (ParameterizedType) getClass().getGenericSuperclass();
        return parameterizedType.getActualTypeArguments()[0];
    }

    @Override
    public Type getFailed() {
        return String.class;
    }

    @Override
    public void onStart() {
        // The isShow check keeps a repeated start from showing the popup twice; onEnd uses the
        // opposite check before dismissing.
        if (mDialog != null && !mDialog.isShow()) {
            mDialog.show();
        }
    }

    @Override
    public void onException(Exception e) {
        String message;
        // NetworkError and ConnectException map to the same network text; an unmatched exception
        // falls back to e.getMessage(), which can be null.
        if (e instanceof NetworkError) {
            message = mContext.getString(R.string.http_exception_network);
        } else if (e instanceof URLError) {
            message = mContext.getString(R.string.http_exception_url);
        } else if (e instanceof HostError) {
            message = mContext.getString(R.string.http_exception_host);
        } else if (e instanceof ConnectTimeoutError) {
            message = mContext.getString(R.string.http_exception_connect_timeout);
        } else if (e instanceof WriteException) {
            message = mContext.getString(R.string.http_exception_write);
        } else if (e instanceof ReadTimeoutError) {
            message = mContext.getString(R.string.http_exception_read_timeout);
        } else if (e instanceof ParseError) {
            message = mContext.getString(R.string.http_exception_parse_error);
        } else if (e instanceof ConnectException) {
            message = mContext.getString(R.string.http_exception_network);
        } else {
            message = e.getMessage();
        }
        LogUtils.e(e);
        // The failed response carries only the message, with no status code or headers.
        onResponse(SimpleResponse.<S, String>newBuilder().failed(message).build());
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onEnd() {
        if (mDialog != null && mDialog.isShow()) {
            mDialog.smartDismiss();
        }
    }
}
