/*
 * Collects the views of the add-information form, including a radio group, text inputs and an
 * included title bar, into one object. `inflate` creates the tree from
 * `R.layout.activity_add_information` and passes the root to `bind`; `bind` may also be used
 * directly on an inflated tree. `bind` checks each child by ID in a fixed order, throws on the
 * first absent one and otherwise builds the instance in a single constructor call. The title-bar
 * child is handed to `TopTitleBinding.bind` before construction, and the layout's root also serves
 * as the `layoutRoot` field.
 */
package com.caltavan.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.caltavan.app.R;
import com.caltavan.app.view.RegexEditText;

public final class ActivityAddInformationBinding implements ViewBinding {
  /**
   * The root view that `getRoot` returns; `layoutRoot` refers to this same object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSubmit;

  /**
   * Not looked up by ID: `bind` fills it with the root itself, so it always equals `rootView`.
   */
  @NonNull
  public final LinearLayout layoutRoot;

  @NonNull
  public final TextView notice;

  @NonNull
  public final TextView notice2;

  @NonNull
  public final EditText organizationCode;

  /**
   * Holds the app's own `RegexEditText` type. The view under `organization_name` must be that
   * class or a subclass, or the assignment in `bind` fails with `ClassCastException`.
   */
  @NonNull
  public final RegexEditText organizationName;

  @NonNull
  public final RadioButton radioButton1;

  @NonNull
  public final RadioButton radioButton2;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final TextView redDot;

  /**
   * Stores the wrapper object built by `TopTitleBinding.bind` from the `rl_titlebar` view, not the
   * plain view.
   */
  @NonNull
  public final TopTitleBinding rlTitlebar;

  @NonNull
  public final ImageView scanQr;

  /**
   * Private, so `bind` is the only way to build an instance. Arguments must stay in the same order
   * as the fields they fill.
   */
  private ActivityAddInformationBinding(@NonNull LinearLayout rootView, @NonNull Button btnSubmit,
      @NonNull LinearLayout layoutRoot, @NonNull TextView notice, @NonNull TextView notice2,
      @NonNull EditText organizationCode, @NonNull RegexEditText organizationName,
      @NonNull RadioButton radioButton1, @NonNull RadioButton radioButton2,
      @NonNull RadioGroup radioGroup, @NonNull TextView redDot, @NonNull TopTitleBinding rlTitlebar,
      @NonNull ImageView scanQr) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.layoutRoot = layoutRoot;
    this.notice = notice;
    this.notice2 = notice2;
    this.organizationCode = organizationCode;
    this.organizationName = organizationName;
    this.radioButton1 = radioButton1;
    this.radioButton2 = radioButton2;
    this.radioGroup = radioGroup;
    this.redDot = redDot;
    this.rlTitlebar = rlTitlebar;
    this.scanQr = scanQr;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddInformationBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so nothing is attached and the root gets no layout parameters from
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing `false` makes the inflater return the inflated layout's root rather than `parent`.
    // That keeps `bind` working on the right view whether or not it is attached later.
    View root = inflater.inflate(R.layout.activity_add_information, parent, false);
    if (attachToParent) {
      // A true `attachToParent` with a null `parent` throws `NullPointerException` on this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddInformationBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its ID.
    int id;
    // The labeled block turns any `break` into a jump to the `throw`, with `id` holding the failed
    // lookup. The order below decides the reported ID: if `notice2` and `scan_qr` are both
    // missing, `notice2` is named because it is checked earlier.
    missingId: {
      id = R.id.btn_submit;
      Button btnSubmit = rootView.findViewById(id);
      if (btnSubmit == null) {
        break missingId;
      }

      // Taken straight from the root without a null check; a root that is not a `LinearLayout`
      // fails here with `ClassCastException`.
      LinearLayout layoutRoot = (LinearLayout) rootView;

      id = R.id.notice;
      TextView notice = rootView.findViewById(id);
      if (notice == null) {
        break missingId;
      }

      id = R.id.notice2;
      TextView notice2 = rootView.findViewById(id);
      if (notice2 == null) {
        break missingId;
      }

      id = R.id.organization_code;
      EditText organizationCode = rootView.findViewById(id);
      if (organizationCode == null) {
        break missingId;
      }

      id = R.id.organization_name;
      RegexEditText organizationName = rootView.findViewById(id);
      if (organizationName == null) {
        break missingId;
      }

      id = R.id.radio_button1;
      RadioButton radioButton1 = rootView.findViewById(id);
      if (radioButton1 == null) {
        break missingId;
      }

      id = R.id.radio_button2;
      RadioButton radioButton2 = rootView.findViewById(id);
      if (radioButton2 == null) {
        break missingId;
      }

      id = R.id.radio_group;
      RadioGroup radioGroup = rootView.findViewById(id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.red_dot;
      TextView redDot = rootView.findViewById(id);
      if (redDot == null) {
        break missingId;
      }

      id = R.id.rl_titlebar;
      // Kept as a plain `View` because only `TopTitleBinding.bind` interprets it. The null check
      // runs first, so that call never gets null from here.
      View rlTitlebar = rootView.findViewById(id);
      if (rlTitlebar == null) {
        break missingId;
      }
      TopTitleBinding binding_rlTitlebar = TopTitleBinding.bind(rlTitlebar);

      id = R.id.scan_qr;
      ImageView scanQr = rootView.findViewById(id);
      if (scanQr == null) {
        break missingId;
      }

      // The root is cast again for `rootView`, giving the same object as `layoutRoot`.
      return new ActivityAddInformationBinding((LinearLayout) rootView, btnSubmit, layoutRoot,
          notice, notice2, organizationCode, organizationName, radioButton1, radioButton2,
          radioGroup, redDot, binding_rlTitlebar, scanQr);
    }
    // `getResourceName` yields the full resource name of the missing ID for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
