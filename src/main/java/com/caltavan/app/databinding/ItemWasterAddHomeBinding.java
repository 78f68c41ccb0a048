/*
 * Binds the item_waster_add_home layout: a FrameLayout root with one TextView and one ImageView
 * held in final fields. inflate produces the tree and passes it to bind, which looks up both
 * children and throws, naming the first one absent.
 */
package com.caltavan.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.caltavan.app.R;

public final class ItemWasterAddHomeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The field types come from the lookups in bind: imgWasterAdd holds a TextView and tvWasterAdd
   * an ImageView, so code using them must treat them as those classes.
   */
  @NonNull
  public final TextView imgWasterAdd;

  @NonNull
  public final ImageView tvWasterAdd;

  private ItemWasterAddHomeBinding(@NonNull FrameLayout rootView, @NonNull TextView imgWasterAdd,
      @NonNull ImageView tvWasterAdd) {
    this.rootView = rootView;
    this.imgWasterAdd = imgWasterAdd;
    this.tvWasterAdd = tvWasterAdd;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWasterAddHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWasterAddHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params for the root during inflation; attaching to it is done
    // separately and needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_waster_add_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWasterAddHomeBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.imgWasterAdd;
      TextView imgWasterAdd = rootView.findViewById(id);
      if (imgWasterAdd == null) {
        break missingId;
      }

      id = R.id.tvWasterAdd;
      // If imgWasterAdd was found but this lookup fails, the message names tvWasterAdd.
      ImageView tvWasterAdd = rootView.findViewById(id);
      if (tvWasterAdd == null) {
        break missingId;
      }

      return new ItemWasterAddHomeBinding((FrameLayout) rootView, imgWasterAdd, tvWasterAdd);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
