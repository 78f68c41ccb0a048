/*
 * Gives typed access to the activity_print layout: a print button, five images, a count text, a
 * title text and the root LinearLayout, which is also kept as layoutRoot. inflate creates the
 * views and passes the root to bind. bind checks eight child ids in a fixed order and stops with a
 * NullPointerException naming the first missing one. getRoot returns the root for setContentView
 * or a parent.
 */
package com.caltavan.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.caltavan.app.R;

public final class ActivityPrintBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnPrint;

  @NonNull
  public final ImageView imgAdd;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgConnectPrinter;

  @NonNull
  public final ImageView imgPreview;

  @NonNull
  public final ImageView imgSub;

  @NonNull
  public final LinearLayout layoutRoot;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvTitle;

  private ActivityPrintBinding(@NonNull LinearLayout rootView, @NonNull Button btnPrint,
      @NonNull ImageView imgAdd, @NonNull ImageView imgBack,
      @NonNull ImageView imgConnectPrinter, @NonNull ImageView imgPreview,
      @NonNull ImageView imgSub, @NonNull LinearLayout layoutRoot, @NonNull TextView tvCount,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnPrint = btnPrint;
    this.imgAdd = imgAdd;
    this.imgBack = imgBack;
    this.imgConnectPrinter = imgConnectPrinter;
    this.imgPreview = imgPreview;
    this.imgSub = imgSub;
    this.layoutRoot = layoutRoot;
    this.tvCount = tvCount;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrintBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root carries no container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself; addView below does, which requires a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_print, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrintBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Ids are tried in field order, so if both imgSub and tvTitle are absent, the error reports
      // imgSub.
      id = R.id.btnPrint;
      Button btnPrint = rootView.findViewById(id);
      if (btnPrint == null) {
        break missingId;
      }

      id = R.id.imgAdd;
      ImageView imgAdd = rootView.findViewById(id);
      if (imgAdd == null) {
        break missingId;
      }

      id = R.id.imgBack;
      ImageView imgBack = rootView.findViewById(id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.imgConnectPrinter;
      ImageView imgConnectPrinter = rootView.findViewById(id);
      if (imgConnectPrinter == null) {
        break missingId;
      }

      id = R.id.imgPreview;
      ImageView imgPreview = rootView.findViewById(id);
      if (imgPreview == null) {
        break missingId;
      }

      id = R.id.imgSub;
      ImageView imgSub = rootView.findViewById(id);
      if (imgSub == null) {
        break missingId;
      }

      // layoutRoot is the root view itself, so there is nothing to look up; this step cannot break
      // out of the block.
      LinearLayout layoutRoot = (LinearLayout) rootView;

      id = R.id.tvCount;
      TextView tvCount = rootView.findViewById(id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast for both rootView and layoutRoot, so both fields refer to one
      // LinearLayout, and a root of another type fails with ClassCastException.
      return new ActivityPrintBinding((LinearLayout) rootView, btnPrint, imgAdd, imgBack,
          imgConnectPrinter, imgPreview, imgSub, layoutRoot, tvCount, tvTitle);
    }
    // id holds the id whose lookup just returned null; getResourceName turns it into a readable
    // name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
