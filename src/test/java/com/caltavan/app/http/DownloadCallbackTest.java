package com.caltavan.app.http;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.caltavan.app.R;
import com.yanzhenjie.kalle.exception.ConnectException;
import com.yanzhenjie.kalle.exception.ConnectTimeoutError;
import com.yanzhenjie.kalle.exception.HostError;
import com.yanzhenjie.kalle.exception.NetworkError;
import com.yanzhenjie.kalle.exception.ParseError;
import com.yanzhenjie.kalle.exception.ReadTimeoutError;
import com.yanzhenjie.kalle.exception.URLError;
import com.yanzhenjie.kalle.exception.WriteException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Download failures handed on as the user's message. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DownloadCallbackTest {

    private final Context context = RuntimeEnvironment.getApplication();

    private String messageFor(Exception e) {
        String[] message = new String[1];
        new DownloadCallback(context) {
            @Override
            public void onException(String error) {
                message[0] = error;
            }
        }.onException(e);
        return message[0];
    }

    @Test
    public void eachExceptionGivesItsMessage() {
        assertEquals(context.getString(R.string.http_exception_network), messageFor(new NetworkError("", null)));
        assertEquals(context.getString(R.string.http_exception_url), messageFor(new URLError("", null)));
        assertEquals(context.getString(R.string.http_exception_host), messageFor(new HostError("", null)));
        assertEquals(context.getString(R.string.http_exception_connect_timeout), messageFor(new ConnectTimeoutError("", null)));
        assertEquals(context.getString(R.string.http_exception_write), messageFor(new WriteException("", null)));
        assertEquals(context.getString(R.string.http_exception_read_timeout), messageFor(new ReadTimeoutError("", null)));
        assertEquals(context.getString(R.string.http_exception_parse_error), messageFor(new ParseError("", null)));
        assertEquals(context.getString(R.string.http_exception_network), messageFor(new ConnectException("", null)));
        assertEquals(context.getString(R.string.http_exception_unknow_error), messageFor(new IllegalStateException("boom")));
    }
}
