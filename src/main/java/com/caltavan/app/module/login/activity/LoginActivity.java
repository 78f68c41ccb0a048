/*
 * Validates a phone number and password, posts them as JSON to the login endpoint and, on success,
 * stores the returned user and token both in MMKV and on the App singleton. A user who has an
 * organization goes straight to MainActivity. A user without one goes through CheckIfInvited,
 * whose dialog reports the answer through isInvite, and MainActivity opens only after that report
 * succeeds. The userInfo field carries the logged-in user from the login callback into the
 * invitation dialog, so the invitation path can only run after a successful login.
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

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.caltavan.app.R;
import com.caltavan.app.base.App;
import com.caltavan.app.base.BaseActivity;
import com.caltavan.app.bean.Organization;
import com.caltavan.app.bean.UserInfo;
import com.caltavan.app.http.DialogCallback;
import com.caltavan.app.http.SimpleCallback;
import com.caltavan.app.module.MainActivity;
import com.caltavan.app.utils.AppUtil;
import com.caltavan.app.utils.ClickUtils;
import com.caltavan.app.utils.DialogUtils;
import com.caltavan.app.utils.MMKVUtils;
import com.caltavan.app.utils.ToastUtil;
import com.yanzhenjie.kalle.JsonBody;
import com.yanzhenjie.kalle.Kalle;
import com.yanzhenjie.kalle.simple.SimpleResponse;

import java.util.HashMap;
import java.util.Map;

public class LoginActivity extends BaseActivity {
    private static final String TAG = "LoginActivity";

    /**
     * These fields are package-private because LoginActivity_ViewBinding assigns them directly,
     * and its unbind sets them back to null.
     */
    @BindView(R.id.ed_uin)
    EditText etPhoneNumber;
    @BindView(R.id.te_delete)
    ImageView ivDeletePhoneNumber;
    @BindView(R.id.ed_pwd)
    EditText etPassword;
    @BindView(R.id.show_pw)
    CheckBox cbShowPassword;
    @BindView(R.id.cb_is_protocol)
    CheckBox cbIsProtocol;
    /**
     * Null until the login response succeeds; CheckIfInvited's join handler later updates this
     * same object with the accepted organization and nickname, then saves it again.
     */
    private UserInfo userInfo;

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_login;
    }

    @Override
    protected void initViews() {
        initEditText();
        initCheckBox();
    }

    @Override
    protected int getShowStatusBarRootID() {
        return R.id.activity_logo;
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

            // The clear icon is shown whenever the phone field holds any text and hidden once it
            // is empty, including after the clear icon itself empties it.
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
     * One handler serves six views and tells them apart by view id; each id listed here also gets
     * a click listener in LoginActivity_ViewBinding. The two protocol links open the same
     * ServiceAgreementActivity and differ only in the "type" extra, 1 or 2.
     */
    @OnClick({R.id.login, R.id.te_delete, R.id.tv_register, R.id.tv_forget_pw,R.id.tv_protocol1,R.id.tv_protocol2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.te_delete:
                etPhoneNumber.setText("");
                // Here view is the clear icon itself; setText("") also fires the watcher, which
                // hides it as well.
                view.setVisibility(View.GONE);
                break;
            case R.id.login:
                // A tap that ClickUtils reports as too soon after the last one is dropped, so a
                // quick double tap does not send two login requests.
                if (ClickUtils.isFastClick(view)) {
                    return;
                }
                login();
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
            case R.id.tv_register:
                startActivity(new Intent(this, RegisterActivity.class));
                break;
            case R.id.tv_forget_pw:
                startActivity(new Intent(this, ForgetPasswordActivity.class));
                break;
        }
    }

    /**
     * Checks run in order and stop at the first failure with a single toast: empty phone, phone
     * rejected by AppUtil.isMobile, empty password, password shorter than 6 characters, agreement
     * box unchecked. For example, a valid phone with password "abc12" (length 5) shows only the
     * length message and sends nothing.
     */
    private void login() {
        hideKeyboard(etPhoneNumber);
        String phoneNumber = etPhoneNumber.getText().toString();
        String password = etPassword.getText().toString();
        if (TextUtils.isEmpty(phoneNumber)) {
            ToastUtil.show(R.string.phone_number_can_not_be_blank);
            return;
        }
        if (!AppUtil.isMobile(phoneNumber)) {
            ToastUtil.show(R.string.correct_number);
            return;
        }
        if (TextUtils.isEmpty(password)) {
            ToastUtil.show(R.string.password_can_not_be_blank);
            return;
        }
        if (password.length() < 6) {
            ToastUtil.show(R.string.password_cannot_be_lower_than_6_digits);
            return;
        }
        if (!cbIsProtocol.isChecked()) {
            ToastUtil.show(getString(R.string.check_privacy_policy));
            return;
        }
        // fastjson turns the map into one JSON object with the keys username and password.
        Map<String, Object> map = new HashMap<>();
        map.put("username", phoneNumber);
        map.put("password", password);
        // tag(this) marks the request with this activity, so it can be cancelled by that tag.
        Kalle.post("https://app.assetcloud.example:8007/prod-api/app/login")
                .body(new JsonBody(JSON.toJSONString(map)))
                .tag(this)
                .perform(new DialogCallback<UserInfo>(mContext) {
                    @Override
                    public void onResponse(SimpleResponse<UserInfo, String> response) {
                        // On success the token, user and organization are written to MMKV and the
                        // same user and organization are set on App as the in-memory copy.
                        if (response.isSucceed()) {
                            userInfo = response.succeed();
                            MMKVUtils.setToken(userInfo.getToken());
                            MMKVUtils.setUserInfo(userInfo);
                            MMKVUtils.setOrganization(userInfo.getOrganization());
                            MMKVUtils.clear();
                            //设置全局变量userInfo对象
                            App.getInstance().setUserInfo(userInfo);
                            App.getInstance().setOrganization(userInfo.getOrganization());
                            //组织为空则检查是否被邀请加入组织,不为空则直接进入主页
                            if (userInfo.getOrganization() == null) {
                                CheckIfInvited();
                            } else {
                                Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                                startActivity(intent);
                                // finish() takes the login screen off the back stack, so pressing
                                // back in MainActivity does not return here.
                                finish();
                            }
                        } else {
                            // response.failed() is the failure message as a String; the user stays
                            // on this screen and can retry.
                            ToastUtil.show(response.failed());
                        }
                    }
                });
    }

    /**
     * Posts with no body. A successful response is treated as a pending invitation from the
     * returned Organization, and the user is asked to join or refuse. A failed response is taken
     * as no invitation, and MainActivity opens at once. Neither dialog button navigates by itself:
     * both hand off to isInvite.
     */
    private void CheckIfInvited() {
        Kalle.post("https://app.assetcloud.example:8007/prod-api/app/hw/adminStaff/selectByUser")
                .tag(this)
                .perform(new DialogCallback<Organization>(mContext) {
                    @Override
                    public void onResponse(SimpleResponse<Organization, String> response) {
                        if (response.isSucceed()) {
                            final Organization organization = response.succeed();
                            String message = "检测到" + organization.getOrganizationName() + "邀请您加入组织，是否同意加入";
                            DialogUtils.showConfirmDialog(LoginActivity.this.getActivity(), R.string.tip, message, R.string.refuse, R.string.join, new DialogUtils.OnSelectedListener() {
                                @Override
                                public void onConfirm() {
                                    // 更新organization对象,userinfo对象
                                    isInvite(1);
                                    // isInvite(1) above only starts an asynchronous request; these
                                    // updates run in the same call, right after it is sent.
                                    App.getInstance().setOrganization(organization);
                                    // The user's nickname is replaced by the one on the
                                    // organization record, and the organization is attached to the
                                    // user so the saved copies reflect the new membership.
                                    userInfo.setNickName(organization.getNickName());
                                    userInfo.setOrganization(organization);
                                    App.getInstance().setUserInfo(userInfo);
                                    App.getInstance().setOrganization(organization);
                                    MMKVUtils.setUserInfo(userInfo);
                                    MMKVUtils.setOrganization(userInfo.getOrganization());
                                }

                                @Override
                                public void onCancel() {
                                    // Refusing reports staffFlag 4; on success this also opens
                                    // MainActivity, with the organization stored at login still
                                    // null.
                                    isInvite(4);
                                }
                            });
                        } else {
                            Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                            startActivity(intent);
                            finish();
                        }
                    }
                });
    }


    /**
     * Sends the answer as the JSON body {"staffFlag": n}, where CheckIfInvited passes 1 for join
     * and 4 for refuse. Success opens MainActivity and closes the login screen. Failure shows the
     * message and leaves the user here, with any join updates already saved.
     */
    private void isInvite(int staffFlag) {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("staffFlag", staffFlag);
        Kalle.post("https://app.assetcloud.example:8007/prod-api/app/hw/adminStaff/isInvite")
                .body(new JsonBody(JSON.toJSONString(map)))
                .perform(new SimpleCallback<String>(mContext) {
                    @Override
                    public void onResponse(SimpleResponse<String, String> response) {
                        if (response.isSucceed()) {
                            Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                            startActivity(intent);
                            finish();
                        } else {
                            ToastUtil.show(response.failed());
                        }
                    }
                });
    }

}
