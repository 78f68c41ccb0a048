/*
 * Covers password recovery in two steps. verified opens the screen from the login link, requests a
 * code, reads it from the backend's SMS record and moves to step 2, where the new password is
 * typed twice. The confirm view exists only in step 2, so its appearance marks that the step was
 * reached. login tries credentials through a fresh login screen and returns the toast it shows.
 */
package com.caltavan.app.module.login.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.CheckBox;

import com.caltavan.app.JobTestBase;
import com.caltavan.app.R;

import org.junit.Test;

/** A code to the phone, verified, then the new password twice; login takes only the new one. */
public class ForgetPasswordActivityTest extends JobTestBase {

    /** Step 1 from the login screen's link: the code sent to the phone and verified. */
    private ForgetPasswordActivity verified(String phone) {
        click(start(LoginActivity.class), R.id.tv_forget_pw);
        ForgetPasswordActivity screen = next(ForgetPasswordActivity.class);
        type(screen, R.id.ed_uin, phone);
        // Once the code is sent, the countdown view stops being clickable, so a second request
        // cannot be made during the countdown.
        assertEquals("验证码已发送", tapForToast(screen, R.id.tv_countdown));
        assertFalse(screen.findViewById(R.id.tv_countdown).isClickable());
        // The code is read from the backend's record of the last SMS sent to this phone.
        type(screen, R.id.et_code, backend.lastSmsCode(phone));
        click(screen, R.id.btn_next_step);
        waitUntil("step 2", () -> screen.findViewById(R.id.carry_out) != null);
        return screen;
    }

    private String login(String phone, String password) {
        LoginActivity login = start(LoginActivity.class);
        type(login, R.id.ed_uin, phone);
        type(login, R.id.ed_pwd, password);
        ((CheckBox) login.findViewById(R.id.cb_is_protocol)).setChecked(true);
        return tapForToast(login, R.id.login);
    }

    @Test
    public void resetPasswordWorksAtLoginAndTheOldOneNoLonger() {
        String phone = newPhone();
        backend.createUser(phone, PASSWORD, "张三");
        ForgetPasswordActivity screen = verified(phone);
        type(screen, R.id.ed_pwd, "newpass99");
        type(screen, R.id.ed_pwd2, "newpass99");
        assertEquals("密码重置成功", tapForToast(screen, R.id.carry_out));
        assertTrue(screen.isFinishing());

        // The old password is now refused with the backend's message.
        assertEquals("用户名或密码错误", login(phone, PASSWORD));
        signIn(phone, "newpass99");
    }

    @Test
    public void checksAndRefusalsKeepTheOldPassword() {
        String phone = newPhone();
        backend.createUser(phone, PASSWORD, "张三");
        ForgetPasswordActivity first = start(ForgetPasswordActivity.class);
        // A fresh phone with no user is refused, and the countdown stays clickable for another
        // try.
        type(first, R.id.ed_uin, newPhone());
        assertEquals("该手机号未注册", tapForToast(first, R.id.tv_countdown));
        assertTrue(first.findViewById(R.id.tv_countdown).isClickable());
        type(first, R.id.ed_uin, phone);
        // Five digits are refused by the local check; six wrong digits reach the backend and get
        // its error.
        type(first, R.id.et_code, "12345");
        assertEquals(first.getString(R.string.verification_code_cannot_be_lower_than_6_digits),
                tapForToast(first, R.id.btn_next_step));
        type(first, R.id.et_code, "123456");
        assertEquals("验证码错误", tapForToast(first, R.id.btn_next_step));
        // A failed verification leaves the screen on step 1.
        assertNull(first.findViewById(R.id.carry_out));

        ForgetPasswordActivity screen = verified(phone);
        // The cases are: empty, five characters, one containing an underscore, and two different
        // entries. Each is paired with the toast at the same index.
        String[][] cases = {{"", ""}, {"abc12", "abc12"}, {"abc_1234", "abc_1234"}, {"newpass99", "newpass98"}};
        int[] toasts = {R.string.new_password_cannot_be_empty, R.string.new_password_cannot_be_lower_than_6_digits,
                R.string.the_new_password_format_is_incorrect, R.string.two_passwords_are_inconsistent};
        for (int i = 0; i < cases.length; i++) {
            type(screen, R.id.ed_pwd, cases[i][0]);
            type(screen, R.id.ed_pwd2, cases[i][1]);
            assertEquals(screen.getString(toasts[i]), tapForToast(screen, R.id.carry_out));
        }
        // None of the refusals finished the screen, and the original password still signs in
        // afterwards.
        assertFalse(screen.isFinishing());
        signIn(phone, PASSWORD);
    }
}
