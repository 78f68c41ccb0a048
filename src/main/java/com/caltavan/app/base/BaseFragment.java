package com.caltavan.app.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.caltavan.app.message.MessageEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Base for the main screen's tabs: inflates the layout, binds ButterKnife, registers with EventBus
 * while the view exists and lazyInit has run, and runs lazyInit once, the first time the pager
 * shows the fragment (see FragmentLazyPagerAdapter).
 */
public abstract class BaseFragment extends Fragment {
    private Unbinder unbinder;
    /** The pager has made this fragment its current page at least once. */
    private boolean shown;
    /**
     * Reset in onDestroyView.
     */
    private boolean viewCreated;
    /**
     * Never reset. A view recreated after the first load does not run lazyInit again; it only
     * registers with EventBus again.
     */
    private boolean lazyInitDone;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Not attached here, because the fragment manager adds the returned view to the container
        // itself.
        return inflater.inflate(getLayoutResID(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        initViews();
        viewCreated = true;
        // The pager may pick this page before its view exists; the first lazyInit then runs here.
        tryLazyInit();
    }

    @Override
    public void onDestroyView() {
        viewCreated = false;
        // Checked first, since the view can be destroyed before lazyInit ever registered this
        // fragment.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Null when onViewCreated never ran, or when the view was already unbound.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroyView();
    }

    /**
     * Called by FragmentLazyPagerAdapter each time this fragment becomes the pager's current page.
     */
    public void onPageShown() {
        shown = true;
        tryLazyInit();
    }

    private void tryLazyInit() {
        if (shown && viewCreated && !lazyInitDone) {
            lazyInitDone = true;
            lazyInit();
        }
        // The tab gets its events only once lazyInit has run (lazyInit loads fresh data anyway).
        if (lazyInitDone && viewCreated && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    protected abstract int getLayoutResID();

    protected abstract void initViews();

    /**
     * Loads the tab's data once, the first time the tab is shown with its view in place.
     */
    protected void lazyInit() {
    }

    @Subscribe
    public void onEventMessage(MessageEvent event) {
    }
}
