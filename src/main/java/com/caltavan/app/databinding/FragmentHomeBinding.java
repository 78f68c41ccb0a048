/*
 * Binds the fragment_home layout, a FrameLayout root holding two TextViews, two ImageViews and a
 * RecyclerView, to final fields. Both inflate overloads end in bind, which resolves the five
 * children by id in field order and throws on the first one that is absent. A returned binding
 * therefore never has a null field.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.caltavan.app.R;

public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView companyName;

  @NonNull
  public final ImageView gongshi;

  @NonNull
  public final ImageView ivDeviceList;

  @NonNull
  public final TextView listPrompt;

  @NonNull
  public final RecyclerView rvWasteType;

  private FragmentHomeBinding(@NonNull FrameLayout rootView, @NonNull TextView companyName,
      @NonNull ImageView gongshi, @NonNull ImageView ivDeviceList, @NonNull TextView listPrompt,
      @NonNull RecyclerView rvWasteType) {
    this.rootView = rootView;
    this.companyName = companyName;
    this.gongshi = gongshi;
    this.ivDeviceList = ivDeviceList;
    this.listPrompt = listPrompt;
    this.rvWasteType = rvWasteType;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attaching; the caller must add getRoot() to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    // Attaching happens here, not in the inflater call, so bind always gets the inflated root
    // rather than the parent the inflater would return; when attachToParent is true, parent must
    // not be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.company_name;
      TextView companyName = rootView.findViewById(id);
      if (companyName == null) {
        break missingId;
      }

      id = R.id.gongshi;
      ImageView gongshi = rootView.findViewById(id);
      if (gongshi == null) {
        break missingId;
      }

      id = R.id.iv_device_list;
      ImageView ivDeviceList = rootView.findViewById(id);
      if (ivDeviceList == null) {
        break missingId;
      }

      id = R.id.list_prompt;
      TextView listPrompt = rootView.findViewById(id);
      if (listPrompt == null) {
        break missingId;
      }

      id = R.id.rvWasteType;
      // findViewById searches the whole subtree, so the RecyclerView may sit at any depth below
      // the root, and the first view found with this id is used.
      RecyclerView rvWasteType = rootView.findViewById(id);
      if (rvWasteType == null) {
        break missingId;
      }

      return new FragmentHomeBinding((FrameLayout) rootView, companyName, gongshi, ivDeviceList,
          listPrompt, rvWasteType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
