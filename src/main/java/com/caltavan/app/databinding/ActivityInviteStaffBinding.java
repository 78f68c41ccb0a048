/*
 * Wraps the activity_invite_staff layout so callers get typed references to its invite button,
 * title bar and two text fields instead of repeated id lookups. Either inflate overload builds the
 * view tree and hands it to bind. bind looks up each required id, wraps the title bar view in a
 * TopTitleBinding, and builds the instance. getRoot then returns the root LinearLayout for
 * setContentView or for adding to a parent.
 */
package com.caltavan.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.caltavan.app.R;

public final class ActivityInviteStaffBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnInvite;

  @NonNull
  public final TopTitleBinding rlTitlebar;

  @NonNull
  public final EditText staffName;

  @NonNull
  public final EditText staffPhone;

  private ActivityInviteStaffBinding(@NonNull LinearLayout rootView, @NonNull Button btnInvite,
      @NonNull TopTitleBinding rlTitlebar, @NonNull EditText staffName,
      @NonNull EditText staffPhone) {
    this.rootView = rootView;
    this.btnInvite = btnInvite;
    this.rlTitlebar = rlTitlebar;
    this.staffName = staffName;
    this.staffPhone = staffPhone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInviteStaffBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInviteStaffBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root, and
    // attaching is done by hand below. parent must therefore be non-null whenever attachToParent
    // is true.
    View root = inflater.inflate(R.layout.activity_invite_staff, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInviteStaffBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.btn_invite;
      Button btnInvite = rootView.findViewById(id);
      if (btnInvite == null) {
        break missingId;
      }

      id = R.id.rl_titlebar;
      View rlTitlebar = rootView.findViewById(id);
      if (rlTitlebar == null) {
        break missingId;
      }
      // The title bar view is handed to TopTitleBinding.bind and stored as that binding, not as a
      // plain View.
      TopTitleBinding binding_rlTitlebar = TopTitleBinding.bind(rlTitlebar);

      id = R.id.staff_name;
      EditText staffName = rootView.findViewById(id);
      if (staffName == null) {
        break missingId;
      }

      id = R.id.staff_phone;
      EditText staffPhone = rootView.findViewById(id);
      if (staffPhone == null) {
        break missingId;
      }

      return new ActivityInviteStaffBinding((LinearLayout) rootView, btnInvite, binding_rlTitlebar,
          staffName, staffPhone);
    }
    // getResourceName turns the int id back into its resource name, so the message names the
    // missing view, for example staff_phone, rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
