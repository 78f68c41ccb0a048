package com.caltavan.app.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

import com.caltavan.app.JobTestBase;
import com.caltavan.app.module.MainActivity;
import com.caltavan.app.module.login.activity.LoginActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowNetworkCapabilities;

/** The start lands on login without a stored token, on the main screen with one. */
public class SplashActivityTest extends JobTestBase {

    @Test
    public void noTokenLandsOnLogin() {
        assertTrue(launch() instanceof LoginActivity);
    }

    @Test
    public void storedTokenLandsOnMainWithUserAndOrganizationRestored() {
        String phone = newPhone();
        // The main screen is closed so that the next launch starts from the splash screen.
        signInAsAdmin(phone).finish();
        // As after a restart of the process: the session lives only in storage.
        app.exitLogin();

        // Only the token kept in storage can lead the splash screen here.
        assertTrue(launch() instanceof MainActivity);
        // The user and the organization are read back from storage, not carried over from the
        // sign-in.
        assertEquals(phone, app.getUserInfo().getPhonenumber());
        assertEquals("测试公司" + phone.substring(7), app.getOrganization().getOrganizationName());
    }

    @Test
    public void aNetworkLostWhileAnotherIsUpKeepsRequestsGoing() {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Marks the active network as having internet and as validated, so the app treats it as
        // up.
        NetworkCapabilities up = ShadowNetworkCapabilities.newInstance();
        shadowOf(up).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(up).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), up);
        idle();
        // A different network from the active one is reported lost.
        Network gone = ShadowNetwork.newInstance(99);
        for (ConnectivityManager.NetworkCallback callback : shadowOf(cm).getNetworkCallbacks()) {
            callback.onLost(gone);
        }
        idle();
        // Signing in still reaches the backend and opens the main screen.
        signInAsAdmin(newPhone());
    }
}
