/*
 * Edits the company record tied to the session. initViews reads the organization held by App; when
 * one exists it fills the form and changes the title, otherwise the form starts empty. The code
 * field can also be filled by scanning, which asks for the camera permission and starts
 * ScanCodeActivity for a result handled in onActivityResult. submit validates the form, builds a
 * JSON map and sends it as a POST when there is no organization, or as a PUT with its id when
 * there is. A successful reply goes through saveOrganization, which updates App, MMKV and the user
 * and posts REFRESH_DATA, before the screen closes.
 */
package com.caltavan.app.module.my.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.hjq.permissions.OnPermissionCallback;
import com.caltavan.app.R;
import com.caltavan.app.api.UrlConfig;
import com.caltavan.app.base.App;
import com.caltavan.app.base.BaseActivity;
import com.caltavan.app.bean.Organization;
import com.caltavan.app.bean.UserInfo;
import com.caltavan.app.databinding.ActivityAddInformationBinding;
import com.caltavan.app.http.DialogCallback;
import com.caltavan.app.message.MessageEvent;
import com.caltavan.app.module.home.activity.ScanCodeActivity;
import com.caltavan.app.utils.MMKVUtils;
import com.caltavan.app.utils.PermissionUtils;
import com.caltavan.app.utils.ToastUtil;
import com.caltavan.app.view.RegexEditText;
import com.yanzhenjie.kalle.JsonBody;
import com.yanzhenjie.kalle.Kalle;
import com.yanzhenjie.kalle.simple.SimpleBodyRequest;
import com.yanzhenjie.kalle.simple.SimpleResponse;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 企业信息: name, code (typed or scanned) and type of the company. Saving makes it the session's
 * organization with the user as its administrator; an existing organization is shown for editing.
 */
public class AddInformationActivity extends BaseActivity {

    /**
     * Request code that onActivityResult matches to recognise the scanner's reply.
     */
    private static final int REQUEST_SCAN_CODE = 1;

    private ActivityAddInformationBinding binding;
    /** The session's organization, null while the user has none (the save then creates one). */
    private Organization organization;

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_add_information;
    }

    @Override
    protected void initViews() {
        binding = ActivityAddInformationBinding.bind(
                ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0));
        binding.organizationName.setRegex(RegexEditText.REGEX_NAME);
        organization = App.getInstance().getOrganization();
        if (organization == null) {
            binding.rlTitlebar.tvTitle.setText("添加企业信息");
        } else {
            binding.rlTitlebar.tvTitle.setText("企业信息");
            binding.organizationName.setText(organization.getOrganizationName());
            binding.organizationCode.setText(organization.getOrganizationCode());
            // Only type 2 checks the second button; 1 or any other value selects the first.
            if (organization.getType() == 2) {
                binding.radioButton2.setChecked(true);
            } else {
                binding.radioButton1.setChecked(true);
            }
        }
        binding.rlTitlebar.imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.scanQr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                scanCode();
            }
        });
        binding.btnSubmit.setOnClickListener(new View.OnClickListener() {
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

    private void scanCode() {
        PermissionUtils.requestCameraPermission(getActivity(), new OnPermissionCallback() {
            @Override
            public void onGranted(List<String> permissions, boolean all) {
                // Scanning starts only when every requested permission was granted. A partial
                // grant does nothing and shows no toast.
                if (all) {
                    startActivityForResult(new Intent(getActivity(), ScanCodeActivity.class), REQUEST_SCAN_CODE);
                }
            }

            @Override
            public void onDenied(List<String> permissions, boolean never) {
                // The same toast is shown whether or not the denial is permanent.
                ToastUtil.show("扫码需要相机权限");
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // ScanCodeActivity returns the last 18 characters of the code under "result".
        if (requestCode == REQUEST_SCAN_CODE && resultCode == RESULT_OK && data != null) {
            // The scanned text replaces whatever was typed. It is checked only later, in submit.
            binding.organizationCode.setText(data.getStringExtra("result"));
        }
    }

    /**
     * Posts a new organization or puts the changed one; the answer becomes the session's
     * organization.
     */
    private void submit() {
        String name = binding.organizationName.getText().toString().trim();
        String code = binding.organizationCode.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastUtil.show("请输入企业名称");
            return;
        }
        // The code is optional, but when given it must be exactly 18 characters. For example, a
        // 17-character code is refused with a toast and nothing is sent.
        if (!TextUtils.isEmpty(code) && code.length() != 18) {
            ToastUtil.show("企业代码为18位统一社会信用代码");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        if (organization != null) {
            // Only an update carries the id, which names the record the PUT changes.
            map.put("id", organization.getId());
        }
        map.put("organizationName", name);
        // An empty code is left out rather than sent as "".
        map.put("organizationCode", TextUtils.isEmpty(code) ? null : code);
        // 1 产废单位, 2 其他单位
        map.put("type", binding.radioButton2.isChecked() ? 2 : 1);
        // Both cases use the same URL; only the HTTP method chooses between create and update.
        SimpleBodyRequest.Api api = organization == null ? Kalle.post(UrlConfig.ADDORGANIZATION)
                : Kalle.put(UrlConfig.ADDORGANIZATION);
        api.body(new JsonBody(JSON.toJSONString(map)))
                .tag(this)
                .perform(new DialogCallback<Organization>(mContext) {
                    @Override
                    public void onResponse(SimpleResponse<Organization, String> response) {
                        if (response.isSucceed()) {
                            // The organization returned by the backend is stored rather than the
                            // form values, so any fields the backend sets are kept.
                            saveOrganization(response.succeed());
                            ToastUtil.show("保存成功");
                            // The session has already been updated and REFRESH_DATA posted by the
                            // time the screen closes.
                            finish();
                        } else {
                            // On failure the screen stays open with the form intact, so the user
                            // can correct it and retry.
                            ToastUtil.show(response.failed());
                        }
                    }
                });
    }

    /**
     * The saved organization becomes the session's, in App and MMKV; the user saving it is its
     * administrator (userType 1). The tabs reload on REFRESH_DATA.
     */
    private void saveOrganization(Organization saved) {
        App.getInstance().setOrganization(saved);
        MMKVUtils.setOrganization(saved);
        UserInfo userInfo = App.getInstance().getUserInfo();
        // Without a stored user only the organization is saved, and no user role is changed.
        if (userInfo != null) {
            userInfo.setOrganization(saved);
            userInfo.setUserType(1);
            App.getInstance().setUserInfo(userInfo);
            // The user is kept both in App for this run and in MMKV storage, alongside the
            // organization written above.
            MMKVUtils.setUserInfo(userInfo);
        }
        EventBus.getDefault().post(new MessageEvent(MessageEvent.REFRESH_DATA));
    }
}
