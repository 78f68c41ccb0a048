/*
 * Binds the activity_printer_connection layout: a search-again button, a RecyclerView, a
 * SmartRefreshLayout and the root LinearLayout, which is also exposed as homeConnection. inflate
 * builds the tree and hands it to bind. bind checks the three child ids in order and throws a
 * NullPointerException naming the first one it cannot find. getRoot returns the root for display.
 */
package com.caltavan.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.caltavan.app.R;

public final class ActivityPrinterConnectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSearchAgain;

  @NonNull
  public final LinearLayout homeConnection;

  @NonNull
  public final RecyclerView rvRecyclerView;

  @NonNull
  public final SmartRefreshLayout srlSmartRefreshLayout;

  private ActivityPrinterConnectionBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnSearchAgain, @NonNull LinearLayout homeConnection,
      @NonNull RecyclerView rvRecyclerView, @NonNull SmartRefreshLayout srlSmartRefreshLayout) {
    this.rootView = rootView;
    this.btnSearchAgain = btnSearchAgain;
    this.homeConnection = homeConnection;
    this.rvRecyclerView = rvRecyclerView;
    this.srlSmartRefreshLayout = srlSmartRefreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrinterConnectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrinterConnectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params during inflation; when attachToParent is true it must
    // be non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.activity_printer_connection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrinterConnectionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.btn_search_again;
      Button btnSearchAgain = rootView.findViewById(id);
      if (btnSearchAgain == null) {
        break missingId;
      }

      // homeConnection is the root itself, so unlike the three children it is never null-checked.
      LinearLayout homeConnection = (LinearLayout) rootView;

      id = R.id.rv_recycler_view;
      RecyclerView rvRecyclerView = rootView.findViewById(id);
      if (rvRecyclerView == null) {
        break missingId;
      }

      id = R.id.srl_smart_refresh_layout;
      // A SmartRefreshLayout is needed under this id; a view of another class throws
      // ClassCastException here rather than reaching the missing-view path.
      SmartRefreshLayout srlSmartRefreshLayout = rootView.findViewById(id);
      if (srlSmartRefreshLayout == null) {
        break missingId;
      }

      return new ActivityPrinterConnectionBinding((LinearLayout) rootView, btnSearchAgain,
          homeConnection, rvRecyclerView, srlSmartRefreshLayout);
    }
    // With btn_search_again present and rv_recycler_view missing, id is rv_recycler_view's, so
    // that is the name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
