/*
 * Binds the activity_wastelist layout: inflate creates the tree, and bind looks up four views by
 * id and throws a NullPointerException naming the first one missing.
 */
package com.caltavan.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.caltavan.app.R;

public final class ActivityWastelistBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button addAccount;

  @NonNull
  public final FrameLayout imgRecord;

  @NonNull
  public final LinearLayout layoutSearch;

  /**
   * Only the RecyclerView itself is bound; nothing here sets its adapter or layout manager.
   */
  @NonNull
  public final RecyclerView wasterList;

  private ActivityWastelistBinding(@NonNull LinearLayout rootView, @NonNull Button addAccount,
      @NonNull FrameLayout imgRecord, @NonNull LinearLayout layoutSearch,
      @NonNull RecyclerView wasterList) {
    this.rootView = rootView;
    this.addAccount = addAccount;
    this.imgRecord = imgRecord;
    this.layoutSearch = layoutSearch;
    this.wasterList = wasterList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWastelistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWastelistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout's root is returned; when attachToParent is true the
    // parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.activity_wastelist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWastelistBinding bind(@NonNull View rootView) {
    int id;
    // Views are checked in the order add_account, img_record, layout_search, waster_list, and only
    // the first missing one is reported.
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
      LinearLayout layoutSearch = rootView.findViewById(id);
      if (layoutSearch == null) {
        break missingId;
      }

      id = R.id.waster_list;
      RecyclerView wasterList = rootView.findViewById(id);
      if (wasterList == null) {
        break missingId;
      }

      // Casts the root to LinearLayout, so a layout with another root class throws
      // ClassCastException rather than the missing-view error.
      return new ActivityWastelistBinding((LinearLayout) rootView, addAccount, imgRecord,
          layoutSearch, wasterList);
    }
    // Resolves the failed id to its resource name, for example "com.caltavan.app:id/waster_list",
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
