/*
 * Adapts the network library's request callback without any loading UI, leaving onStart, onCancel
 * and onEnd empty. The success type comes from the subclass's generic argument, and failures are
 * String messages. onException turns each known network exception into a localized message, uses a
 * generic unknown-error text as the fallback, and delivers the message through onResponse as a
 * failed response, so subclasses see transport errors and server errors through the same method.
 */
package com.caltavan.app.http;

import android.content.Context;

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

public abstract class SimpleCallback<S> extends Callback<S, String>{

    private Context mContext;

    public SimpleCallback(Context context){
        this.mContext = context;
    }

    @Override
    public Type getSucceed() {
        // Reads S from the subclass's declared superclass, e.g. new
        // SimpleCallback<List<Order>>(ctx){...} yields List<Order>. The subclass must give S as a
        // concrete type, or the cast throws.
        ParameterizedType parameterizedType = (ParameterizedType) getClass().getGenericSuperclass();
        return parameterizedType.getActualTypeArguments()[0];
    }

    @Override
    public Type getFailed() {
        return String.class;
    }

    @Override
    public void onException(Exception e) {
        String message;
        // NetworkError and ConnectException share the network text; any unmatched type gets the
        // unknown-error text rather than the raw exception message.
        if (e instanceof NetworkError){
            message = mContext.getString(R.string.http_exception_network);
        }else if (e instanceof URLError) {
            message = mContext.getString(R.string.http_exception_url);
        }else if (e instanceof HostError) {
            message = mContext.getString(R.string.http_exception_host);
        }else if (e instanceof ConnectTimeoutError){
            message = mContext.getString(R.string.http_exception_connect_timeout);
        } else if (e instanceof WriteException){
            message = mContext.getString(R.string.http_exception_write);
        } else if (e instanceof ReadTimeoutError){
            message = mContext.getString(R.string.http_exception_read_timeout);
        } else if (e instanceof ParseError){
            message = mContext.getString(R.string.http_exception_parse_error);
        } else if (e instanceof ConnectException){
            message = mContext.getString(R.string.http_exception_network);
        }else {
            message = mContext.getString(R.string.http_exception_unknow_error);
        }
        LogUtils.e(e);
        // The response built here carries only the failure text, with no status code or headers.
        onResponse(SimpleResponse.<S,String>newBuilder().failed(message).build());
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onEnd() {
    }
}
