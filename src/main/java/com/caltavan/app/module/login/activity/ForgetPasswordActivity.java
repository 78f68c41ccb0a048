/*
 * Runs a two-step password reset in one activity by swapping content views. In step 1, getCode
 * requests an SMS and starts the countdown runnable on tvCountdown. nextStep then verifies the
 * phone and code with the backend and, only on success, stores them and calls showStep2. showStep2
 * stops the countdown and makes binding2 the content view, after which resetPassword sends the
 * stored phone and code with the new password. A single onClick handles the views of both layouts
 * by ID, so each layout's clickable views must be wired to this listener.
 */
package com.caltavan.app.module.login.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.caltavan.app.R;
import com.caltavan.app.api.UrlConfig;
import com.caltavan.app.base.BaseActivity;
import com.caltavan.app.databinding.ActivityForgetPassword2Binding;
import com.caltavan.app.databinding.ActivityForgetPasswordBinding;
import com.caltavan.app.http.DialogCallback;
import com.caltavan.app.utils.AppUtil;
import com.caltavan.app.utils.ToastUtil;
import com.telrovex.sdk.utils.LogUtils;
import com.yanzhenjie.kalle.JsonBody;
import com.yanzhenjie.kalle.Kalle;
import com.yanzhenjie.kalle.simple.SimpleResponse;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * 忘记密码: step 1 (activity_forget_password) sends a code to a registered phone and verifies it;
 * step 2 (activity_forget_password2, swapped in on the same activity) sets the new password twice
 * and resets it, then returns to login.
 */
public class ForgetPasswordActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Still points at the step-1 views after the swap, and onDestroy uses it to clear the
     * countdown.
     */
    private ActivityForgetPasswordBinding binding;
    /**
     * Null until showStep2. resetPassword, its only user, is reached only through carry_out, which
     * exists only in the step-2 layout.
     */
    private ActivityForgetPassword2Binding binding2;

    /** The phone and code that passed verification in step 1, sent again with the new password. */
    private String phoneNumber;
    private String code;

    /**
     * Seconds left. For example, the first run shows 60s and leaves 59, and the run that shows 0s
     * leaves -1 and ends the cycle, so there are 61 runs about one second apart.
     */
    int countdown = 60;
    /**
     * Same countdown as RegisterActivity: "60s" down to "0s" once a second with the button
     * unclickable, then the reacquire text.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            binding.tvCountdown.setText(countdown + "s");
            binding.tvCountdown.setTextColor(getResources().getColor(R.color.btn_background));
            // Kept unclickable while counting, so no second code request can be made.
            binding.tvCountdown.setClickable(false);
            countdown--;
            if (countdown > -1) {
                // Each run queues the next on the view's handler, and removeCallbacks on the same
                // view cancels the pending one.
                binding.tvCountdown.postDelayed(this, 1000);
            } else {
                // Reset so that the next successful send starts again from 60.
                countdown = 60;
                binding.tvCountdown.setClickable(true);
                binding.tvCountdown.setTextColor(getResources().getColor(R.color.btn_background));
                binding.tvCountdown.setText(R.string.reacquire);
            }
        }
    };

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_forget_password;
    }

    @Override
    protected void initViews() {
        // BaseActivity has already set the layout as content view; the binding takes its root.
        binding = ActivityForgetPasswordBinding.bind(
                ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0));
        // imgBack is looked up by ID rather than through binding; showStep2 does the same for the
        // new layout's back button.
        findViewById(R.id.imgBack).setOnClickListener(this);
        binding.teDelete.setOnClickListener(this);
        binding.tvCountdown.setOnClickListener(this);
        binding.btnNextStep.setOnClickListener(this);
        binding.edUin.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear button is shown only while the phone field has text.
                if (TextUtils.isEmpty(binding.edUin.getText().toString())) {
                    binding.teDelete.setVisibility(View.GONE);
                } else {
                    binding.teDelete.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View view) {
        // IDs from both layouts share this switch; carry_out can only fire after showStep2 has
        // wired it.
        switch (view.getId()) {
            case R.id.imgBack:
                finish();
                break;
            case R.id.te_delete:
                binding.edUin.setText("");
                // The button hides itself at once, although clearing the text would also hide it
                // through the watcher.
                view.setVisibility(View.GONE);
                break;
            case R.id.tv_countdown:
                getCode();
                break;
            case R.id.btn_next_step:
                nextStep();
                break;
            case R.id.carry_out:
                resetPassword();
                break;
            default:
                break;
        }
    }

    /**
     * Asks for an SMS code for a registered number (type 1) after the phone checks of
     * RegisterActivity.
     */
    private void getCode() {
        String phone = binding.edUin.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.show(R.string.phone_number_can_not_be_blank);
            return;
        }
        // AppUtil.isMobile decides the format; the empty check comes first so that an empty field
        // gets its own message.
        if (!AppUtil.isMobile(phone)) {
            ToastUtil.show(R.string.correct_number);
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("phoneNumber", phone);
        map.put("type", 1);
        Kalle.post(UrlConfig.SENDCODE)
                .body(new JsonBody(JSON.toJSONString(map)))
                .tag(this)
                .perform(new DialogCallback<String>(mContext) {
                    @Override
                    public void onResponse(SimpleResponse<String, String> response) {
                        if (response.isSucceed()) {
                            // A delay of 0 starts the countdown on the next main-thread turn, and
                            // only after the backend accepted the send.
                            binding.tvCountdown.postDelayed(runnable, 0);
                            ToastUtil.show("验证码已发送");
                        } else {
                            ToastUtil.show(response.failed());
                            LogUtils.d(response.failed());
                            // Set clickable after a failed send so the user can request again.
                            binding.tvCountdown.setClickable(true);
                        }
                    }
                });
    }

    /**
     * Checks phone and code as RegisterActivity does, verifies the code with the backend and, on
     * success, shows step 2.
     */
    private void nextStep() {
        // Final because the callback stores these exact values once verification succeeds.
        final String phone = binding.edUin.getText().toString();
        final String smsCode = binding.etCode.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.show(R.string.phone_number_can_not_be_blank);
            return;
        }
        if (!AppUtil.isMobile(phone)) {
            ToastUtil.show(R.string.correct_number);
            return;
        }
        if (TextUtils.isEmpty(smsCode)) {
            ToastUtil.show(getString(R.string.verification_code_must_be_filled));
            return;
        }
        // Only a minimum length is checked: six or more characters go on to the backend, while
        // five, for example, stop here.
        if (smsCode.length() < 6) {
            ToastUtil.show(getString(R.string.verification_code_cannot_be_lower_than_6_digits));
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("phoneNumber", phone);
        map.put("code", smsCode);
        Kalle.post(UrlConfig.VERIFYCODE)
                .body(new JsonBody(JSON.toJSONString(map)))
                .tag(this)
                .perform(new DialogCallback<String>(mContext) {
                    @Override
                    public void onResponse(SimpleResponse<String, String> response) {
                        if (response.isSucceed()) {
                            // Stored only after the backend accepted them, so step 2 sends a pair
                            // that passed verification; the step-1 fields are gone after the swap.
                            phoneNumber = phone;
                            code = smsCode;
                            showStep2();
                        } else {
                            ToastUtil.show(response.failed());
                        }
                    }
                });
    }

    private void showStep2() {
        // Removed while the button is still attached; once detached, removeCallbacks no longer
        // reaches the handler and the countdown would keep running.
        binding.tvCountdown.removeCallbacks(runnable);
        binding2 = ActivityForgetPassword2Binding.inflate(getLayoutInflater());
        // Replaces the whole step-1 layout; from then on the old views, tvCountdown included, are
        // detached.
        setContentView(binding2.getRoot());
        // The new layout has its own imgBack, so the listener set in initViews does not carry
        // over.
        findViewById(R.id.imgBack).setOnClickListener(this);
        binding2.carryOut.setOnClickListener(this);
        // Each checkbox toggles only the field it is paired with.
        showPassword(binding2.showPw, binding2.edPwd);
        showPassword(binding2.showPw2, binding2.edPwd2);
    }

    private void showPassword(CheckBox checkBox, final EditText editText) {
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    editText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                // Moves the cursor back to the end after the transformation changes.
                editText.setSelection(editText.getText().length());
            }
        });
    }

    /**
     * The new-password checks of UpdatePasswordActivity, in its order, then the reset; on success
     * the screen closes and login shows again.
     */
    private void resetPassword() {
        String newPwd = binding2.edPwd.getText().toString();
        String newPwd2 = binding2.edPwd2.getText().toString();
        // The checks run in order and stop at the first failure. For example, five characters fail
        // on length before the pattern is tried, and a mismatch between the two fields is reported
        // only once the first is valid.
        if (TextUtils.isEmpty(newPwd)) {
            ToastUtil.show(getString(R.string.new_password_cannot_be_empty));
            return;
        }
        if (newPwd.length() < 6) {
            ToastUtil.show(getString(R.string.new_password_cannot_be_lower_than_6_digits));
            return;
        }
        // The pattern text comes from the password_regularity string resource and must match the
        // whole password.
        Pattern pattern = Pattern.compile(getString(R.string.password_regularity));
        if (!pattern.matcher(newPwd).matches()) {
            ToastUtil.show(getString(R.string.the_new_password_format_is_incorrect));
            return;
        }
        if (!newPwd.equals(newPwd2)) {
            ToastUtil.show(getString(R.string.two_passwords_are_inconsistent));
            return;
        }
        Map<String, Object> map = new HashMap<>();
        // phoneNumber and code are the values stored by nextStep, not anything read from the
        // current layout.
        map.put("phoneNumber", phoneNumber);
        map.put("password", newPwd);
        map.put("code", code);
        Kalle.post(UrlConfig.RESETPASSWORD)
                .body(new JsonBody(JSON.toJSONString(map)))
                .tag(this)
                .perform(new DialogCallback<String>(mContext) {
                    @Override
                    public void onResponse(SimpleResponse<String, String> response) {
                        if (response.isSucceed()) {
                            ToastUtil.show("密码重置成功");
                            // finish ends the reset flow; on failure the user stays on step 2 with
                            // both entries kept.
                            finish();
                        } else {
                            ToastUtil.show(response.failed());
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // In step 1 this cancels a pending countdown run before the activity goes; in step 2 the
        // countdown was already stopped by showStep2.
        binding.tvCountdown.removeCallbacks(runnable);
        super.onDestroy();
    }
}
