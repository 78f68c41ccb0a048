/*
 * Binds the activity_my_printer layout: the root LinearLayout, also exposed as llMyPrinter, an
 * included title bar wrapped as a TopTitleBinding, and a RecyclerView. inflate creates the tree
 * and calls bind. bind casts the root first, then resolves the title bar and the list in order,
 * throwing a NullPointerException that names the first missing id.
 */
package com.caltavan.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.caltavan.app.R;

public final class ActivityMyPrinterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llMyPrinter;

  @NonNull
  public final TopTitleBinding rlTitlebar;

  @NonNull
  public final RecyclerView rvRecyclerView;

  private ActivityMyPrinterBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llMyPrinter, @NonNull TopTitleBinding rlTitlebar,
      @NonNull RecyclerView rvRecyclerView) {
    this.rootView = rootView;
    this.llMyPrinter = llMyPrinter;
    this.rlTitlebar = rlTitlebar;
    this.rvRecyclerView = rvRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyPrinterBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the caller must add the root view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyPrinterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only supplies layout params here; if attachToParent is true it must be
    // non-null for the addView call.
    View root = inflater.inflate(R.layout.activity_my_printer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyPrinterBinding bind(@NonNull View rootView) {
    // Unlike the lookups, this cast runs before the labelled block, so a root that is not a
    // LinearLayout fails with ClassCastException before any child id is checked.
    LinearLayout llMyPrinter = (LinearLayout) rootView;

    // Leaves the block with the id of the first view that is missing.
    int id;

    missingId: {
      id = R.id.rl_titlebar;
      View rlTitlebar = rootView.findViewById(id);
      if (rlTitlebar == null) {
        break missingId;
      }
      // The title bar view is passed to TopTitleBinding.bind, and that binding is what gets
      // stored.
      TopTitleBinding binding_rlTitlebar = TopTitleBinding.bind(rlTitlebar);

      id = R.id.rv_recycler_view;
      RecyclerView rvRecyclerView = rootView.findViewById(id);
      if (rvRecyclerView == null) {
        break missingId;
      }

      // llMyPrinter and the rootView field end up as the same LinearLayout object.
      return new ActivityMyPrinterBinding((LinearLayout) rootView, llMyPrinter, binding_rlTitlebar,
          rvRecyclerView);
    }
    // If rl_titlebar is missing, rv_recycler_view is never looked up, so the message names
    // rl_titlebar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
