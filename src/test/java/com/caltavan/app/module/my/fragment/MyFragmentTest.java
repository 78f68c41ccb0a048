/*
 * Signs in through the backend once as the creator of an organization and once as a member added
 * to it, and checks what the My tab shows each of them: the company block, its name and credit
 * code, the user name and the admin-only rows. The second test presses the logout button twice,
 * cancelling the dialog and then confirming it, and checks that only the confirmed logout opens
 * LoginActivity and empties the stored token, user and organization.
 */
package com.caltavan.app.module.my.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.caltavan.app.JobTestBase;
import com.caltavan.app.R;
import com.caltavan.app.module.MainActivity;
import com.caltavan.app.module.login.activity.LoginActivity;
import com.caltavan.app.utils.MMKVUtils;

import org.junit.Test;

/** The My tab shows company and user, the admin rows to the admin only, and logs out. */
public class MyFragmentTest extends JobTestBase {

    /**
     * Each of the three admin-only views must have exactly the given visibility, so an expected
     * GONE is not met by INVISIBLE.
     */
    private static void assertAdminRows(Activity main, int visibility) {
        for (int id : new int[] {R.id.admin, R.id.layoutFirmSet, R.id.layoutStaffManagement}) {
            assertEquals(visibility, main.findViewById(id).getVisibility());
        }
    }

    @Test
    public void showsCompanyCodeAndUserAndTheAdminRowsToTheAdminOnly() {
        String admin = newPhone();
        backend.createUser(admin, PASSWORD, "管理员");
        // The credit code is a fixed prefix plus the phone without its first digit, so it changes
        // with each phone from newPhone; the firm_code check below expects this same string back.
        int org = backend.createOrganization(admin, "我的公司", "91110000" + admin.substring(1), 1);
        // The creator is the organization's admin, so the admin rows must be visible and the
        // add-company block gone.
        MainActivity main = signIn(admin, PASSWORD);
        assertEquals(View.VISIBLE, main.findViewById(R.id.layoutCompanyInfo).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.layoutAddCompanyInfo).getVisibility());
        assertEquals("我的公司", text(main, R.id.tvCompanyName));
        assertEquals("91110000" + admin.substring(1), text(main, R.id.firm_code));
        assertEquals("管理员", text(main, R.id.user_name));
        assertAdminRows(main, View.VISIBLE);

        String staff = newPhone();
        backend.createUser(staff, PASSWORD, "李四");
        // Flag 1 makes the member a normal, joined member, so signing in shows the same company
        // under the member's own name while the admin rows stay hidden.
        backend.addStaff(org, staff, "李四", 1);
        main = signIn(staff, PASSWORD);
        assertEquals("我的公司", text(main, R.id.tvCompanyName));
        assertEquals("李四", text(main, R.id.user_name));
        assertAdminRows(main, View.GONE);
    }

    @Test
    public void logOutOnlyAfterTheConfirmAndLandOnLoginWithoutToken() {
        MainActivity main = signInAsAdmin(newPhone());
        String token = MMKVUtils.getToken();
        click(main, R.id.btn_loginout);
        // Cancelling must start no activity and leave the token as it was before the button press.
        click(main, R.id.tv_cancel);
        assertNull(next());
        assertEquals(token, MMKVUtils.getToken());

        click(main, R.id.btn_loginout);
        // The dialog text is checked before confirming, so the second press is known to have
        // opened the logout confirmation.
        assertEquals(main.getString(R.string.exiting_account), text(main, R.id.tv_content));
        click(main, R.id.tv_confirm);
        next(LoginActivity.class);
        assertTrue(main.isFinishing());
        // After logout the token reads as an empty string, not null, and the app holds neither a
        // user nor an organization.
        assertEquals("", MMKVUtils.getToken());
        assertNull(app.getUserInfo());
        assertNull(app.getOrganization());
    }
}
