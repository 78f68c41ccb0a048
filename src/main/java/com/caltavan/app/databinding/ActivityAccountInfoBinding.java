/*
 * Gathers the views of the account-info layout into one object with a final field per view.
 * `inflate` builds the tree from `R.layout.activity_account_info` and passes its root to `bind`;
 * `bind` can also be called on an existing tree. `bind` looks each child up by ID in a fixed
 * order. It fails with `NullPointerException` on the first absent one, so a returned instance
 * always has every field set.
 */
package com.caltavan.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.caltavan.app.R;

public final class ActivityAccountInfoBinding implements ViewBinding {
  /**
   * Returned unchanged by `getRoot`. Filled by casting the root handed to `bind`, so that root
   * must be a `LinearLayout`.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final RelativeLayout updatePassword;

  @NonNull
  public final RelativeLayout updatePhone;

  @NonNull
  public final TextView userName;

  @NonNull
  public final TextView userPhone;

  /**
   * Private, so instances exist only through `bind`, after every lookup succeeded.
   */
  private ActivityAccountInfoBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivNext,
      @NonNull RelativeLayout updatePassword, @NonNull RelativeLayout updatePhone,
      @NonNull TextView userName, @NonNull TextView userPhone) {
    this.rootView = rootView;
    this.ivNext = ivNext;
    this.updatePassword = updatePassword;
    this.updatePhone = updatePhone;
    this.userName = userName;
    this.userPhone = userPhone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attaching, so the root's layout parameters are not resolved against
    // any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with `attachToRoot` false returns the inflated root itself, which is the view
    // `bind` expects. Attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_account_info, parent, false);
    if (attachToParent) {
      // Needs a non-null `parent` whenever `attachToParent` is true; a null `parent` here raises
      // `NullPointerException`.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountInfoBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its ID.
    int id;
    // `id` is set before every lookup, so after a `break` it names the failed one. With `iv_next`
    // present but `user_name` and `user_phone` missing, the message names `user_name`, because
    // `user_name` is checked first.
    missingId: {
      id = R.id.iv_next;
      // `findViewById` searches the root and its descendants. The result is cast to the declared
      // type, so a view of another class under this ID throws `ClassCastException`.
      ImageView ivNext = rootView.findViewById(id);
      if (ivNext == null) {
        break missingId;
      }

      id = R.id.update_password;
      RelativeLayout updatePassword = rootView.findViewById(id);
      if (updatePassword == null) {
        break missingId;
      }

      id = R.id.update_phone;
      RelativeLayout updatePhone = rootView.findViewById(id);
      if (updatePhone == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = rootView.findViewById(id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.user_phone;
      TextView userPhone = rootView.findViewById(id);
      if (userPhone == null) {
        break missingId;
      }

      // Casts the root a second time for the private field; a non-`LinearLayout` root fails here
      // with `ClassCastException`.
      return new ActivityAccountInfoBinding((LinearLayout) rootView, ivNext, updatePassword,
          updatePhone, userName, userPhone);
    }
    // Converts the stored integer ID to its resource name so the message shows which view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
