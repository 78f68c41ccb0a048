/*
 * Adapts the download library's callback so subclasses receive a localized error string instead of
 * an exception. onException maps each known network exception type to a string resource, uses a
 * generic unknown-error text for any other type, logs the exception and passes the text to the
 * abstract onException(String).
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

public abstract class DownloadCallback extends com.yanzhenjie.kalle.download.SimpleCallback {

    private Context mContext;

    public DownloadCallback(Context context) {
        this.mContext = context;
    }

    /**
     * Declared final so subclasses cannot skip the mapping; they implement the String overload
     * instead.
     */
    @Override
    public final void onException(Exception e) {
        String message;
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
            // Any unmatched exception gets the fixed unknown-error text, so subclasses never
            // receive the raw exception message.
            message = mContext.getString(R.string.http_exception_unknow_error);
        }
        LogUtils.e(e);
        onException(message);
    }

    public abstract void onException(String error);
}
