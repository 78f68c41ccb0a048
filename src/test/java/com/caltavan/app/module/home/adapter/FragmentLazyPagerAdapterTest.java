package com.caltavan.app.module.home.adapter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.caltavan.app.R;
import com.caltavan.app.base.BaseFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class FragmentLazyPagerAdapterTest {

    public static class CountingFragment extends BaseFragment {
        int lazyInits;
        boolean viewReadyAtLazyInit;

        @Override
        protected int getLayoutResID() {
            return R.layout.top_title;
        }

        @Override
        protected void initViews() {
        }

        @Override
        protected void lazyInit() {
            lazyInits++;
            viewReadyAtLazyInit = getView() != null;
        }
    }

    @Test
    public void eachFragmentRunsLazyInitOnceWhenFirstShown() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ViewPager pager = new ViewPager(activity);
        pager.setId(View.generateViewId());
        activity.setContentView(pager);
        CountingFragment first = new CountingFragment();
        CountingFragment second = new CountingFragment();
        CountingFragment third = new CountingFragment();
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(first);
        fragments.add(second);
        fragments.add(third);
        pager.setAdapter(new FragmentLazyPagerAdapter(activity.getSupportFragmentManager(), fragments));
        // As MainActivity does: all three pages are created at once.
        pager.setOffscreenPageLimit(2);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, first.lazyInits);
        assertEquals(true, first.viewReadyAtLazyInit);
        assertEquals(0, second.lazyInits);
        assertEquals(0, third.lazyInits);

        pager.setCurrentItem(2, false);
        shadowOf(Looper.getMainLooper()).idle();
        pager.setCurrentItem(0, false);
        shadowOf(Looper.getMainLooper()).idle();
        pager.setCurrentItem(2, false);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, first.lazyInits);
        assertEquals(0, second.lazyInits);
        assertEquals(1, third.lazyInits);
        assertEquals(true, third.viewReadyAtLazyInit);
    }
}
