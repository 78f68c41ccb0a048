package com.caltavan.app.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.caltavan.app.JobTestBase;
import com.caltavan.app.module.MainActivity;
import com.caltavan.app.module.login.activity.LoginActivity;

import org.junit.Test;

/** Job 1: the start lands on login without a stored token, on the main screen with one. */
public class SplashActivityTest extends JobTestBase {

    @Test
    public void noTokenLandsOnLogin() {
        assertTrue(launch() instanceof LoginActivity);
    }

    @Test
    public void storedTokenLandsOnMainWithUserAndOrganizationRestored() {
        String phone = newPhone();
        signInAsAdmin(phone).finish();
        // As after a restart of the process: the session lives only in storage.
        app.exitLogin();

        assertTrue(launch() instanceof MainActivity);
        assertEquals(phone, app.getUserInfo().getPhonenumber());
        assertEquals("测试公司" + phone.substring(7), app.getOrganization().getOrganizationName());
    }
}
