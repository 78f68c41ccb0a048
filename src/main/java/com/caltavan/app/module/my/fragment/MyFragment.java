/*
 * Shows the signed-in user's organization and profile each time the fragment resumes, and sends
 * taps on its menu entries to other screens. onResume reads the user and organization from the App
 * singleton, fills the bound views, reveals admin-only entries and writes organization and user
 * details through MMKVUtils. onViewClicked later reads the same organization field when it builds
 * the waste-list intent. Views come from @BindView and clicks from @OnClick, so both need every
 * listed id to exist in the fragment's layout.
 */
package com.caltavan.app.module.my.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.telrovex.sdk.utils.LogUtils;
import com.caltavan.app.R;
import com.caltavan.app.base.ActivityManager;
import com.caltavan.app.base.App;
import com.caltavan.app.base.BaseFragment;
import com.caltavan.app.bean.Organization;
import com.caltavan.app.bean.UserInfo;
import com.caltavan.app.module.login.activity.LoginActivity;
import com.caltavan.app.module.login.activity.ServiceAgreementActivity;
import com.caltavan.app.module.my.activity.AboutUsActivity;
import com.caltavan.app.module.my.activity.AccountInfoActivity;
import com.caltavan.app.module.my.activity.AddInformationActivity;
import com.caltavan.app.module.my.activity.StaffManagementActivity;
import com.caltavan.app.module.my.activity.WastelistActivity;
import com.caltavan.app.utils.DialogUtils;
import com.caltavan.app.utils.MMKVUtils;
import com.caltavan.app.utils.NetUtils;
import com.caltavan.app.utils.ToastUtil;

public class MyFragment extends BaseFragment {
    private static final String TAG = "MyFragment";
    @BindView(R.id.tvCompanyName)
    TextView mCompanyName;
    @BindView(R.id.firm_code)
    TextView mCompanyCode;
    @BindView(R.id.user_name)
    TextView UserName;
    @BindView(R.id.admin)
    TextView admin;
    @BindView(R.id.layoutFirmSet)
    LinearLayout firmSet;
    @BindView(R.id.layoutAddCompanyInfo)
    LinearLayout layoutAddCompanyInfo;
    @BindView(R.id.layoutCompanyInfo)
    LinearLayout layoutCompanyInfo;
    @BindView(R.id.layoutStaffManagement)
    LinearLayout staffManagement;

    /**
     * Filled in onResume and kept for the click handler; either may be null if the App had no data
     * when the fragment resumed.
     */
    private UserInfo userInfo;
    private Organization organization;

    @Override
    protected int getLayoutResID() {
        return R.layout.fragment_my;
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected void lazyInit() {
        LogUtils.d("MyFragment lazyInit");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Read again on every resume, so changes made while this fragment was paused show when it
        // returns.
        userInfo = App.getInstance().getUserInfo();
        organization = App.getInstance().getOrganization();
        // With either value missing, nothing below runs: the views keep their previous state and
        // nothing is written to storage.
        if (userInfo == null || organization == null) {
            return;
        }

        layoutCompanyInfo.setVisibility(View.VISIBLE);
        layoutAddCompanyInfo.setVisibility(View.GONE);
        mCompanyName.setText(organization.getOrganizationName());
        mCompanyCode.setText(organization.getOrganizationCode());
        // Falls back to the phone number only when the nickname is null; an empty nickname is
        // shown as empty text.
        if (userInfo.getNickName() == null) {
            UserName.setText(userInfo.getPhonenumber());
        } else {
            UserName.setText(userInfo.getNickName());
        }
        // Only user type 1 reveals these entries. No branch hides them again, so once shown they
        // stay visible for the life of this view.
        if (userInfo.getUserType() == 1) {
            admin.setVisibility(View.VISIBLE);
            firmSet.setVisibility(View.VISIBLE);
            staffManagement.setVisibility(View.VISIBLE);
        }

        // Runs on each resume that passes the null check, so the stored values follow the latest
        // organization and user.
        MMKVUtils.setOrganizationName(organization.getOrganizationName());
        MMKVUtils.setOrganizationCode(organization.getOrganizationCode());
        MMKVUtils.setOrganizationType(organization.getType());
        MMKVUtils.setUserId(userInfo.getUserId());
    }

    @OnClick({R.id.tvCompanyInfo, R.id.firm_set, R.id.waste_set, R.id.personal_information_set, R.id.btn_loginout,
            R.id.user_agreement, R.id.privacy_policy, R.id.rl_about_us,R.id.staff_management})
    public void onViewClicked(View view) {
        Intent intent;
        // Two ids, tvCompanyInfo and firm_set, open the same AddInformationActivity.
        switch (view.getId()) {
            case R.id.tvCompanyInfo:
                startActivity(new Intent(getActivity(), AddInformationActivity.class));
                break;
            case R.id.firm_set:
                startActivity(new Intent(getActivity(), AddInformationActivity.class));
                break;
            case R.id.waste_set:
                intent = new Intent(getActivity(), WastelistActivity.class);
                // Sends an empty string when no organization is loaded, so the extra is never
                // null.
                intent.putExtra("OrganizationId", organization == null ? "" : organization.getId());
                startActivity(intent);
                break;
            case R.id.personal_information_set:
                // Without a connection the method shows a toast and returns before starting the
                // activity.
                if (!NetUtils.isNetworkConnected(getActivity())) {
                    ToastUtil.show(R.string.http_exception_network);
                    return;
                }

                startActivity(new Intent(getActivity(), AccountInfoActivity.class));
                break;
            case R.id.btn_loginout:
                // Nothing changes until the user confirms; the cancel callback is empty, so
                // cancelling only closes the dialog.
                DialogUtils.showConfirmDialog(getActivity(), R.string.tip, R.string.exiting_account, R.string.cancel, R.string.exiting, new DialogUtils.OnSelectedListener() {
                    @Override
                    public void onConfirm() {
                        // Order on confirm: stored login status is cleared, the App drops its
                        // login, the login screen starts, and then ActivityManager's
                        // finishOtherActivity is called with LoginActivity's class.
                        MMKVUtils.clearLoginStatus();
                        App.getInstance().exitLogin();
                        startActivity(new Intent(getActivity(), LoginActivity.class));
                        ActivityManager.getInstance().finishOtherActivity(LoginActivity.class);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
                break;
            case R.id.user_agreement:
                intent = new Intent(getActivity(), ServiceAgreementActivity.class);
                // Both agreement entries open ServiceAgreementActivity and differ only in the
                // "type" extra: 1 here, 2 for the privacy policy.
                intent.putExtra("type", 1);
                startActivity(intent);
                break;
            case R.id.privacy_policy:
                intent = new Intent(getActivity(), ServiceAgreementActivity.class);
                intent.putExtra("type", 2);
                startActivity(intent);
                break;
            case R.id.rl_about_us:
                startActivity(new Intent(getActivity(), AboutUsActivity.class));
                break;
            case R.id.staff_management:
                startActivity(new Intent(getActivity(), StaffManagementActivity.class));
                break;
            default:
                break;
        }
    }
}
