/*
 * Tests how SimpleCallback turns request failures into failed responses carrying a message from
 * the app's string resources. One messageFor overload passes each exception type straight to
 * onException; the other performs a real GET and runs the main looper until the callback answers.
 * The fields capture the app context and the app.server property when the instance is created, and
 * tearDown restores that property and clears the Kalle config, because the second test changes
 * both.
 */
package com.caltavan.app.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.caltavan.app.R;
import com.yanzhenjie.kalle.Kalle;
import com.yanzhenjie.kalle.KalleConfig;
import com.yanzhenjie.kalle.exception.ConnectException;
import com.yanzhenjie.kalle.exception.ConnectTimeoutError;
import com.yanzhenjie.kalle.exception.HostError;
import com.yanzhenjie.kalle.exception.NetworkError;
import com.yanzhenjie.kalle.exception.ParseError;
import com.yanzhenjie.kalle.exception.ReadTimeoutError;
import com.yanzhenjie.kalle.exception.URLError;
import com.yanzhenjie.kalle.exception.WriteException;
import com.yanzhenjie.kalle.simple.SimpleResponse;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.net.ServerSocket;

/** Request failures handed to the callback as failed responses with the user's message. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SimpleCallbackTest {

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Read when JUnit creates the test instance, before the test body runs, so tearDown can
     * restore it; null means it was unset.
     */
    private final String previousServer = System.getProperty("app.server");

    /**
     * An inner class so its constructor can use the test's context field.
     */
    private class Capture extends SimpleCallback<String> {
        SimpleResponse<String, String> response;

        Capture() {
            super(context);
        }

        @Override
        public void onResponse(SimpleResponse<String, String> response) {
            this.response = response;
        }
    }

    @After
    public void tearDown() {
        if (previousServer == null) {
            System.clearProperty("app.server");
        } else {
            System.setProperty("app.server", previousServer);
        }
        Kalle.setConfig(null);
    }

    /**
     * Calls onException directly with no request, so the response has to be recorded synchronously
     * because it is read right after.
     */
    private String messageFor(Exception e) {
        Capture callback = new Capture();
        callback.onException(e);
        assertFalse(callback.response.isSucceed());
        return callback.response.failed();
    }

    /**
     * Same polling as in the converter test, up to about 5 s; if no response comes,
     * callback.response is null and the assertion throws.
     */
    private String messageFor(String url) throws InterruptedException {
        Capture callback = new Capture();
        Kalle.get(url).perform(callback);
        for (int i = 0; i < 500 && callback.response == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse(callback.response.isSucceed());
        return callback.response.failed();
    }

    @Test
    public void eachExceptionGivesItsMessage() {
        // Each exception gets an empty message and a null cause, so only its type can pick the
        // text.
        assertEquals(context.getString(R.string.http_exception_network), messageFor(new NetworkError("", null)));
        assertEquals(context.getString(R.string.http_exception_url), messageFor(new URLError("", null)));
        assertEquals(context.getString(R.string.http_exception_host), messageFor(new HostError("", null)));
        assertEquals(context.getString(R.string.http_exception_connect_timeout), messageFor(new ConnectTimeoutError("", null)));
        assertEquals(context.getString(R.string.http_exception_write), messageFor(new WriteException("", null)));
        assertEquals(context.getString(R.string.http_exception_read_timeout), messageFor(new ReadTimeoutError("", null)));
        assertEquals(context.getString(R.string.http_exception_parse_error), messageFor(new ParseError("", null)));
        // ConnectException shares the network message with NetworkError, and an exception outside
        // Kalle's set gets the unknown-error message.
        assertEquals(context.getString(R.string.http_exception_network), messageFor(new ConnectException("", null)));
        assertEquals(context.getString(R.string.http_exception_unknow_error), messageFor(new IllegalStateException("boom")));
    }

    @Test
    public void failedRequestsReachTheCallbackAsMessages() throws Exception {
        // Default config, so only the malformed URL decides the message.
        Kalle.setConfig(null);
        assertEquals(context.getString(R.string.http_exception_url), messageFor("not a url"));

        // Binding port 0 then closing the socket leaves a port that is very likely unused, so
        // connecting to it is refused.
        int closedPort;
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        // Requests go to the closed port, and a refused connection is expected to give the network
        // message.
        System.setProperty("app.server", "http://127.0.0.1:" + closedPort);
        assertEquals(context.getString(R.string.http_exception_network),
                messageFor("https://app.example:8007/prod-api/app/hw/adminStaff/list"));

        // A config whose network check returns false, so the request is expected to fail with the
        // network message without trying a connection.
        Kalle.setConfig(KalleConfig.newBuilder().network(() -> false).build());
        assertEquals(context.getString(R.string.http_exception_network),
                messageFor("https://app.example:8007/prod-api/app/hw/adminStaff/list"));
    }
}
