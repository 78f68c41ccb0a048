/*
 * Gives typed access to the activity_main layout: a BottomBarLayout, a ViewPager and the root
 * LinearLayout, which is also exposed as llMainActivity. inflate builds the tree and passes it to
 * bind, which checks the two child ids in order and throws on the first one that is missing.
 * getRoot returns the root for display or attaching.
 */
package com.caltavan.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.chaychan.library.BottomBarLayout;
import com.caltavan.app.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BottomBarLayout bbl;

  @NonNull
  public final LinearLayout llMainActivity;

  @NonNull
  public final ViewPager viewPager;

  private ActivityMainBinding(@NonNull LinearLayout rootView, @NonNull BottomBarLayout bbl,
      @NonNull LinearLayout llMainActivity, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.bbl = bbl;
    this.llMainActivity = llMainActivity;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done manually below, so the inflater is told not to attach; parent then only
    // supplies layout params and must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.bbl;
      BottomBarLayout bbl = rootView.findViewById(id);
      if (bbl == null) {
        break missingId;
      }

      // llMainActivity is the root itself, so it skips the lookup and null check that the bbl and
      // viewPager children go through.
      LinearLayout llMainActivity = (LinearLayout) rootView;

      id = R.id.viewPager;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout, otherwise ClassCastException is
      // thrown.
      return new ActivityMainBinding((LinearLayout) rootView, bbl, llMainActivity, viewPager);
    }
    // Only bbl or viewPager can reach here; id is the one whose lookup returned null, and its
    // resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
