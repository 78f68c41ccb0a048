/*
 * Runs a two-step phone number change, and the "type" intent extra picks the step. In step 0 the
 * screen prefills the signed-in user's current number and verifies an SMS code for it. On success
 * it opens a second copy of this screen with type 1, where a new number and its code go to the
 * update endpoint. Both steps share the send-code button, and its runnable drives a 60-second
 * countdown after each successful send. A successful update calls
 * ActivityManager.finishOtherActivity, opens LoginActivity and closes this screen.
 */
package com.caltavan.app.module.my.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.telrovex.sdk.utils.LogUtils;
import com.caltavan.app.R;
import com.caltavan.app.base.ActivityManager;
import com.caltavan.app.base.App;
import com.caltavan.app.base.BaseActivity;
import com.caltavan.app.http.DialogCallback;
import com.caltavan.app.module.login.activity.LoginActivity;
import com.caltavan.app.utils.AppUtil;
import com.caltavan.app.utils.ToastUtil;
import com.yanzhenjie.kalle.JsonBody;
import com.yanzhenjie.kalle.Kalle;
import com.yanzhenjie.kalle.simple.SimpleResponse;

import java.util.HashMap;
import java.util.Map;

/**
 * @class: UpdatePhoneActivity.java
 * @description: 我的-修改手机号
 */
public class UpdatePhoneActivity extends BaseActivity {
    @BindView(R.id.tvTitle)
    TextView tvTitle;

    @BindView(R.id.phone)
    EditText etPhoneNumber;

    @BindView(R.id.te_delete)
    ImageView ivDeletePhoneNumber;

    @BindView(R.id.tv_countdown)
    TextView btnGetCode;

    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.carry_out)
    Button btnSubmit;

    // 0: 验证旧手机号
    // 1: 旧号码已验证通过,填写新号码
    private int type;

    int countdown = 60;//倒计时时间，初始化为60

    /**
     * Each run shows the remaining seconds, keeps the button unclickable and reposts itself one
     * second later. The button is re-enabled only once countdown would drop below zero. Starting
     * from 60, the runs show 60s, 59s and so on down to 1s. At about 60 s the run that sets 0s
     * decrements countdown to -1, resets it to 60 and replaces the text with the reacquire string
     * in that same run, so the next send starts a full count again.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            btnGetCode.setText(countdown + "s");
            btnGetCode.setTextColor(getResources().getColor(R.color.btn_background));
            btnGetCode.setClickable(false);
            if (--countdown > -1)
                btnGetCode.postDelayed(this, 1000);
            else {
                countdown = 60;

                btnGetCode.setClickable(true);
                btnGetCode.setTextColor(getResources().getColor(R.color.btn_background));
                btnGetCode.setText(R.string.reacquire);
            }
        }
    };

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_update_phone;
    }

    @Override
    protected void initViews() {
        // 如果跳转标识是1,那说明旧号码已经验证通过,可以更新新号码
        type = getIntent().getIntExtra("type", 0);
        if (type == 1) {
            tvTitle.setText("填写新手机号");
            etPhoneNumber.setHint(R.string.new_phone);
            btnSubmit.setText(R.string.carry_out);
        } else {
            tvTitle.setText("验证旧手机");
            // The old number comes from the cached user info, so the first code is requested for
            // the current number unless the user edits the field.
            etPhoneNumber.setText(App.getInstance().getUserInfo().getPhonenumber());
        }
        initEditText();
    }

    private void initEditText() {
        // Only afterTextChanged acts, so the clear icon is shown or hidden after each edit. The
        // prefill in initViews happens before this listener is added, so it does not change the
        // icon.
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

    @OnClick({R.id.imgBack, R.id.te_delete, R.id.tv_countdown, R.id.carry_out})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imgBack:
                finish();
                break;
            case R.id.te_delete:
                // Clearing the text also fires the watcher, which hides the icon because the field
                // is now empty.
                etPhoneNumber.setText("");
                view.setVisibility(View.GONE);
                break;
            case R.id.tv_countdown:
                getCode();
                break;
            case R.id.carry_out:
                // type为1,更新新号码,否则验证旧号码
                if (type == 1) {
                    updatePhone();
                } else {
                    nextStep();
                }
                break;
            default:
                break;
        }
    }

    private void nextStep() {
        // Only an empty code is rejected in this step. The number is sent as typed, while the code
        // is trimmed.
        if ("".equals(etCode.getText().toString())) {
            ToastUtil.show(R.string.verification_code_must_be_filled);
            return;
        }
        String phone = etPhoneNumber.getText().toString();
        Map<String, String> params = new HashMap<>();
        params.put("phoneNumber", phone);
        params.put("code", etCode.getText().toString().trim());
        Kalle.post("https://app.example:8007/prod-api/app/register/verifyCode")
                .body(new JsonBody(JSON.toJSONString(params)))
                .tag(this)
                .perform(new DialogCallback<String>(mContext) {
                    @Override
                    public void onResponse(SimpleResponse<String, String> response) {
                        if (response.isSucceed()) {
                            // A verified code opens a new instance with type 1. This instance is
                            // not finished, so back returns to the old-number step.
                            Intent intent = new Intent(UpdatePhoneActivity.this, UpdatePhoneActivity.class);
                            intent.putExtra("type", 1);
                            startActivity(intent);
                        } else {
                            ToastUtil.show(response.failed());
                        }
                    }
                });
    }


    public void updatePhone() {
        String phone = etPhoneNumber.getText().toString();
        String code = etCode.getText().toString().trim();
        // Checks run in order and stop at the first failure: empty number, a number
        // AppUtil.isMobile rejects, empty code, then a code shorter than 6 characters. A 5-digit
        // code, for example, shows the length message and nothing is sent.
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.show(R.string.phone_number_can_not_be_blank);
        } else if (!AppUtil.isMobile(phone)) {
            ToastUtil.show(R.string.correct_number);
        } else if (TextUtils.isEmpty(code)) {
            ToastUtil.show(getString(R.string.verification_code_must_be_filled));
        } else if (code.length() < 6) {
            ToastUtil.show(getString(R.string.verification_code_cannot_be_lower_than_6_digits));
        } else {
            //更换新手机号
            updatePhoneNumber(phone, code);
        }

    }

    private void updatePhoneNumber(String phone, String code) {
        Map<String, String> params = new HashMap<>();
        params.put("phoneNumber", phone);
        // The code sent is read from the field again and trimmed, which matches the value checked
        // in updatePhone.
        params.put("code", etCode.getText().toString().trim());
        Kalle.put("https://app.example:8007/prod-api/app/user/person/updatePhone")
                .body(new JsonBody(JSON.toJSONString(params)))
                .tag(this)
                .perform(new DialogCallback<String>(mContext) {
                    @Override
                    public void onResponse(SimpleResponse<String, String> response) {
                        if (response.isSucceed()) {
                            ToastUtil.show("修改成功");
                            // After the change, ActivityManager.finishOtherActivity is called with
                            // this screen and LoginActivity is started. This screen finishes last,
                            // after starting it.
                            ActivityManager.getInstance().finishOtherActivity(UpdatePhoneActivity.this);
                            startActivity(new Intent(UpdatePhoneActivity.this.getActivity(), LoginActivity.class));
                            finish();
                        } else {
                            ToastUtil.show(response.failed());
                        }
                    }
                });
    }

    //发送验证码
    private void getCode() {
        String phone = etPhoneNumber.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.show(R.string.phone_number_can_not_be_blank);
        } else if (!AppUtil.isMobile(phone)) {
            ToastUtil.show(R.string.correct_number);
        } else {
            int codeType = 0;
            // The step is read from the title text, so the old-number title gives codeType 1 and
            // the new-number step gives 0. Changing the title string set in initViews therefore
            // changes the code type sent.
            if ("验证旧手机".equals(tvTitle.getText().toString())) {
                codeType = 1;
            } else {
                codeType = 0;
            }
            Map<String, Object> params = new HashMap<>();
            params.put("phoneNumber", phone);
            params.put("type", codeType);
            Kalle.post("https://app.example:8007/prod-api/app/register/sendCode")
                    .body(new JsonBody(JSON.toJSONString(params)))
                    .tag(this)
                    .perform(new DialogCallback<String>(mContext) {
                        @Override
                        public void onResponse(SimpleResponse<String, String> response) {
                            if (response.isSucceed()) {
                                // Posting with no delay starts the countdown at once, and the
                                // runnable then keeps the button unclickable until it finishes.
                                btnGetCode.postDelayed(runnable, 0);
                                ToastUtil.show("验证码已发送");
                            } else {
                                ToastUtil.show(response.failed());
                                LogUtils.d(response.failed());
                                // On failure the button is made clickable so the user can retry
                                // without waiting.
                                btnGetCode.setClickable(true);
                            }
                        }
                    });
        }
    }

    @Override
    protected void initData() {

    }
}
