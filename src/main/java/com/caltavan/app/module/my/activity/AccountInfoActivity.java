/*
 * Shows the account screen. initViews binds the layout, sends the back arrow and the two rows to
 * onClick, and fills the name and phone from the user held by App. onClick either closes the
 * screen or starts UpdatePasswordActivity or UpdatePhoneActivity, depending on the clicked view's
 * id.
 */
package com.caltavan.app.module.my.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.caltavan.app.R;
import com.caltavan.app.base.App;
import com.caltavan.app.base.BaseActivity;
import com.caltavan.app.bean.UserInfo;
import com.caltavan.app.databinding.ActivityAccountInfoBinding;

/**
 * 账号信息: the signed-in user's name and phone, with the rows to change the phone and the password.
 */
public class AccountInfoActivity extends BaseActivity implements View.OnClickListener {

    private ActivityAccountInfoBinding binding;

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_account_info;
    }

    @Override
    protected void initViews() {
        // BaseActivity has already set the layout as content view; the binding takes its root.
        binding = ActivityAccountInfoBinding.bind(
                ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0));
        // The back arrow is found by id rather than through the binding, so the id must exist
        // somewhere in the content view.
        findViewById(R.id.imgBack).setOnClickListener(this);
        binding.updatePassword.setOnClickListener(this);
        binding.updatePhone.setOnClickListener(this);

        // Requires App to hold a user. The values are read only once here, so changes made on the
        // two screens started below are not shown when the user comes back.
        UserInfo userInfo = App.getInstance().getUserInfo();
        binding.userName.setText(userInfo.getNickName());
        binding.userPhone.setText(userInfo.getPhonenumber());
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgBack:
                finish();
                break;
            case R.id.update_password:
                startActivity(new Intent(this, UpdatePasswordActivity.class));
                break;
            case R.id.update_phone:
                startActivity(new Intent(this, UpdatePhoneActivity.class));
                break;
            default:
                break;
        }
    }
}
