/*
 * Gives typed access to the fragment_ledgerstatistics layout: a RelativeLayout root and nine
 * descendants, including a LinearLayout, a FrameLayout, a nested RelativeLayout, an ImageView, a
 * RecyclerView and four TextViews. inflate creates the tree and passes its root to bind, and bind
 * can also be called directly on a tree that already exists. bind looks up the nine ids one after
 * another and calls the private constructor only when every lookup succeeded, so no field of a
 * returned instance is null.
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

public final class FragmentLedgerstatisticsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout LayoutSelectData;

  @NonNull
  public final TextView endTime;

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
  public final TextView wavyLine;

  private FragmentLedgerstatisticsBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout LayoutSelectData, @NonNull TextView endTime,
      @NonNull FrameLayout imgRecord, @NonNull RelativeLayout layoutSearch,
      @NonNull ImageView ledgerData, @NonNull RecyclerView recyclerView,
      @NonNull TextView selectData, @NonNull TextView startingTime, @NonNull TextView wavyLine) {
    this.rootView = rootView;
    this.LayoutSelectData = LayoutSelectData;
    this.endTime = endTime;
    this.imgRecord = imgRecord;
    this.layoutSearch = layoutSearch;
    this.ledgerData = ledgerData;
    this.recyclerView = recyclerView;
    this.selectData = selectData;
    this.startingTime = startingTime;
    this.wavyLine = wavyLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same RelativeLayout that was passed to bind, the top of the inflated tree, not
    // any parent it was added to.
    return rootView;
  }

  @NonNull
  public static FragmentLedgerstatisticsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLedgerstatisticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false makes the return value the layout's own root, which is
    // what bind expects; attaching to a null parent would throw at addView.
    View root = inflater.inflate(R.layout.fragment_ledgerstatistics, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLedgerstatisticsBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // Lookups run in the same order as the constructor parameters; the order only decides which
      // id is named when several are missing.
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

      id = R.id.wavyLine;
      TextView wavyLine = rootView.findViewById(id);
      if (wavyLine == null) {
        break missingId;
      }

      // The cast to RelativeLayout means the layout's top element must be a RelativeLayout; all
      // nine children passed here are non-null at this point.
      return new FragmentLedgerstatisticsBinding((RelativeLayout) rootView, LayoutSelectData,
          endTime, imgRecord, layoutSearch, ledgerData, recyclerView, selectData, startingTime,
          wavyLine);
    }
    // For example, if the first eight lookups succeed and wavyLine is absent, id holds
    // R.id.wavyLine and the NullPointerException names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
