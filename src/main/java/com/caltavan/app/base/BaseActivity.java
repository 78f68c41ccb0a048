/*
 * Abstract base for screens. onCreate inflates the layout from getLayoutResID, registers with
 * EventBus, binds ButterKnife views, subscribes to printer Bluetooth callbacks and styles the
 * status bar. It then calls initViews and initData, in that order. onDestroy clears the alive
 * flag, drops the EventBus and printer registrations, and runs the onDestroyCler hook. Subclasses
 * supply the layout and the two init steps, and may override the empty event and connection
 * callbacks.
 */
package com.caltavan.app.base;

import android.app.Activity;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.telrovex.sdk.PrinterInstance;
import com.telrovex.sdk.callback.PutySppCallbacksImp;
import com.caltavan.app.R;
import com.caltavan.app.message.MessageEvent;
import com.caltavan.app.utils.StatusBarUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public abstract class BaseActivity extends AppCompatActivity implements PutySppCallbacksImp {

    protected Context mContext;
    public Gson gson;
    protected String className = this.getClass().toString();
    protected boolean isActivitySurvival;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, or the bound views cannot be found.
        setContentView(getLayoutResID());
        // EventBus rejects a subscriber class that has no @Subscribe method; the empty onGetResult
        // gives every subclass one.
        EventBus.getDefault().register(this);
        ButterKnife.bind(this); //绑定注解
        PrinterInstance.getInstance().addPutySppCallbacksImp(this);
        initStatusBar();
        mContext = this;
        // Set before initData, so work started there sees the screen as alive. onDestroy resets it
        // to false.
        isActivitySurvival = true;
        gson = new Gson();
        initViews();
        initData();
    }

    protected void initStatusBar() {
        StatusBarUtils.setStatusBar(getActivity(), R.color.theme_colors);
    }

    @Override
    protected void onDestroy() {
        isActivitySurvival = false;
        // Pairs with the registration in onCreate. Skipping it would keep the destroyed activity
        // referenced from the EventBus and printer listener lists.
        EventBus.getDefault().unregister(this);
        onDestroyCler();
        PrinterInstance.getInstance().removePutySppCallbacksImp(this);
        super.onDestroy();
    }

    protected abstract int getLayoutResID();

    protected int getShowStatusBarRootID() {
        return 0;
    }

    protected abstract void initViews();

    protected abstract void initData();

    public void onDestroyCler() {
    }

    /**
     * 隐藏键盘
     */
    public static void hideKeyboard(View v) {
        // Uses the view's window token, so the view must be attached to a window for the keyboard
        // to close.
        InputMethodManager imm = (InputMethodManager) v.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    protected Activity getActivity() {
        return this;
    }

    @Subscribe
    public void onGetResult(MessageEvent event) {

    }

    @Override
    public void sppConnected(BluetoothDevice device) {

    }

    @Override
    public void sppDisconnected(String address) {

    }
}
