/*
 * Checks that account information needs a network: with no active network the tap gives the
 * network-error toast and starts nothing. With the network restored, the screen shows the admin's
 * name and phone, and its two rows open the password and phone change screens.
 */
package com.caltavan.app.module.my.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.TextView;

import com.caltavan.app.JobTestBase;
import com.caltavan.app.R;
import com.caltavan.app.module.MainActivity;

import org.junit.Test;

/** Account information from the My tab shows name and phone and leads to the changes. */
public class AccountInfoActivityTest extends JobTestBase {

    @Test
    public void showsNameAndPhoneAndOpensTheChangeScreens() {
        String phone = newPhone();
        MainActivity main = signInAsAdmin(phone);
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The active network is kept so it can be put back after the offline check.
        NetworkInfo network = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        click(main, R.id.personal_information_set);
        assertEquals(main.getString(R.string.http_exception_network), toast());
        // No activity was started by the offline tap.
        assertNull(next());

        shadowOf(cm).setActiveNetworkInfo(network);
        click(main, R.id.personal_information_set);
        AccountInfoActivity info = next(AccountInfoActivity.class);
        // The admin's name ends with the phone's characters from index 7 on, the last four for an
        // eleven-digit number.
        assertEquals("管理员" + phone.substring(7), ((TextView) info.findViewById(R.id.user_name)).getText().toString());
        assertEquals(phone, ((TextView) info.findViewById(R.id.user_phone)).getText().toString());
        click(info, R.id.update_password);
        next(UpdatePasswordActivity.class);
        click(info, R.id.update_phone);
        next(UpdatePhoneActivity.class);
    }
}
