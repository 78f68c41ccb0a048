/*
 * Shows the about page. initViews binds the layout, sets the title, sends three clickable views to
 * this activity's onClick and writes the installed version name into the version label. onClick
 * tells the sources apart by id: back closes the screen, the contact row opens
 * ContactUsBottomDialog as an XPopup sheet, and the privacy row starts ServiceAgreementActivity.
 * Nothing is loaded in initData.
 */
package com.caltavan.app.module.my.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;

import com.caltavan.app.R;
import com.caltavan.app.base.BaseActivity;
import com.caltavan.app.databinding.ActivityAboutUsBinding;
import com.caltavan.app.dialog.ContactUsBottomDialog;
import com.caltavan.app.module.login.activity.ServiceAgreementActivity;
import com.lxj.xpopup.XPopup;
import com.telrovex.sdk.utils.LogUtils;

/**
 * 关于我们: the app version, the contact sheet and the privacy policy.
 */
public class AboutUsActivity extends BaseActivity implements View.OnClickListener {

    private ActivityAboutUsBinding binding;

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_about_us;
    }

    @Override
    protected void initViews() {
        // BaseActivity has already set the layout as content view; the binding takes its root.
        binding = ActivityAboutUsBinding.bind(
                ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0));
        binding.rlTitlebar.tvTitle.setText("关于我们");
        binding.rlTitlebar.imgBack.setOnClickListener(this);
        binding.rlContactUs.setOnClickListener(this);
        binding.personalInformationSet.setOnClickListener(this);
        // The package lookup declares a checked exception. If it is thrown, the version label
        // keeps its layout text and the error is only logged.
        try {
            String versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            // For example, versionName 1.2.0 is shown as "版本 1.2.0".
            binding.tvVersion.setText("版本 " + versionName);
        } catch (PackageManager.NameNotFoundException e) {
            LogUtils.e(e);
        }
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
            case R.id.rl_contact_us:
                new XPopup.Builder(this)
                        .asCustom(new ContactUsBottomDialog(this))
                        .show();
                break;
            case R.id.personal_information_set:
                Intent intent = new Intent(this, ServiceAgreementActivity.class);
                // ServiceAgreementActivity shows the privacy policy only for type 2; any other
                // value shows the user agreement.
                intent.putExtra("type", 2);
                startActivity(intent);
                break;
            // Clicks from any view not registered above are ignored.
            default:
                break;
        }
    }
}
