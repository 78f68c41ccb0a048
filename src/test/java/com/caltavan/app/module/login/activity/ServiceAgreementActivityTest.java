/*
 * Checks that each agreement link opens the agreement screen with the right title and HTML text.
 * There are two links each on the login screen, the registration screen and the main screen after
 * an admin sign-in. The open helper taps a link and takes the next started activity. It then polls
 * the WebView shadow until a loadDataWithBaseURL call has been recorded and returns that call's
 * data.
 */
package com.caltavan.app.module.login.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;
import android.widget.TextView;

import com.caltavan.app.JobTestBase;
import com.caltavan.app.R;
import com.caltavan.app.module.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowWebView;

/** Type 1 shows the backend's user agreement, type 2 its privacy policy, from every link. */
public class ServiceAgreementActivityTest extends JobTestBase {

    /** Taps the link and returns the text the screen it opens loads into its WebView. */
    private String open(Activity from, int link, String title) {
        click(from, link);
        ServiceAgreementActivity screen = next(ServiceAgreementActivity.class);
        assertEquals(title, ((TextView) screen.findViewById(R.id.tvTitle)).getText().toString());
        ShadowWebView web = shadowOf((WebView) screen.findViewById(R.id.wv_WebView));
        // Polls because the text is loaded only once the screen's request has answered; reading it
        // earlier would give null.
        waitUntil("the text", () -> web.getLastLoadDataWithBaseURL() != null);
        assertEquals("text/html", web.getLastLoadDataWithBaseURL().mimeType);
        // Only the last recorded load is returned, so the assertions see whatever the screen
        // loaded most recently.
        return web.getLastLoadDataWithBaseURL().data;
    }

    @Test
    public void linksShowTheBackendsTexts() {
        LoginActivity login = start(LoginActivity.class);
        assertTrue(open(login, R.id.tv_protocol1, "用户协议").contains("<h3>用户服务协议</h3>"));
        assertTrue(open(login, R.id.tv_protocol2, "隐私政策").contains("<h3>隐私政策</h3>"));

        RegisterActivity register = start(RegisterActivity.class);
        assertTrue(open(register, R.id.tv_protocol1, "用户协议").contains("<h3>用户服务协议</h3>"));
        assertTrue(open(register, R.id.tv_protocol2, "隐私政策").contains("<h3>隐私政策</h3>"));

        MainActivity main = signInAsAdmin(newPhone());
        assertTrue(open(main, R.id.user_agreement, "用户协议").contains("<h3>用户服务协议</h3>"));
        assertTrue(open(main, R.id.privacy_policy, "隐私政策").contains("<h3>隐私政策</h3>"));
    }
}
