/*
 * Drives the registration screen under Robolectric against the test backend. The first test starts
 * from the login screen's register link and sends an SMS code. It watches the send button count
 * down on the paused main looper and come back, then registers with the code the backend recorded
 * and signs in with the new account. The second test runs each field check in turn on one screen,
 * then the backend's refusals of a code it never sent and of a number that is already registered.
 */
package com.caltavan.app.module.login.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.CheckBox;
import android.widget.TextView;

import com.caltavan.app.JobTestBase;
import com.caltavan.app.R;

import org.junit.Test;

import java.time.Duration;

/** The SMS code with its countdown, the field checks, and a new account that logs in. */
public class RegisterActivityTest extends JobTestBase {

    /** Taps and waits for the toast it brings (a request's answer or a check). */

    private static void fill(RegisterActivity screen, String phone, String password, String code, boolean agreed) {
        // Every field is retyped, empty strings included, so a case never inherits a value from
        // the case before it; the agreement box is set last.
        type(screen, R.id.ed_uin, phone);
        type(screen, R.id.ed_pwd, password);
        type(screen, R.id.et_code, code);
        ((CheckBox) screen.findViewById(R.id.cb_is_protocol)).setChecked(agreed);
    }

    @Test
    public void smsCodeRegistersAnAccountThatLogsIn() {
        LoginActivity login = start(LoginActivity.class);
        click(login, R.id.tv_register);
        RegisterActivity screen = next(RegisterActivity.class);
        String phone = newPhone();
        type(screen, R.id.ed_uin, phone);
        assertEquals("验证码已发送", tapForToast(screen, R.id.tv_countdown));
        TextView send = screen.findViewById(R.id.tv_countdown);
        assertEquals("60s", send.getText().toString());
        assertFalse(send.isClickable());
        // After thirty seconds on the main looper's clock the label may read 31s or 30s, depending
        // on where the ticks fall, so the pattern accepts both while the button must still be
        // disabled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertTrue(send.getText().toString().matches("3[01]s"));
        assertFalse(send.isClickable());
        // Another 32 seconds brings the total to 62, past the 60-second count, so the button shows
        // the reacquire text and can be tapped again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(32));
        assertEquals(screen.getString(R.string.reacquire), send.getText().toString());
        assertTrue(send.isClickable());

        // The code is read from the backend's record of the last SMS sent to this number, not from
        // the screen.
        String code = backend.lastSmsCode(phone);
        // Dropping the first character leaves a code one character short, which the length check
        // must refuse.
        fill(screen, phone, PASSWORD, code.substring(1), true);
        assertEquals(screen.getString(R.string.verification_code_cannot_be_lower_than_6_digits),
                tapForToast(screen, R.id.tv_register));
        type(screen, R.id.et_code, code);
        assertEquals("注册成功", tapForToast(screen, R.id.tv_register));
        assertTrue(screen.isFinishing());

        signIn(phone, PASSWORD);
        assertEquals(phone, app.getUserInfo().getPhonenumber());
    }

    @Test
    public void checksAndBackendRefusalsRegisterNothing() {
        String phone = newPhone();
        RegisterActivity screen = start(RegisterActivity.class);
        // Each row is phone, password and code, matched by index to the toasts below, so the two
        // arrays must keep the same order and length: blank phone, seven-digit phone, blank
        // password, a password with an underscore, blank code.
        String[][] cases = {{"", PASSWORD, "123456"}, {"1234567", PASSWORD, "123456"}, {phone, "", "123456"},
                {phone, "abc_1234", "123456"}, {phone, PASSWORD, ""}};
        int[] toasts = {R.string.phone_number_can_not_be_blank, R.string.correct_number,
                R.string.password_can_not_be_blank, R.string.the_password_format_is_incorrect,
                R.string.verification_code_must_be_filled};
        for (int i = 0; i < cases.length; i++) {
            fill(screen, cases[i][0], cases[i][1], cases[i][2], true);
            assertEquals(screen.getString(toasts[i]), tapForToast(screen, R.id.tv_register));
        }
        // Every field is valid but the agreement is unchecked, so only the privacy-policy check
        // can fail.
        fill(screen, phone, PASSWORD, "123456", false);
        assertEquals(screen.getString(R.string.check_privacy_policy), tapForToast(screen, R.id.tv_register));

        // A code the backend never sent is refused by it; the screen stays.
        fill(screen, phone, PASSWORD, "123456", true);
        assertEquals("验证码错误", tapForToast(screen, R.id.tv_register));
        assertFalse(screen.isFinishing());

        // A number already registered gets no code and no countdown.
        String taken = newPhone();
        backend.createUser(taken, PASSWORD, "张三");
        type(screen, R.id.ed_uin, taken);
        assertEquals("该手机号已注册", tapForToast(screen, R.id.tv_countdown));
        assertTrue(screen.findViewById(R.id.tv_countdown).isClickable());
        // The refusal also means the backend recorded no SMS code for the taken number.
        assertNull(backend.lastSmsCode(taken));
        type(screen, R.id.ed_uin, "");
        assertEquals(screen.getString(R.string.phone_number_can_not_be_blank), tapForToast(screen, R.id.tv_countdown));
    }
}
