/*
 * Binds the first password-reset screen's views into one object: two edit fields, a button, an
 * image view and two text views. `inflate` creates the tree from
 * `R.layout.activity_forget_password` and forwards its root to `bind`, which is also usable on an
 * already inflated tree. `bind` looks up each child by ID in a fixed order and throws
 * `NullPointerException` naming the first absent one. `llForgetPassword` is simply the root, so it
 * needs no lookup.
 */
package com.caltavan.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.caltavan.app.R;

public final class ActivityForgetPasswordBinding implements ViewBinding {
  /**
   * The root that `getRoot` returns; `llForgetPassword` points to the same object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnNextStep;

  @NonNull
  public final EditText edUin;

  @NonNull
  public final EditText etCode;

  /**
   * Assigned from the root in `bind` rather than found by ID, so it always equals `rootView`.
   */
  @NonNull
  public final LinearLayout llForgetPassword;

  @NonNull
  public final ImageView teDelete;

  @NonNull
  public final TextView tvAreaCode;

  @NonNull
  public final TextView tvCountdown;

  /**
   * Private, so instances come only from `bind`, after each child was found. Argument order
   * matches the fields they fill.
   */
  private ActivityForgetPasswordBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnNextStep, @NonNull EditText edUin, @NonNull EditText etCode,
      @NonNull LinearLayout llForgetPassword, @NonNull ImageView teDelete,
      @NonNull TextView tvAreaCode, @NonNull TextView tvCountdown) {
    this.rootView = rootView;
    this.btnNextStep = btnNextStep;
    this.edUin = edUin;
    this.etCode = etCode;
    this.llForgetPassword = llForgetPassword;
    this.teDelete = teDelete;
    this.tvAreaCode = tvAreaCode;
    this.tvCountdown = tvCountdown;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityForgetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the full overload with no parent and no attaching, so the root's `layout_*` attributes
    // are not resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityForgetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With `attachToRoot` false, the inflater returns the inflated layout root rather than
    // `parent`, keeping `bind` on the correct view.
    View root = inflater.inflate(R.layout.activity_forget_password, parent, false);
    if (attachToParent) {
      // Throws `NullPointerException` if `attachToParent` is true but `parent` is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityForgetPasswordBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its ID.
    int id;
    // `id` is updated before each lookup, so the `throw` reports the first one that failed.
    // Missing `et_code` and `tv_countdown` together yield a message naming `et_code`.
    missingId: {
      id = R.id.btn_next_step;
      Button btnNextStep = rootView.findViewById(id);
      if (btnNextStep == null) {
        break missingId;
      }

      id = R.id.ed_uin;
      EditText edUin = rootView.findViewById(id);
      if (edUin == null) {
        break missingId;
      }

      id = R.id.et_code;
      EditText etCode = rootView.findViewById(id);
      if (etCode == null) {
        break missingId;
      }

      // Unchecked cast of the root; a root that is not a `LinearLayout` throws
      // `ClassCastException` before the later lookups run.
      LinearLayout llForgetPassword = (LinearLayout) rootView;

      id = R.id.te_delete;
      // Cast to `ImageView` on assignment; a different widget class under `te_delete` throws
      // `ClassCastException` rather than breaking to the message.
      ImageView teDelete = rootView.findViewById(id);
      if (teDelete == null) {
        break missingId;
      }

      id = R.id.tv_area_code;
      TextView tvAreaCode = rootView.findViewById(id);
      if (tvAreaCode == null) {
        break missingId;
      }

      id = R.id.tv_countdown;
      TextView tvCountdown = rootView.findViewById(id);
      if (tvCountdown == null) {
        break missingId;
      }

      // Casts the root again for `rootView`, giving the same object as `llForgetPassword`.
      return new ActivityForgetPasswordBinding((LinearLayout) rootView, btnNextStep, edUin, etCode,
          llForgetPassword, teDelete, tvAreaCode, tvCountdown);
    }
    // `getResourceName` converts the integer ID into its full name so the exception states which
    // view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
