/*
 * Hosts the three main tabs (home, ledger statistics, my) in a ViewPager driven by a bottom bar,
 * and follows the Bluetooth adapter's power state. initViews builds the pager, registers a
 * receiver for adapter state changes and prepares the printer and font helpers; onDestroy undoes
 * the registration and closes the printer link. The receiver closes the connection when Bluetooth
 * turns off and reconnects the saved device when it turns on, unless the user asked for the
 * disconnect. A successful return for REQUEST_LEDGER_SUM_CODE reloads the statistics tab.
 */
package com.caltavan.app.module;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.chaychan.library.BottomBarItem;
import com.chaychan.library.BottomBarLayout;
import com.telrovex.sdk.utils.LogUtils;
import com.caltavan.app.R;
import com.caltavan.app.base.BaseActivity;
import com.caltavan.app.message.MessageEvent;
import com.caltavan.app.module.home.adapter.FragmentLazyPagerAdapter;
import com.caltavan.app.module.home.fragment.HomeFragment;
import com.caltavan.app.module.ledger.fragment.LedgerStatisticsFragment;
import com.caltavan.app.module.my.fragment.MyFragment;
import com.caltavan.app.printer.BasePrinter;
import com.caltavan.app.utils.AppUtil;
import com.caltavan.app.utils.FontUtil;

import java.util.ArrayList;

public class MainActivity extends BaseActivity {
    private HomeFragment homeFragment;
    private LedgerStatisticsFragment ledgerStatisticsFragment;
    private MyFragment myFragment;
    @BindView(R.id.bbl)
    BottomBarLayout mbottomBarLayout;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    /**
     * Kept as a field so onDestroy unregisters the very instance registered in initViews.
     */
    private BluetoothReciever bluetoothReciever;
    private class BluetoothReciever extends BroadcastReceiver{

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if(BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)){
                // A missing extra yields ERROR, which matches no case and is only logged; the
                // turning-on and turning-off states are ignored in the same way.
                int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
                LogUtils.i("bluetooth state:"+state);
                switch (state){
                    case BluetoothAdapter.STATE_OFF:
                        AppUtil.closeBluetoothConnect();
                        break;
                    case BluetoothAdapter.STATE_ON:
                        // A disconnect the user chose survives an off/on toggle of the adapter;
                        // only otherwise is the saved device reconnected.
                        if(!AppUtil.isDisconnectFromUser()){
                            AppUtil.connectDeviceFromSharedPeferences();
                        }
                        break;
                }
            }
        }
    }
    @Override
    protected int getLayoutResID() {
        return R.layout.activity_main;
    }

    @Override
    protected void initViews() {
        initViewPage();
        //注册蓝牙状态广播
        bluetoothReciever = new BluetoothReciever();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        // Must stay paired with the unregisterReceiver call in onDestroy; Android throws
        // IllegalArgumentException when unregistering a receiver that was never registered.
        registerReceiver(bluetoothReciever, intentFilter);
        //SPP连接管理初始化
        BasePrinter.getCurrentPrinter();
        FontUtil.init(getActivity());
    }

    @Override
    protected void initData() {

    }

    /**
     * 初始化viewPage
     */
    private void initViewPage() {
        homeFragment=new HomeFragment();
        ledgerStatisticsFragment=new LedgerStatisticsFragment();
        myFragment=new MyFragment();
        ArrayList<Fragment> fragmentList=new ArrayList<>();
        fragmentList.add(homeFragment);
        fragmentList.add(ledgerStatisticsFragment);
        fragmentList.add(myFragment);
        FragmentLazyPagerAdapter adapter=new FragmentLazyPagerAdapter(getSupportFragmentManager(),fragmentList);
        mViewPager.setAdapter(adapter);
        //设置预加载页面个数
        mViewPager.setOffscreenPageLimit(2);
        mbottomBarLayout.setOnItemSelectedListener(new BottomBarLayout.OnItemSelectedListener() {
            @Override
            public void onItemSelected(BottomBarItem bottomBarItem, int previousPosition, int currentPosition) {
                // Bar positions follow the list order above: 0 home, 1 statistics, 2 my.
                mViewPager.setCurrentItem(currentPosition);
            }
        });
        mbottomBarLayout.setViewPager(mViewPager);
    }

    @Override
    protected int getShowStatusBarRootID() {
        return R.id.ll_main_activity;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both checks are required, so a cancelled selection leaves the statistics as they were.
        if(requestCode==MessageEvent.REQUEST_LEDGER_SUM_CODE&&resultCode==RESULT_OK){
            //切换账本后需要重新加载
            ledgerStatisticsFragment.showLedgerStatistics();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The receiver goes first, so an adapter change can no longer trigger a reconnect once the
        // link has been closed.
        unregisterReceiver(bluetoothReciever);
        AppUtil.closeBluetoothConnect();
    }
}
