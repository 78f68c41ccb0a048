/*
 * Checks the password change screen opened from account information. A successful change signs the
 * user out to the login screen, where the old password is refused and the new one works. The
 * second test runs the screen's checks in order and the backend's refusal of a wrong old password,
 * after which the original password still signs in.
 */
package com.caltavan.app.module.my.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.CheckBox;

import com.caltavan.app.JobTestBase;
import com.caltavan.app.R;
import com.caltavan.app.module.login.activity.LoginActivity;
import com.caltavan.app.utils.MMKVUtils;

import org.junit.Test;

/** The password changed from the account screen is the one the next login needs. */
public class UpdatePasswordActivityTest extends JobTestBase {

    private UpdatePasswordActivity openFromAccountInfo(String phone) {
        signInAsAdmin(phone);
        click(start(AccountInfoActivity.class), R.id.update_password);
        return next(UpdatePasswordActivity.class);
    }

    private static void fill(Activity screen, String old, String pwd, String again) {
        type(screen, R.id.ed_oldpwd, old);
        type(screen, R.id.ed_newpwd, pwd);
        type(screen, R.id.ed_againNewpwd, again);
    }

    @Test
    public void changedPasswordIsNeededAtTheNextLogin() {
        String phone = newPhone();
        UpdatePasswordActivity screen = openFromAccountInfo(phone);
        // The new password is typed twice, identically, so every check passes.
        fill(screen, PASSWORD, "changed77", "changed77");
        assertEquals("修改密码成功", tapForToast(screen, R.id.carry_out));
        LoginActivity login = next(LoginActivity.class);
        assertTrue(screen.isFinishing());
        // After the change the stored token is either absent or empty.
        assertTrue(MMKVUtils.getToken() == null || MMKVUtils.getToken().isEmpty());

        type(login, R.id.ed_uin, phone);
        type(login, R.id.ed_pwd, PASSWORD);
        ((CheckBox) login.findViewById(R.id.cb_is_protocol)).setChecked(true);
        assertEquals("用户名或密码错误", tapForToast(login, R.id.login));
        signIn(phone, "changed77");
    }

    @Test
    public void checksAndAWrongOldPasswordChangeNothing() {
        String phone = newPhone();
        UpdatePasswordActivity screen = openFromAccountInfo(phone);
        // Each row is old, new and repeated new, matched by index to the toasts: blank old, blank
        // new, five characters, an underscore, a repeat that differs.
        String[][] cases = {{"", "changed77", "changed77"}, {PASSWORD, "", ""}, {PASSWORD, "abc12", "abc12"},
                {PASSWORD, "abc_1234", "abc_1234"}, {PASSWORD, "changed77", "changed78"}};
        int[] toasts = {R.string.old_password_cannot_be_empty, R.string.new_password_cannot_be_empty,
                R.string.new_password_cannot_be_lower_than_6_digits, R.string.the_new_password_format_is_incorrect,
                R.string.two_passwords_are_inconsistent};
        for (int i = 0; i < cases.length; i++) {
            fill(screen, cases[i][0], cases[i][1], cases[i][2]);
            assertEquals(screen.getString(toasts[i]), tapForToast(screen, R.id.carry_out));
        }
        // Every local check passes here, so only the backend's answer can refuse the change.
        fill(screen, "wrong123", "changed77", "changed77");
        assertEquals("原密码错误", tapForToast(screen, R.id.carry_out));
        assertFalse(screen.isFinishing());
        // The original password still signs in, so the refused change left it in place.
        signIn(phone, PASSWORD);
    }
}
