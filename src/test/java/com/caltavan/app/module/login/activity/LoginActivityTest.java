/*
 * Exercises the login screen against the test backend. It covers local field checks that send
 * nothing, the backend's error on a wrong password, and the token, user and organization stored
 * after success. It also covers an invited staff member confirming to join, and the expiry tip
 * shown when a stored token is rejected. fill opens a fresh screen for each case with the protocol
 * box already ticked, so a test unticks it only to check that rule.
 */
package com.caltavan.app.module.login.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.CheckBox;
import android.widget.TextView;

import com.caltavan.app.JobTestBase;
import com.caltavan.app.R;
import com.caltavan.app.module.MainActivity;
import com.caltavan.app.module.my.activity.WastelistActivity;
import com.caltavan.app.utils.MMKVUtils;

import org.junit.Test;

/** The field checks, the session stored, the invitation, and an expired token. */
public class LoginActivityTest extends JobTestBase {

    private LoginActivity fill(String phone, String password) {
        LoginActivity login = start(LoginActivity.class);
        type(login, R.id.ed_uin, phone);
        type(login, R.id.ed_pwd, password);
        ((CheckBox) login.findViewById(R.id.cb_is_protocol)).setChecked(true);
        return login;
    }

    @Test
    public void fieldChecksRefuseWithTheirToastAndSendNothing() {
        String phone = newPhone();
        backend.createUser(phone, PASSWORD, "张三");
        // The cases are an empty phone, a five-digit phone, an empty password and a five-character
        // password, each paired with the toast at the same index.
        String[][] cases = {{"", PASSWORD}, {"12345", PASSWORD}, {phone, ""}, {phone, "abc12"}};
        int[] toasts = {R.string.phone_number_can_not_be_blank, R.string.correct_number,
                R.string.password_can_not_be_blank, R.string.password_cannot_be_lower_than_6_digits};
        for (int i = 0; i < cases.length; i++) {
            LoginActivity login = fill(cases[i][0], cases[i][1]);
            click(login, R.id.login);
            assertEquals(login.getString(toasts[i]), toast());
        }
        LoginActivity login = fill(phone, PASSWORD);
        ((CheckBox) login.findViewById(R.id.cb_is_protocol)).setChecked(false);
        click(login, R.id.login);
        assertEquals(login.getString(R.string.check_privacy_policy), toast());
        // idle lets any pending start happen, so the null check and the empty token together show
        // that nothing was sent.
        idle();
        assertNull(next());
        // Before any login the token may be unset or empty, so both count as no session.
        assertTrue(MMKVUtils.getToken() == null || MMKVUtils.getToken().isEmpty());
    }

    @Test
    public void wrongPasswordShowsTheBackendsMessage() {
        String phone = newPhone();
        backend.createUser(phone, PASSWORD, "张三");
        click(fill(phone, "wrong123"), R.id.login);
        // The backend answers asynchronously, so the test waits for the toast before comparing its
        // text.
        waitUntil("the answer", () -> toast() != null);
        assertEquals("用户名或密码错误", toast());
        assertNull(next());
    }

    @Test
    public void rightPasswordOpensMainAndStoresTheSession() {
        String phone = newPhone();
        signInAsAdmin(phone);
        assertNotNull(MMKVUtils.getToken());
        assertEquals(phone, MMKVUtils.getUserInfo().getPhonenumber());
        assertEquals(phone, app.getUserInfo().getPhonenumber());
        // The admin helper names the company with a fixed prefix plus the phone's digits from
        // index 7 onward, and the stored organization must match that name.
        assertEquals("测试公司" + phone.substring(7), app.getOrganization().getOrganizationName());
    }

    @Test
    public void invitedUserIsAskedAndJoins() {
        String admin = newPhone();
        String staff = newPhone();
        backend.createUser(admin, PASSWORD, "管理员");
        int organization = backend.createOrganization(admin, "邀请公司", "911100001234567890", 1);
        backend.createUser(staff, PASSWORD, "李四");
        // The staff record links the second user to the first user's organization before that user
        // has ever signed in.
        backend.addStaff(organization, staff, "李四", 3);

        LoginActivity login = fill(staff, PASSWORD);
        click(login, R.id.login);
        // Login stops at a dialog naming the inviting company; main opens only after the confirm
        // tap.
        waitUntil("the invitation", () -> login.findViewById(R.id.tv_confirm) != null);
        assertTrue(((TextView) login.findViewById(R.id.tv_content)).getText().toString().contains("邀请公司"));
        click(login, R.id.tv_confirm);

        next(MainActivity.class);
        assertEquals("邀请公司", app.getOrganization().getOrganizationName());
        // The joined organization is held both in the app object and in MMKV storage.
        assertEquals("邀请公司", MMKVUtils.getOrganization().getOrganizationName());
    }

    @Test
    public void expiredTokenShowsTheTipWhoseButtonOpensLogin() {
        signInAsAdmin(newPhone()).finish();
        // The backend does not recognise this token, so the next request any screen makes is
        // rejected.
        MMKVUtils.setToken("expired");
        WastelistActivity screen = start(WastelistActivity.class);
        waitUntil("the expiry tip", () -> screen.findViewById(R.id.tvSure) != null);
        assertEquals(screen.getString(R.string.auth_expire_tip),
                ((TextView) screen.findViewById(R.id.tvContent)).getText().toString());
        click(screen, R.id.tvSure);
        LoginActivity login = next(LoginActivity.class);
        // The tip's button closes the current screen as it opens login.
        assertTrue(screen.isFinishing());

        // The next user to sign in has no company: the previous one's is not kept.
        String phone = newPhone();
        backend.createUser(phone, PASSWORD, "王五");
        type(login, R.id.ed_uin, phone);
        type(login, R.id.ed_pwd, PASSWORD);
        ((CheckBox) login.findViewById(R.id.cb_is_protocol)).setChecked(true);
        click(login, R.id.login);
        next(MainActivity.class);
        assertNull(app.getOrganization());
    }
}
