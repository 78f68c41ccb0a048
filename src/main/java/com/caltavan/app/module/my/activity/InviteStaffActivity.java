/*
 * Adds or edits one staff member. initViews reads an optional Staff parcelable; when it is
 * present, the form is filled, the screen is retitled and the button is relabelled. submit checks
 * that a name is given and that the phone passes AppUtil.isMobile. It then sends the name and
 * number as JSON to one URL: a POST for a new invitation, or a PUT carrying staffId for an edit.
 * On success the backend's text is shown, RESULT_OK is set and the screen closes; on failure it
 * stays open and shows the error.
 */
package com.caltavan.app.module.my.activity;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.caltavan.app.R;
import com.caltavan.app.api.UrlConfig;
import com.caltavan.app.base.BaseActivity;
import com.caltavan.app.bean.Staff;
import com.caltavan.app.databinding.ActivityInviteStaffBinding;
import com.caltavan.app.http.DialogCallback;
import com.caltavan.app.utils.AppUtil;
import com.caltavan.app.utils.ToastUtil;
import com.yanzhenjie.kalle.JsonBody;
import com.yanzhenjie.kalle.Kalle;
import com.yanzhenjie.kalle.simple.SimpleBodyRequest;
import com.yanzhenjie.kalle.simple.SimpleResponse;

import java.util.HashMap;
import java.util.Map;

/**
 * 邀请员工: invites a staff member by name and phone, or, with the "Staff" extra, edits that one.
 * Returns RESULT_OK after a save so the staff list reloads.
 */
public class InviteStaffActivity extends BaseActivity {

    private ActivityInviteStaffBinding binding;
    /** The staff member being edited; null when inviting a new one. */
    private Staff staff;

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_invite_staff;
    }

    @Override
    protected void initViews() {
        binding = ActivityInviteStaffBinding.bind(
                ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0));
        // The caller must put the Staff under the key "Staff"; without that extra the screen is in
        // invite mode.
        staff = getIntent().getParcelableExtra("Staff");
        if (staff == null) {
            binding.rlTitlebar.tvTitle.setText("邀请员工");
        } else {
            binding.rlTitlebar.tvTitle.setText("编辑员工");
            binding.staffName.setText(staff.getStaffName());
            binding.staffPhone.setText(staff.getStaffNumber());
            binding.btnInvite.setText("保存");
        }
        binding.rlTitlebar.imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.btnInvite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard(v);
                submit();
            }
        });
    }

    @Override
    protected void initData() {

    }

    /**
     * Posts the invitation, or puts the changes with the staff id.
     */
    private void submit() {
        String name = binding.staffName.getText().toString().trim();
        String phone = binding.staffPhone.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastUtil.show("请输入员工姓名");
            return;
        }
        // For example, 13812345678 passes, while 12812345678 (second digit 2) or a 10-digit number
        // is refused. An empty field fails the same check.
        if (!AppUtil.isMobile(phone)) {
            ToastUtil.show(R.string.correct_number);
            return;
        }
        Map<String, Object> map = new HashMap<>();
        if (staff != null) {
            // Only an edit carries staffId, which names the record the PUT changes.
            map.put("staffId", staff.getStaffId());
        }
        map.put("staffName", name);
        map.put("staffNumber", phone);
        // Both cases use the same URL; only the HTTP method tells create from update.
        SimpleBodyRequest.Api api = staff == null ? Kalle.post(UrlConfig.INSERTSTAFF)
                : Kalle.put(UrlConfig.INSERTSTAFF);
        api.body(new JsonBody(JSON.toJSONString(map)))
                .tag(this)
                .perform(new DialogCallback<String>(mContext) {
                    @Override
                    public void onResponse(SimpleResponse<String, String> response) {
                        if (response.isSucceed()) {
                            // The backend's message, e.g. that the invitation has been sent.
                            ToastUtil.show(response.succeed());
                            // RESULT_OK is set before finish so the caller's onActivityResult sees
                            // it. Leaving with back keeps the default canceled result, so the list
                            // is not reloaded.
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            // On failure the form stays filled in, so the user can change it and
                            // retry.
                            ToastUtil.show(response.failed());
                        }
                    }
                });
    }
}
