/*
 * Butter Knife binding that looks up the bottom bar and the pager in the activity's view tree by
 * id and assigns them to its fields; unbind clears them again.
 */
package com.caltavan.app.module;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.chaychan.library.BottomBarLayout;
import com.caltavan.app.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  public MainActivity_ViewBinding(MainActivity target) {
    // With no source given, the window's decor view is searched, which spans the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.mbottomBarLayout = Utils.findRequiredViewAsType(source, R.id.bbl, "field 'mbottomBarLayout'", BottomBarLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mbottomBarLayout = null;
    target.mViewPager = null;
  }
}
