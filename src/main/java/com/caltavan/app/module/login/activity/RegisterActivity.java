/*
 * Registers a new account in two steps: the user requests an SMS code for a phone number, then
 * submits phone, password and code, each checked locally before a JSON post. A successful code
 * request starts a one-second countdown on the get-code text that blocks taps until it runs out.
 * onDestroy removes any pending tick. getCode and register share the phoneNumber field, each
 * refilling it from the input. A successful registration clears the user and organization on App
 * and finishes this screen.
 */
package com.caltavan.app.module.login.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.telrovex.sdk.utils.LogUtils;
import com.caltavan.app.R;
import com.caltavan.app.base.App;
import com.caltavan.app.base.BaseActivity;
import com.caltavan.app.http.DialogCallback;
import com.caltavan.app.utils.AppUtil;
import com.caltavan.app.utils.ToastUtil;
import com.yanzhenjie.kalle.JsonBody;
import com.yanzhenjie.kalle.Kalle;
import com.yanzhenjie.kalle.simple.SimpleResponse;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RegisterActivity extends BaseActivity {

    @BindView(R.id.ed_uin)
    EditText etPhoneNumber;
    @BindView(R.id.te_delete)
    ImageView ivDeletePhoneNumber;
    @BindView(R.id.ed_pwd)
    EditText etPassword;
    @BindView(R.id.show_pw)
    CheckBox cbShowPassword;
    @BindView(R.id.et_code)
    EditText etCode;
    /**
     * A TextView that serves as the get-code button; its text also shows the seconds left during
     * the countdown.
     */
    @BindView(R.id.tv_countdown)
    TextView btnGetCode;
    @BindView(R.id.cb_is_protocol)
    CheckBox cbIsProtocol;
    @BindView(R.id.tvTitle)
    TextView tvTitle;

    String phoneNumber;

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_register;
    }

    @Override
    protected int getShowStatusBarRootID() {
        return R.id.ll_register;
    }

    @Override
    protected void initViews() {
        tvTitle.setText(R.string.tv_register);
        initEditText();
        initCheckBox();
    }

    private void initCheckBox() {
        cbShowPassword.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                etPassword.setSelection(etPassword.getText().length());//将光标移至文字末尾
            }
        });
    }

    @Override
    protected void initData() {

    }

    private void initEditText() {
        etPhoneNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(etPhoneNumber.getText().toString())) {
                    ivDeletePhoneNumber.setVisibility(View.GONE);
                } else {
                    ivDeletePhoneNumber.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Dispatches by view id; imgBack just finishes, and the protocol links open
     * ServiceAgreementActivity with "type" 1 or 2, as on the login screen.
     */
    @OnClick({R.id.imgBack, R.id.te_delete, R.id.tv_register, R.id.tv_countdown,R.id.tv_protocol1,R.id.tv_protocol2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imgBack:
                finish();
                break;
            case R.id.te_delete:
                etPhoneNumber.setText("");
                view.setVisibility(View.GONE);
                break;
            case R.id.tv_register:
                register();
                break;
            case R.id.tv_countdown:
                getCode();
                break;
            case R.id.tv_protocol1:
                Intent intent = new Intent(this,ServiceAgreementActivity.class);
                intent.putExtra("type",1);
                startActivity(intent);
                break;
            case R.id.tv_protocol2:
                Intent intent2 = new Intent(this,ServiceAgreementActivity.class);
                intent2.putExtra("type",2);
                startActivity(intent2);
                break;
        }
    }

    /**
     * Seconds shown on the next tick; the runnable counts it down and restores 60 when done, so
     * the next code request starts a full countdown again.
     */
    int countdown = 60;
    /**
     * Each tick shows the count, then decrements it and reposts itself after 1000 ms while the
     * count is still above -1. Trace: the tick at 0 s shows "60s" and the one at 59 s shows "1s".
     * The tick at 60 s drops the count from 0 to -1, so the else branch replaces its "0s" with the
     * reacquire text and makes the button clickable again.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            btnGetCode.setText(countdown + "s");
            btnGetCode.setTextColor(getResources().getColor(R.color.btn_background));
            // Clicks are disabled on every tick, so a tap during the countdown cannot send another
            // code request.
            btnGetCode.setClickable(false);
            countdown--;
            if (countdown > -1) {
                btnGetCode.postDelayed(this, 1000);
            } else {
                countdown = 60;
                btnGetCode.setClickable(true);
                btnGetCode.setTextColor(getResources().getColor(R.color.btn_background));
                btnGetCode.setText(R.string.reacquire);
            }
        }
    };

    /**
     * Only the phone number is checked here, first for empty and then by AppUtil.isMobile. The
     * request sends it with type 0, and the countdown starts only once the server accepts.
     */
    private void getCode() {
        phoneNumber = etPhoneNumber.getText().toString();
        //检查手机号是否为空
        if (TextUtils.isEmpty(phoneNumber)) {
            ToastUtil.show(R.string.phone_number_can_not_be_blank);
            return;
        }
        //检查手机号格式是否正确
        if (!AppUtil.isMobile(phoneNumber)) {
            ToastUtil.show(R.string.correct_number);
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("phoneNumber", phoneNumber);
        map.put("type", 0);
        Kalle.post("https://app.assetcloud.example:8007/prod-api/app/register/sendCode")
                .body(new JsonBody(JSON.toJSONString(map)))
                .tag(this)
                .perform(new DialogCallback<String>(mContext) {
                    @Override
                    public void onResponse(SimpleResponse<String, String> response) {
                        if (response.isSucceed()) {
                            // A delay of 0 runs the first tick on the next pass of the main
                            // looper, so "60s" appears right away.
                            btnGetCode.postDelayed(runnable, 0);
                            ToastUtil.show("验证码已发送");
                        } else {
                            ToastUtil.show(response.failed());
                            LogUtils.d(response.failed());
                            // On failure the button is made clickable so the user can ask again at
                            // once.
                            btnGetCode.setClickable(true);
                        }
                    }
                });
    }

    /**
     * Validation stops at the first failed check with one toast, in this order: phone empty, phone
     * format, password empty, password against the password_regularity pattern, password under 6
     * characters, code empty, code under 6 characters, agreement unchecked. For example, a valid
     * phone and password with code "12345" stops at the code-length message and nothing is sent.
     */
    private void register() {
        phoneNumber = etPhoneNumber.getText().toString();
        String password = etPassword.getText().toString();
        String code = etCode.getText().toString();

        //检查手机号是否为空
        if (TextUtils.isEmpty(phoneNumber)) {
            ToastUtil.show(R.string.phone_number_can_not_be_blank);
            return;
        }
        //检查手机号格式是否正确
        if (!AppUtil.isMobile(phoneNumber)) {
            ToastUtil.show(R.string.correct_number);
            return;
        }
        //检查密码是否为空
        if (TextUtils.isEmpty(password)) {
            ToastUtil.show(R.string.password_can_not_be_blank);
            return;
        }
        //密码格式检查
        String passwordRegularity = getString(R.string.password_regularity);
        // The pattern text comes from the string resource and is compiled on each call; matches()
        // needs the whole password to fit it, not just a part.
        Pattern pattern = Pattern.compile(passwordRegularity);
        Matcher matcher = pattern.matcher(password);
        if (!matcher.matches()) {
            ToastUtil.show(R.string.the_password_format_is_incorrect);
            return;
        }
        if (password.length() < 6) {
            ToastUtil.show(R.string.password_cannot_be_lower_than_6_digits);
            return;
        }
        //验证码是否为空
        if (TextUtils.isEmpty(code)) {
            ToastUtil.show(getString(R.string.verification_code_must_be_filled));
            return;
        }
        //验证码长度检查
        if (code.length() < 6) {
            ToastUtil.show(getString(R.string.verification_code_cannot_be_lower_than_6_digits));
            return;
        }
        //是否勾选阅读隐私协议
        if (!cbIsProtocol.isChecked()) {
            ToastUtil.show(getString(R.string.check_privacy_policy));
            return;
        }

        //进行注册
        UserRegister(phoneNumber, password, code);
    }

    /**
     * Posts phoneNumber, password and code as one JSON object. On success it clears the user and
     * organization held by App, logs the returned message and finishes, returning to the screen
     * below in the back stack. On failure the message is shown and the form stays filled.
     */
    private void UserRegister(String number, String pwd, String smsCode) {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("phoneNumber", number);
        map.put("password", pwd);
        map.put("code", smsCode);
        Kalle.post("https://app.assetcloud.example:8007/prod-api/app/register/register")
                .body(new JsonBody(JSON.toJSONString(map)))
                .tag(this)
                .perform(new DialogCallback<String>(mContext) {
                    @Override
                    public void onResponse(SimpleResponse<String, String> response) {
                        if (response.isSucceed()) {
                            ToastUtil.show("注册成功");
                            String message = response.succeed();
                            App.getInstance().setOrganization(null);
                            App.getInstance().setUserInfo(null);
                            LogUtils.d(message);
                            finish();
                        } else {
                            ToastUtil.show(response.failed());
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // runnable is assigned at construction and never reassigned, so this always removes any
        // queued tick; otherwise a tick could still update btnGetCode after the activity is
        // destroyed.
        if (runnable != null) {
            btnGetCode.removeCallbacks(runnable);
        }

        super.onDestroy();
    }
}
