/*
 * Connects a MyFragment to its inflated view tree. The constructor looks up eight views and stores
 * them in the fragment's fields, then attaches click listeners to nine ids that all forward to
 * onViewClicked. Each clickable view is also kept in a field here so unbind can detach its
 * listener later. unbind reverses both steps, works only once per binding, and leaves the
 * fragment's bound fields null.
 */
package com.caltavan.app.module.my.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caltavan.app.R;

public class MyFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null here to detect a second call.
   */
  private MyFragment target;

  /**
   * Kept only so unbind can remove each listener; the fragment holds no field for these views.
   */
  private View tvCompanyInfoView;
  private View firmSetView;
  private View aboutUsView;
  private View staffManagementView;
  private View wasteSetView;
  private View personalInformationSetView;
  private View loginoutView;
  private View userAgreementView;
  private View privacyPolicyView;

  public MyFragment_ViewBinding(final MyFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from source or the view has another class;
    // the quoted text names the field in that error message.
    target.mCompanyName = Utils.findRequiredViewAsType(source, R.id.tvCompanyName, "field 'mCompanyName'", TextView.class);
    target.mCompanyCode = Utils.findRequiredViewAsType(source, R.id.firm_code, "field 'mCompanyCode'", TextView.class);
    target.UserName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'UserName'", TextView.class);
    target.admin = Utils.findRequiredViewAsType(source, R.id.admin, "field 'admin'", TextView.class);
    target.layoutCompanyInfo = Utils.findRequiredViewAsType(source, R.id.layoutCompanyInfo, "field 'layoutCompanyInfo'", LinearLayout.class);
    target.layoutAddCompanyInfo = Utils.findRequiredViewAsType(source, R.id.layoutAddCompanyInfo, "field 'layoutAddCompanyInfo'", LinearLayout.class);
    target.firmSet = Utils.findRequiredViewAsType(source, R.id.layoutFirmSet, "field 'firmSet'", LinearLayout.class);
    target.staffManagement = Utils.findRequiredViewAsType(source, R.id.layoutStaffManagement, "field 'staffManagement'", LinearLayout.class);
    // findRequiredView throws when the id is missing, and the quoted text names onViewClicked as
    // the binding that needed the view.
    view = Utils.findRequiredView(source, R.id.tvCompanyInfo, "method 'onViewClicked'");
    tvCompanyInfoView = view;
    // DebouncingOnClickListener drops clicks that arrive before its reset runs on the main thread,
    // so a quick double tap does not start a screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The same pattern repeats for each remaining id: look up the view, keep it for unbind, and
    // forward clicks to the shared handler, which switches on the clicked view's id.
    view = Utils.findRequiredView(source, R.id.firm_set, "method 'onViewClicked'");
    firmSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_about_us, "method 'onViewClicked'");
    aboutUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.staff_management, "method 'onViewClicked'");
    staffManagementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.waste_set, "method 'onViewClicked'");
    wasteSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.personal_information_set, "method 'onViewClicked'");
    personalInformationSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_loginout, "method 'onViewClicked'");
    loginoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_agreement, "method 'onViewClicked'");
    userAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.privacy_policy, "method 'onViewClicked'");
    privacyPolicyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    MyFragment target = this.target;
    // The field is copied to a local and cleared first, so a second call fails at once with this
    // exception instead of touching fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields lets the released view tree be collected while the fragment
    // object lives on. Code in MyFragment that reads these fields after unbind gets null.
    target.mCompanyName = null;
    target.mCompanyCode = null;
    target.UserName = null;
    target.admin = null;
    target.layoutCompanyInfo = null;
    target.layoutAddCompanyInfo = null;
    target.firmSet = null;
    target.staffManagement = null;

    // Listeners are removed as well as the references dropped, because each anonymous listener
    // holds the fragment through target.
    tvCompanyInfoView.setOnClickListener(null);
    tvCompanyInfoView = null;
    firmSetView.setOnClickListener(null);
    firmSetView = null;
    aboutUsView.setOnClickListener(null);
    aboutUsView = null;
    staffManagementView.setOnClickListener(null);
    staffManagementView = null;
    wasteSetView.setOnClickListener(null);
    wasteSetView = null;
    personalInformationSetView.setOnClickListener(null);
    personalInformationSetView = null;
    loginoutView.setOnClickListener(null);
    loginoutView = null;
    userAgreementView.setOnClickListener(null);
    userAgreementView = null;
    privacyPolicyView.setOnClickListener(null);
    privacyPolicyView = null;
  }
}
