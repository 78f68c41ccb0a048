package com.caltavan.app.module.home.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.caltavan.app.base.BaseFragment;

import java.util.List;

/**
 * Pager adapter over a fixed list of fragments; each BaseFragment's lazyInit runs once, when its
 * page is first shown (the fragment itself keeps the once-only state).
 */
public class FragmentLazyPagerAdapter extends FragmentPagerAdapter {
    /**
     * The list is kept as given, not copied; getCount and getItem read it on every call.
     */
    private final List<Fragment> fragments;

    public FragmentLazyPagerAdapter(@NonNull FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    /**
     * ViewPager calls setPrimaryItem on every populate pass, not once per page change, so
     * onPageShown can run many times for the same page. The fragment's own guard keeps lazyInit to
     * once.
     */
    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        super.setPrimaryItem(container, position, object);
        if (object instanceof BaseFragment) {
            ((BaseFragment) object).onPageShown();
        }
    }
}
