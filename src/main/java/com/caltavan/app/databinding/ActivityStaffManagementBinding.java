/*
 * Binds the staff-management layout: an add button, a FrameLayout, a ShapeLinearLayout search
 * area, a text field, a RecyclerView, an image, and an included title bar. inflate builds
 * R.layout.activity_staff_management and calls bind. bind checks each id beneath the LinearLayout
 * root, and the included title bar is wrapped in its own TopTitleBinding through that class's
 * bind. If any required id is absent, bind throws with that id's resource name before constructing
 * anything.
 */
package com.caltavan.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.caltavan.app.R;

public final class ActivityStaffManagementBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button addAccount;

  @NonNull
  public final FrameLayout imgRecord;

  @NonNull
  public final ShapeLinearLayout layoutSearch;

  @NonNull
  public final EditText nameOrNumber;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Holds a nested binding object rather than a raw view, so views inside the included title bar
   * are reached through it.
   */
  @NonNull
  public final TopTitleBinding rlTitlebar;

  @NonNull
  public final ImageView selectAccount;

  private ActivityStaffManagementBinding(@NonNull LinearLayout rootView,
      @NonNull Button addAccount, @NonNull FrameLayout imgRecord,
      @NonNull ShapeLinearLayout layoutSearch, @NonNull EditText nameOrNumber,
      @NonNull RecyclerView recyclerView, @NonNull TopTitleBinding rlTitlebar,
      @NonNull ImageView selectAccount) {
    this.rootView = rootView;
    this.addAccount = addAccount;
    this.imgRecord = imgRecord;
    this.layoutSearch = layoutSearch;
    this.nameOrNumber = nameOrNumber;
    this.recyclerView = recyclerView;
    this.rlTitlebar = rlTitlebar;
    this.selectAccount = selectAccount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStaffManagementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStaffManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent gives layout params only; the view is attached below, and only if attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_staff_management, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStaffManagementBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id before looking it up, so a null result breaks out with id naming the
    // missing view. The lookups run from add_account to select_account.
    missingId: {
      id = R.id.add_account;
      Button addAccount = rootView.findViewById(id);
      if (addAccount == null) {
        break missingId;
      }

      id = R.id.img_record;
      FrameLayout imgRecord = rootView.findViewById(id);
      if (imgRecord == null) {
        break missingId;
      }

      id = R.id.layout_search;
      ShapeLinearLayout layoutSearch = rootView.findViewById(id);
      if (layoutSearch == null) {
        break missingId;
      }

      id = R.id.nameOrNumber;
      EditText nameOrNumber = rootView.findViewById(id);
      if (nameOrNumber == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rl_titlebar;
      // The included layout's root is fetched as a plain View. Only its own id is checked here;
      // the views inside it are resolved by the nested bind.
      View rlTitlebar = rootView.findViewById(id);
      if (rlTitlebar == null) {
        break missingId;
      }
      // The nested bind runs before select_account is looked up, so the title bar is bound even
      // when the final lookup then fails.
      TopTitleBinding rlTitlebarBinding = TopTitleBinding.bind(rlTitlebar);

      id = R.id.select_account;
      ImageView selectAccount = rootView.findViewById(id);
      if (selectAccount == null) {
        break missingId;
      }

      // This is reached only after all seven lookups succeed. The unchecked cast throws
      // ClassCastException if the root is not a LinearLayout.
      return new ActivityStaffManagementBinding((LinearLayout) rootView, addAccount, imgRecord,
          layoutSearch, nameOrNumber, recyclerView, rlTitlebarBinding, selectAccount);
    }
    // id holds the last value set before the break, which is the id of the lookup that returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
