/*
 * Tests DialogCallback through Capture, which keeps the response it gets and whether a
 * LoadingPopupView was showing at that moment. Direct onException calls check that each Kalle
 * exception maps to its string resource and that other exceptions pass their own message on. A
 * real Kalle request to an invalid URL checks that the popup is up when the answer arrives and
 * gone after the request ends. Kalle's config is cleared before and after each test, so no setting
 * carries across tests.
 */
package com.caltavan.app.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.activity.ComponentActivity;

import com.caltavan.app.R;
import com.lxj.xpopup.impl.LoadingPopupView;
import com.yanzhenjie.kalle.Kalle;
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
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The loading popup around a request, and failures handed on as the user's message. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DialogCallbackTest {

    /**
     * Built in setUp, and every Capture passes it to its super constructor, so a Capture must be
     * created after setUp.
     */
    private Activity activity;

    private class Capture extends DialogCallback<String> {
        SimpleResponse<String, String> response;
        boolean loadingWhenAnswered;

        Capture() {
            super(activity);
        }

        @Override
        public void onResponse(SimpleResponse<String, String> response) {
            this.response = response;
            // Taken inside onResponse, because the popup closes later, at the end of the request.
            loadingWhenAnswered = loadingShown();
        }
    }

    @Before
    public void setUp() {
        // Clears any global Kalle config left by an earlier test in the same JVM.
        Kalle.setConfig(null);
        activity = Robolectric.buildActivity(ComponentActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        Kalle.setConfig(null);
    }

    private boolean loadingShown() {
        // Only direct children of the content view are checked, so a popup attached anywhere else
        // counts as not shown.
        ViewGroup content = activity.findViewById(android.R.id.content);
        for (int i = 0; i < content.getChildCount(); i++) {
            if (content.getChildAt(i) instanceof LoadingPopupView
                    && ((LoadingPopupView) content.getChildAt(i)).isShow()) {
                return true;
            }
        }
        return false;
    }

    private String messageFor(Exception e) {
        Capture callback = new Capture();
        callback.onException(e);
        assertFalse(callback.response.isSucceed());
        // Every exception must yield an unsuccessful response; failed() holds its text.
        return callback.response.failed();
    }

    @Test
    public void eachExceptionGivesItsMessage() {
        assertEquals(activity.getString(R.string.http_exception_network), messageFor(new NetworkError("", null)));
        assertEquals(activity.getString(R.string.http_exception_url), messageFor(new URLError("", null)));
        assertEquals(activity.getString(R.string.http_exception_host), messageFor(new HostError("", null)));
        assertEquals(activity.getString(R.string.http_exception_connect_timeout), messageFor(new ConnectTimeoutError("", null)));
        assertEquals(activity.getString(R.string.http_exception_write), messageFor(new WriteException("", null)));
        assertEquals(activity.getString(R.string.http_exception_read_timeout), messageFor(new ReadTimeoutError("", null)));
        assertEquals(activity.getString(R.string.http_exception_parse_error), messageFor(new ParseError("", null)));
        // ConnectException shares the network message with NetworkError rather than having a
        // resource of its own.
        assertEquals(activity.getString(R.string.http_exception_network), messageFor(new ConnectException("", null)));
    }

    @Test
    public void otherExceptionsPassTheirOwnMessage() {
        assertEquals("boom", messageFor(new IllegalStateException("boom")));
        Capture callback = new Capture();
        // With no message, failed() is null, not an empty string or a fallback text.
        callback.onException(new IllegalStateException());
        assertNull(callback.response.failed());
    }

    @Test
    public void loadingShowsWhileTheRequestRunsAndClosesAtTheEnd() throws Exception {
        Capture callback = new Capture();
        // An invalid URL fails as URLError with no server, yet it still goes through the full
        // request cycle that shows and closes the popup.
        Kalle.get("not a url").perform(callback);
        // onResponse and onEnd arrive as separate posts from the request thread.
        for (int i = 0; i < 500 && (callback.response == null || loadingShown()); i++) {
            // The loop runs at most 500 rounds of 10 ms, about 5 s. Sleeping gives the request
            // thread time to post, and idling runs those posts on the main looper.
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(activity.getString(R.string.http_exception_url), callback.response.failed());
        // Checks the order: the popup was still up inside onResponse, so it only closes after the
        // answer.
        assertTrue(callback.loadingWhenAnswered);
        assertFalse(loadingShown());
    }
}
