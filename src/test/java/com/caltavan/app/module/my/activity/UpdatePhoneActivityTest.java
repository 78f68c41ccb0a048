/*
 * Covers the two-step phone change. The first screen shows the current number and verifies it by
 * an SMS code, then a second screen takes the new number with its own code. On success both
 * screens finish and the login screen opens, where the old number is refused and the new one signs
 * in. The second test checks the first step's empty and wrong codes, then the second step's
 * checks, and ends with the old number still signing in.
 */
package com.caltavan.app.module.my.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.CheckBox;
import android.widget.TextView;

import com.caltavan.app.JobTestBase;
import com.caltavan.app.R;
import com.caltavan.app.module.login.activity.LoginActivity;

import org.junit.Test;

/** The old number verified by its code, then the new one, which is the login from then on. */
public class UpdatePhoneActivityTest extends JobTestBase {

    private static String title(Activity screen) {
        return ((TextView) screen.findViewById(R.id.tvTitle)).getText().toString();
    }

    /** From the account screen: the old number's step, with the code sent to it. */
    private UpdatePhoneActivity oldNumberStep(String phone) {
        signInAsAdmin(phone);
        click(start(AccountInfoActivity.class), R.id.update_phone);
        UpdatePhoneActivity screen = next(UpdatePhoneActivity.class);
        assertEquals("验证旧手机", title(screen));
        assertEquals(phone, ((TextView) screen.findViewById(R.id.phone)).getText().toString());
        // On the first step the send tap needs no typed number; the code goes to the number shown.
        assertEquals("验证码已发送", tapForToast(screen, R.id.tv_countdown));
        return screen;
    }

    @Test
    public void changedPhoneIsTheLoginFromThenOn() {
        String phone = newPhone();
        String newPhone = newPhone();
        UpdatePhoneActivity first = oldNumberStep(phone);
        // The code is taken from the backend's record for the old number.
        type(first, R.id.et_code, backend.lastSmsCode(phone));
        click(first, R.id.carry_out);
        UpdatePhoneActivity second = next(UpdatePhoneActivity.class);
        assertEquals("填写新手机号", title(second));

        type(second, R.id.phone, newPhone);
        assertEquals("验证码已发送", tapForToast(second, R.id.tv_countdown));
        // The send button stays disabled while its countdown runs.
        assertFalse(second.findViewById(R.id.tv_countdown).isClickable());
        type(second, R.id.et_code, backend.lastSmsCode(newPhone));
        assertEquals("修改成功", tapForToast(second, R.id.carry_out));
        LoginActivity login = next(LoginActivity.class);
        // Both steps have closed, not only the second.
        assertTrue(first.isFinishing() && second.isFinishing());

        type(login, R.id.ed_uin, phone);
        type(login, R.id.ed_pwd, PASSWORD);
        ((CheckBox) login.findViewById(R.id.cb_is_protocol)).setChecked(true);
        assertEquals("用户名或密码错误", tapForToast(login, R.id.login));
        signIn(newPhone, PASSWORD);
        // The session's user now carries the new number.
        assertEquals(newPhone, app.getUserInfo().getPhonenumber());
    }

    @Test
    public void unverifiedOldNumberAndTheNewNumbersChecksChangeNothing() {
        String phone = newPhone();
        UpdatePhoneActivity first = oldNumberStep(phone);
        assertEquals(first.getString(R.string.verification_code_must_be_filled), tapForToast(first, R.id.carry_out));
        String code = backend.lastSmsCode(phone);
        // Chooses a six-digit code that surely differs from the sent one: 654321 when the sent
        // code is 123456, otherwise 123456.
        type(first, R.id.et_code, code.equals("123456") ? "654321" : "123456");
        assertEquals("验证码错误", tapForToast(first, R.id.carry_out));
        // The wrong code opens no second step.
        assertNull(next());

        type(first, R.id.et_code, code);
        click(first, R.id.carry_out);
        UpdatePhoneActivity second = next(UpdatePhoneActivity.class);
        String taken = newPhone();
        backend.createUser(taken, PASSWORD, "李四");
        type(second, R.id.phone, taken);
        // The taken number gets no code; the cases below each use a fresh number.
        assertEquals("该手机号已注册", tapForToast(second, R.id.tv_countdown));
        String[][] cases = {{"", "123456"}, {"1234567", "123456"}, {newPhone(), ""}, {newPhone(), "12345"},
                {newPhone(), "123456"}};
        String[] toasts = {second.getString(R.string.phone_number_can_not_be_blank), second.getString(R.string.correct_number),
                second.getString(R.string.verification_code_must_be_filled),
                second.getString(R.string.verification_code_cannot_be_lower_than_6_digits), "验证码错误"};
        for (int i = 0; i < cases.length; i++) {
            type(second, R.id.phone, cases[i][0]);
            type(second, R.id.et_code, cases[i][1]);
            assertEquals(toasts[i], tapForToast(second, R.id.carry_out));
        }
        assertFalse(second.isFinishing());
        // Neither step finished on its own, so both are closed by hand before signing in again.
        second.finish();
        first.finish();
        // The old number with the original password still signs in.
        signIn(phone, PASSWORD);
    }
}
