/*
 * Holds typed references to the eleven views of the activity_ledger_statistics layout, among them
 * two images, a frame, a search layout and a RecyclerView. inflate builds the tree and passes it
 * to bind. bind finds each id under the root in a fixed order and stops at the first one that is
 * absent, so an instance is only ever built when every lookup returned a view. getRoot returns the
 * RelativeLayout that callers show or attach.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.caltavan.app.R;

public final class ActivityLedgerStatisticsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The capitalised field name matches the id it is looked up by, R.id.LayoutSelectData, exactly.
   */
  @NonNull
  public final LinearLayout LayoutSelectData;

  @NonNull
  public final TextView endTime;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final FrameLayout imgRecord;

  @NonNull
  public final RelativeLayout layoutSearch;

  @NonNull
  public final ImageView ledgerData;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView selectData;

  @NonNull
  public final TextView startingTime;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView wavyLine;

  private ActivityLedgerStatisticsBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout LayoutSelectData, @NonNull TextView endTime,
      @NonNull ImageView imgBack, @NonNull FrameLayout imgRecord,
      @NonNull RelativeLayout layoutSearch, @NonNull ImageView ledgerData,
      @NonNull RecyclerView recyclerView, @NonNull TextView selectData,
      @NonNull TextView startingTime, @NonNull TextView tvTitle, @NonNull TextView wavyLine) {
    this.rootView = rootView;
    this.LayoutSelectData = LayoutSelectData;
    this.endTime = endTime;
    this.imgBack = imgBack;
    this.imgRecord = imgRecord;
    this.layoutSearch = layoutSearch;
    this.ledgerData = ledgerData;
    this.recyclerView = recyclerView;
    this.selectData = selectData;
    this.startingTime = startingTime;
    this.tvTitle = tvTitle;
    this.wavyLine = wavyLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLedgerStatisticsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with a null parent and no attaching, so the returned
    // root has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLedgerStatisticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the inflater from attaching the root itself; the manual addView below
    // does that, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_ledger_statistics, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLedgerStatisticsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Ids are checked in this order, so if both endTime and wavyLine are missing, the exception
      // names endTime, the earlier one.
      id = R.id.LayoutSelectData;
      LinearLayout LayoutSelectData = rootView.findViewById(id);
      if (LayoutSelectData == null) {
        break missingId;
      }

      id = R.id.endTime;
      TextView endTime = rootView.findViewById(id);
      if (endTime == null) {
        break missingId;
      }

      id = R.id.imgBack;
      ImageView imgBack = rootView.findViewById(id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.img_record;
      FrameLayout imgRecord = rootView.findViewById(id);
      if (imgRecord == null) {
        break missingId;
      }

      id = R.id.layout_search;
      RelativeLayout layoutSearch = rootView.findViewById(id);
      if (layoutSearch == null) {
        break missingId;
      }

      id = R.id.ledger_data;
      ImageView ledgerData = rootView.findViewById(id);
      if (ledgerData == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      // findViewById is generic, so a view under this id of some other class fails here with
      // ClassCastException rather than with the missing-view error below.
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.select_data;
      TextView selectData = rootView.findViewById(id);
      if (selectData == null) {
        break missingId;
      }

      id = R.id.startingTime;
      TextView startingTime = rootView.findViewById(id);
      if (startingTime == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.wavyLine;
      TextView wavyLine = rootView.findViewById(id);
      if (wavyLine == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a RelativeLayout; any other root type fails with
      // ClassCastException even after all eleven lookups succeeded.
      return new ActivityLedgerStatisticsBinding((RelativeLayout) rootView, LayoutSelectData,
          endTime, imgBack, imgRecord, layoutSearch, ledgerData, recyclerView, selectData,
          startingTime, tvTitle, wavyLine);
    }
    // Reached only through a break, so id holds the last id assigned, which is the one whose
    // lookup returned null; getResourceName gives its full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
