/*
 * Maps the fragment_my layout, whose root is a FrameLayout, onto twenty-six final fields: nine
 * ImageViews, five TextViews, seven RelativeLayouts, two LinearLayouts, and the two
 * ShapeLinearLayouts and one ShapeButton imported from com.hjq.shape. inflate creates the view
 * tree and hands the root to bind, and bind can also be used on its own for a tree inflated
 * elsewhere. bind walks the ids one by one, and a single absent view aborts the whole binding with
 * a NullPointerException that names it, so callers never get a partly filled instance. Each
 * instance refers only to the views of its own tree.
 */
package com.caltavan.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeButton;
import com.caltavan.app.R;

public final class FragmentMyBinding implements ViewBinding {
  /**
   * Private and typed as FrameLayout; callers reach it only through getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView accountSet;

  @NonNull
  public final TextView admin;

  @NonNull
  public final ImageView agreement;

  /**
   * A ShapeButton, not a platform Button, so the layout must declare that widget class for the
   * assignment in bind to succeed.
   */
  @NonNull
  public final ShapeButton btnLoginout;

  @NonNull
  public final ImageView comanyIcon;

  @NonNull
  public final ImageView comanySet;

  @NonNull
  public final TextView firmCode;

  @NonNull
  public final RelativeLayout firmSet;

  @NonNull
  public final ImageView imStaffManagement;

  @NonNull
  public final LinearLayout layoutAddCompanyInfo;

  @NonNull
  public final LinearLayout layoutCompanyInfo;

  /**
   * Both ShapeLinearLayout fields need that exact widget class or a subclass in the layout, since
   * bind assigns the found views to this type.
   */
  @NonNull
  public final ShapeLinearLayout layoutFirmSet;

  @NonNull
  public final ShapeLinearLayout layoutStaffManagement;

  @NonNull
  public final RelativeLayout personalInformationSet;

  @NonNull
  public final ImageView policy;

  @NonNull
  public final RelativeLayout privacyPolicy;

  @NonNull
  public final RelativeLayout rlAboutUs;

  @NonNull
  public final RelativeLayout staffManagement;

  @NonNull
  public final TextView tvCompanyInfo;

  @NonNull
  public final TextView tvCompanyName;

  @NonNull
  public final ImageView us;

  @NonNull
  public final RelativeLayout userAgreement;

  @NonNull
  public final ImageView userIcon;

  @NonNull
  public final TextView userName;

  @NonNull
  public final RelativeLayout wasteSet;

  @NonNull
  public final ImageView caltavanSet;

  /**
   * Takes its twenty-seven views by position, so the argument order in bind must match this
   * parameter list; swapping two views of the same type, such as two RelativeLayouts, would still
   * compile but bind the wrong views.
   */
  private FragmentMyBinding(@NonNull FrameLayout rootView, @NonNull ImageView accountSet,
      @NonNull TextView admin, @NonNull ImageView agreement, @NonNull ShapeButton btnLoginout,
      @NonNull ImageView comanyIcon, @NonNull ImageView comanySet, @NonNull TextView firmCode,
      @NonNull RelativeLayout firmSet, @NonNull ImageView imStaffManagement,
      @NonNull LinearLayout layoutAddCompanyInfo, @NonNull LinearLayout layoutCompanyInfo,
      @NonNull ShapeLinearLayout layoutFirmSet, @NonNull ShapeLinearLayout layoutStaffManagement,
      @NonNull RelativeLayout personalInformationSet, @NonNull ImageView policy,
      @NonNull RelativeLayout privacyPolicy, @NonNull RelativeLayout rlAboutUs,
      @NonNull RelativeLayout staffManagement, @NonNull TextView tvCompanyInfo,
      @NonNull TextView tvCompanyName, @NonNull ImageView us,
      @NonNull RelativeLayout userAgreement, @NonNull ImageView userIcon,
      @NonNull TextView userName, @NonNull RelativeLayout wasteSet, @NonNull ImageView caltavanSet) {
    this.rootView = rootView;
    this.accountSet = accountSet;
    this.admin = admin;
    this.agreement = agreement;
    this.btnLoginout = btnLoginout;
    this.comanyIcon = comanyIcon;
    this.comanySet = comanySet;
    this.firmCode = firmCode;
    this.firmSet = firmSet;
    this.imStaffManagement = imStaffManagement;
    this.layoutAddCompanyInfo = layoutAddCompanyInfo;
    this.layoutCompanyInfo = layoutCompanyInfo;
    this.layoutFirmSet = layoutFirmSet;
    this.layoutStaffManagement = layoutStaffManagement;
    this.personalInformationSet = personalInformationSet;
    this.policy = policy;
    this.privacyPolicy = privacyPolicy;
    this.rlAboutUs = rlAboutUs;
    this.staffManagement = staffManagement;
    this.tvCompanyInfo = tvCompanyInfo;
    this.tvCompanyName = tvCompanyName;
    this.us = us;
    this.userAgreement = userAgreement;
    this.userIcon = userIcon;
    this.userName = userName;
    this.wasteSet = wasteSet;
    this.caltavanSet = caltavanSet;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the FrameLayout that bind received, the top of this binding's tree.
    return rootView;
  }

  @NonNull
  public static FragmentMyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent; the returned root has no container layout params until the caller
    // adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent, if given, only shapes the root's layout params; the explicit addView below
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_my, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // The ids are checked in field declaration order; with twenty-six lookups, a missing view
      // late in the list, such as waste_set, is found only after the first twenty-four succeed.
      id = R.id.account_set;
      ImageView accountSet = rootView.findViewById(id);
      if (accountSet == null) {
        break missingId;
      }

      id = R.id.admin;
      TextView admin = rootView.findViewById(id);
      if (admin == null) {
        break missingId;
      }

      id = R.id.agreement;
      ImageView agreement = rootView.findViewById(id);
      if (agreement == null) {
        break missingId;
      }

      id = R.id.btn_loginout;
      // The assignment casts the found view to ShapeButton, so a view with this id but of another
      // class throws ClassCastException here instead of being reported as missing.
      ShapeButton btnLoginout = rootView.findViewById(id);
      if (btnLoginout == null) {
        break missingId;
      }

      id = R.id.comany_icon;
      ImageView comanyIcon = rootView.findViewById(id);
      if (comanyIcon == null) {
        break missingId;
      }

      id = R.id.comany_set;
      ImageView comanySet = rootView.findViewById(id);
      if (comanySet == null) {
        break missingId;
      }

      id = R.id.firm_code;
      TextView firmCode = rootView.findViewById(id);
      if (firmCode == null) {
        break missingId;
      }

      id = R.id.firm_set;
      RelativeLayout firmSet = rootView.findViewById(id);
      if (firmSet == null) {
        break missingId;
      }

      id = R.id.imStaff_management;
      ImageView imStaffManagement = rootView.findViewById(id);
      if (imStaffManagement == null) {
        break missingId;
      }

      id = R.id.layoutAddCompanyInfo;
      LinearLayout layoutAddCompanyInfo = rootView.findViewById(id);
      if (layoutAddCompanyInfo == null) {
        break missingId;
      }

      // Hidden views still count as present: findViewById finds children whatever their
      // visibility, so a GONE view does not trigger the missing-id path.
      id = R.id.layoutCompanyInfo;
      LinearLayout layoutCompanyInfo = rootView.findViewById(id);
      if (layoutCompanyInfo == null) {
        break missingId;
      }

      id = R.id.layoutFirmSet;
      ShapeLinearLayout layoutFirmSet = rootView.findViewById(id);
      if (layoutFirmSet == null) {
        break missingId;
      }

      id = R.id.layoutStaffManagement;
      ShapeLinearLayout layoutStaffManagement = rootView.findViewById(id);
      if (layoutStaffManagement == null) {
        break missingId;
      }

      id = R.id.personal_information_set;
      RelativeLayout personalInformationSet = rootView.findViewById(id);
      if (personalInformationSet == null) {
        break missingId;
      }

      id = R.id.policy;
      ImageView policy = rootView.findViewById(id);
      if (policy == null) {
        break missingId;
      }

      id = R.id.privacy_policy;
      RelativeLayout privacyPolicy = rootView.findViewById(id);
      if (privacyPolicy == null) {
        break missingId;
      }

      id = R.id.rl_about_us;
      RelativeLayout rlAboutUs = rootView.findViewById(id);
      if (rlAboutUs == null) {
        break missingId;
      }

      id = R.id.staff_management;
      RelativeLayout staffManagement = rootView.findViewById(id);
      if (staffManagement == null) {
        break missingId;
      }

      id = R.id.tvCompanyInfo;
      TextView tvCompanyInfo = rootView.findViewById(id);
      if (tvCompanyInfo == null) {
        break missingId;
      }

      id = R.id.tvCompanyName;
      TextView tvCompanyName = rootView.findViewById(id);
      if (tvCompanyName == null) {
        break missingId;
      }

      id = R.id.us;
      ImageView us = rootView.findViewById(id);
      if (us == null) {
        break missingId;
      }

      id = R.id.user_agreement;
      RelativeLayout userAgreement = rootView.findViewById(id);
      if (userAgreement == null) {
        break missingId;
      }

      id = R.id.user_icon;
      ImageView userIcon = rootView.findViewById(id);
      if (userIcon == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = rootView.findViewById(id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.waste_set;
      RelativeLayout wasteSet = rootView.findViewById(id);
      if (wasteSet == null) {
        break missingId;
      }

      // caltavan_set is the last id checked; reaching the constructor means all twenty-six lookups
      // returned a view.
      id = R.id.caltavan_set;
      ImageView caltavanSet = rootView.findViewById(id);
      if (caltavanSet == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be a FrameLayout, and the argument
      // order mirrors the constructor exactly.
      return new FragmentMyBinding((FrameLayout) rootView, accountSet, admin, agreement, btnLoginout,
          comanyIcon, comanySet, firmCode, firmSet, imStaffManagement, layoutAddCompanyInfo,
          layoutCompanyInfo, layoutFirmSet, layoutStaffManagement, personalInformationSet, policy,
          privacyPolicy, rlAboutUs, staffManagement, tvCompanyInfo, tvCompanyName, us,
          userAgreement, userIcon, userName, wasteSet, caltavanSet);
    }
    // Resolves the id of the first failed lookup to its resource name; a missing btn_loginout, for
    // instance, gives a message ending in its full name, and no later ids are checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
