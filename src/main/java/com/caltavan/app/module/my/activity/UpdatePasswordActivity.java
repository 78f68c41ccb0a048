/*
 * Changes the current user's password. The user enters the old password and the new one twice;
 * three checkboxes each toggle masked or plain display of one field. Pressing carry_out validates
 * locally, stopping at the first failed check with a toast, and then sends old and new passwords
 * as a JSON body in a PUT to resetPwd. On success the stored login state is cleared, the other
 * activities are asked to finish and the login screen is opened; on failure the server's message
 * is shown.
 */
package com.caltavan.app.module.my.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.caltavan.app.R;
import com.caltavan.app.base.ActivityManager;
import com.caltavan.app.base.BaseActivity;
import com.caltavan.app.http.SimpleCallback;
import com.caltavan.app.module.login.activity.LoginActivity;
import com.caltavan.app.utils.MMKVUtils;
import com.caltavan.app.utils.ToastUtil;
import com.yanzhenjie.kalle.JsonBody;
import com.yanzhenjie.kalle.Kalle;
import com.yanzhenjie.kalle.simple.SimpleResponse;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * 修改密码
 */
public class UpdatePasswordActivity extends BaseActivity {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ed_oldpwd)
    EditText etOldPwd;
    @BindView(R.id.ed_newpwd)
    EditText etNewPwd;
    @BindView(R.id.ed_againNewpwd)
    EditText etNewPwd2;
    @BindView(R.id.show_pw)
    CheckBox cbShowPassword;
    @BindView(R.id.show_pw1)
    CheckBox cbShowPassword1;
    @BindView(R.id.show_pw2)
    CheckBox cbShowPassword2;

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_update_password;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initViews() {
        tvTitle.setText(getString(R.string.update_password));
        initCheckBox();
    }

    /**
     * Each checkbox controls one field: show_pw the old password, show_pw1 the new one, show_pw2
     * the repeat; checked shows plain text, unchecked masks it.
     */
    private void initCheckBox() {
        cbShowPassword.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    etOldPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    etOldPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }

                // 强制光标重置到结尾
                etOldPwd.setSelection(etOldPwd.getText().length());
            }
        });

        cbShowPassword1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    etNewPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    etNewPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }

                // 强制光标重置到结尾
                etNewPwd.setSelection(etNewPwd.getText().length());
            }
        });

        cbShowPassword2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    etNewPwd2.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    etNewPwd2.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }

                // 强制光标重置到结尾
                etNewPwd2.setSelection(etNewPwd2.getText().length());
            }
        });
    }

    /**
     * The back and submit buttons share this handler, which branches on the clicked view's id.
     */
    @OnClick({R.id.imgBack, R.id.carry_out})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imgBack:
                finish();
                break;
            case R.id.carry_out:
                updatePassword();
                break;
        }
    }

    /**
     * The checks run in a fixed order and the first failure toasts and returns before any request
     * is sent: old empty, new empty, new shorter than 6, new not matching the pattern, repeat
     * different.
     */
    private void updatePassword() {
        // Text is not trimmed, so leading or trailing spaces count toward the length and are sent
        // as part of the password.
        String oldPwd = etOldPwd.getText().toString();
        String newPwd = etNewPwd.getText().toString();
        String newPwd2 = etNewPwd2.getText().toString();

        if (TextUtils.isEmpty(oldPwd)) {
            ToastUtil.show(getString(R.string.old_password_cannot_be_empty));
            return;
        }
        if (TextUtils.isEmpty(newPwd)) {
            ToastUtil.show(getString(R.string.new_password_cannot_be_empty));
            return;
        }
        // Length is checked before the pattern, so "abc12" with 5 characters fails here, while
        // "abc123" goes on to the pattern check.
        if (newPwd.length() < 6) {
            ToastUtil.show(getString(R.string.new_password_cannot_be_lower_than_6_digits));
            return;
        }

        // The pattern comes from a string resource and is compiled on every submit; matches()
        // requires the whole password to fit it, not just a part.
        Pattern pattern = Pattern.compile(getString(R.string.password_regularity));
        if (!pattern.matcher(newPwd).matches()) {
            ToastUtil.show(getString(R.string.the_new_password_format_is_incorrect));
            return;
        }

        // The repeat is compared last, so an empty repeat field gets the mismatch message, because
        // by this point the new password is known to be non-empty.
        if (!newPwd.equals(newPwd2)) {
            ToastUtil.show(getString(R.string.two_passwords_are_inconsistent));
            return;
        }

        // Only the old and new passwords go in the body; the repeat is checked only on the device.
        Map<String, String> params = new HashMap<>();
        params.put("oldPassword", oldPwd);
        params.put("newPassword", newPwd);
        Kalle.put("https://api.example:8007/prod-api/app/user/person/resetPwd")
                .body(new JsonBody(JSON.toJSONString(params)))
                .perform(new SimpleCallback<String>(this) {
                    @Override
                    public void onResponse(SimpleResponse<String, String> response) {
                        if (response.isSucceed()) {
                            ToastUtil.show("修改密码成功");
                            // On success the stored login state is cleared before the other
                            // activities finish and the login screen starts, then this activity
                            // finishes itself.
                            MMKVUtils.clearLoginStatus();//清除本地登录状态
                            ActivityManager.getInstance().finishOtherActivity(UpdatePasswordActivity.this);
                            startActivity(new Intent(getActivity(), LoginActivity.class));
                            finish();
                        } else {
                            // On failure the fields keep their text so the user can correct them
                            // and submit again.
                            ToastUtil.show(response.failed());
                        }
                    }
                });
    }
}
