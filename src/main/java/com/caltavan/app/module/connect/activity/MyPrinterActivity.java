/*
 * Lists the saved Bluetooth printers in a two-column grid, with a placeholder entry at index 0 for
 * adding one, and lets the user connect, disconnect or delete a printer. onResume rebuilds the
 * list from the JSON kept in MMKV. Item taps request the Bluetooth permission and, if the adapter
 * is off, raise the system enable prompt; pendingConnectPosition carries the tapped row across
 * that prompt to onActivityResult. sppConnected and sppDisconnected close the connecting dialog
 * when the event concerns the saved address, and the user-disconnect flag in AppUtil decides
 * whether saved devices are reconnected automatically.
 */
package com.caltavan.app.module.connect.activity;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.telrovex.sdk.BluetoothUtil;
import com.telrovex.sdk.utils.LogUtils;
import com.caltavan.app.R;
import com.caltavan.app.base.BaseActivity;
import com.caltavan.app.bean.BlueTooch;
import com.caltavan.app.dialog.NewProgressDialog;
import com.caltavan.app.module.connect.adapter.MyPrinterAdapter;
import com.caltavan.app.utils.AppUtil;
import com.caltavan.app.utils.ClickUtils;
import com.caltavan.app.utils.DialogUtils;
import com.caltavan.app.utils.DpUtil;
import com.caltavan.app.utils.LocationUtils;
import com.caltavan.app.utils.MMKVUtils;
import com.caltavan.app.utils.PermissionUtils;
import com.caltavan.app.utils.StaggeredDividerItemDecoration;
import com.caltavan.app.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MyPrinterActivity extends BaseActivity {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.rv_recycler_view)
    RecyclerView rvRecyclerView;

    /**
     * Only this request code is acted on in onActivityResult; it is used by initBluetooth and by
     * taps on printer rows.
     */
    private final static int REQUEST_BLUETOOTH_OPEN_CODE=1;
    /**
     * Used for the enable prompt raised from the placeholder entry at index 0.
     */
    private final static int REQUEST_BLUETOOTH_OPEN_AND_TO_SCAN_CODE=2;

    private MyPrinterAdapter myPrinterAdapter;
    /**
     * Shown by connectSelectedPrintDevice; the SPP callbacks dismiss it when the link to the saved
     * device changes.
     */
    private NewProgressDialog connectingDialog;
    /**
     * The printer tapped while Bluetooth was off, connected once the prompt turns it on;
     * NO_POSITION when none.
     */
    private int pendingConnectPosition = RecyclerView.NO_POSITION;

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_my_printer;
    }

    @Override
    protected int getShowStatusBarRootID() {
        return R.id.ll_my_printer;
    }

    @Override
    protected void initViews() {

        //蓝牙连接提示
        connectingDialog = new NewProgressDialog(this, getString(R.string.connection));
        connectingDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // When the dialog goes away without a link, for instance because the user
                // cancelled it mid-attempt, the pending connection is closed rather than left
                // half-open.
                if(!BluetoothUtil.getInstance().isConnected()){
                    LogUtils.i("ondismiss");
                    AppUtil.closeBluetoothConnect();
                }
            }
        });
        tvTitle.setText(getString(R.string.my_printer));
        initRecyclerView();
        initBluetooth();
    }

    @Override
    protected void initData() {

    }

    private void initRecyclerView() {
        // Two vertical columns; GAP_HANDLING_NONE keeps items from being moved between spans to
        // fill gaps.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        staggeredGridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        rvRecyclerView.setLayoutManager(staggeredGridLayoutManager);
        // The spacings are given in dp (17, 10 and 11) and converted to pixels for the current
        // screen density.
        rvRecyclerView.addItemDecoration(new StaggeredDividerItemDecoration(DpUtil.dip2px(this, 17),
                DpUtil.dip2px(this, 10),DpUtil.dip2px(this,11)));
        //加载适配器
        myPrinterAdapter = new MyPrinterAdapter(new ArrayList<>());
        myPrinterAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int positon) {
                // Repeated fast taps on the same view are dropped, so one tap cannot start two
                // connects or deletes.
                if (ClickUtils.isFastClick(view)){
                    return;
                }
                switch (view.getId()) {
                    case R.id.iv_delete_device:
                        onPrinterDelete(positon);
                        break;
                    case R.id.btn_connect:
                        connectSelectedPrintDevice(positon);
                        break;
                    case R.id.ll_add_printer:
                        startActivity(new Intent(MyPrinterActivity.this, PrinterConnectionActivity.class));
                        break;
                    case R.id.btn_break:
                        // The flag is set before closing, so the Bluetooth-on receiver and
                        // initBluetooth do not reconnect this printer later.
                        AppUtil.setDisconnectFromUser(true);
                        AppUtil.closeBluetoothConnect();
                        break;
                }
            }
        });
        rvRecyclerView.setAdapter(myPrinterAdapter);
        // Child clicks reach the listener above only for the ids listed here.
        myPrinterAdapter.addChildClickViewIds(R.id.ll_add_printer, R.id.iv_delete_device, R.id.btn_break, R.id.btn_connect);
        ///条目点击
        myPrinterAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                if (isFinishing()){
                    return;
                }
                // Index 0 is the placeholder added by getBlueTooch; tapping it requires location
                // services first and then only asks to switch Bluetooth on.
                if (position == 0) {
                    if (!LocationUtils.isGpsEnabled()) {
                        DialogUtils.showConfirmDialog(MyPrinterActivity.this,
                                R.string.request_location_permission,
                                R.string.request_location_permission_content,
                                R.string.no_setting,
                                R.string.do_setting,
                                new DialogUtils.OnSelectedListener() {
                                    @Override
                                    public void onConfirm() {
                                        LocationUtils.openGpsSettings();
                                    }

                                    @Override
                                    public void onCancel() {

                                    }
                                });
                        // No permission request is made until location is enabled, so the user has
                        // to tap the entry again after returning from settings.
                        return;
                    }
                    PermissionUtils.requestBluetoothPermission(MyPrinterActivity.this.getActivity(), new OnPermissionCallback() {
                        @Override
                        public void onGranted(List<String> permissions, boolean all) {
                            if (all) {
                                // If Bluetooth is already on, this path does nothing further.
                                if (!BluetoothAdapter.getDefaultAdapter().isEnabled()) {
                                    Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                                    startActivityForResult(intent,REQUEST_BLUETOOTH_OPEN_AND_TO_SCAN_CODE);
                                }
                            }
                        }

                        @Override
                        public void onDenied(List<String> permissions, boolean never) {
                            // never means the permission was denied permanently, so only the app's
                            // settings page can grant it now.
                            if (never) {
                                DialogUtils.showConfirmDialog(MyPrinterActivity.this,
                                        R.string.permission_request,
                                        R.string.bluetooth_permission_do_not_ask_again,
                                        R.string.cancel,
                                        R.string.do_setting,
                                        new DialogUtils.OnSelectedListener() {
                                            @Override
                                            public void onConfirm() {
                                                XXPermissions.startPermissionActivity(MyPrinterActivity.this.getActivity(), permissions);
                                            }
                                            @Override
                                            public void onCancel() {
                                                ToastUtil.show(R.string.bluetooth_permission_fail);
                                            }
                                        }
                                );
                            } else {
                                ToastUtil.show(R.string.bluetooth_permission_fail);
                            }
                        }

                    });
                } else {
                    PermissionUtils.requestBluetoothPermission(MyPrinterActivity.this.getActivity(), new OnPermissionCallback() {
                        @Override
                        public void onGranted(List<String> permissions, boolean all) {
                            if (all) {
                                if (BluetoothAdapter.getDefaultAdapter().isEnabled()) {
                                    // The adapter position is passed on directly, since list
                                    // entries and adapter data share the same indices.
                                    connectSelectedPrintDevice(position);
                                } else {
                                    // Saved so that onActivityResult can connect this same row
                                    // once the user allows Bluetooth.
                                    pendingConnectPosition = position;
                                    Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                                    startActivityForResult(intent, REQUEST_BLUETOOTH_OPEN_CODE);
                                }
                            }
                        }

                        @Override
                        public void onDenied(List<String> permissions, boolean never) {
                            if (never) {
                                DialogUtils.showConfirmDialog(MyPrinterActivity.this,
                                        R.string.permission_request,
                                        R.string.bluetooth_permission_do_not_ask_again,
                                        R.string.cancel,
                                        R.string.do_setting,
                                        new DialogUtils.OnSelectedListener() {
                                            @Override
                                            public void onConfirm() {
                                                XXPermissions.startPermissionActivity(MyPrinterActivity.this.getActivity(), permissions);
                                            }

                                            @Override
                                            public void onCancel() {
                                                ToastUtil.show(R.string.bluetooth_permission_fail);
                                            }
                                        }
                                );
                            } else {
                                ToastUtil.show(R.string.bluetooth_permission_fail);
                            }
                        }
                    });
                }
            }
        });
    }

    private void onPrinterDelete(int position) {
        DialogUtils.showConfirmDialog(this, R.string.are_you_sure_you_want_delete_printer, new DialogUtils.OnSelectedListener() {
            @Override
            public void onConfirm() {
                // The position comes from when the dialog was opened and is read only when the
                // user confirms.
                BlueTooch printerDevice = myPrinterAdapter.getData().get(position);
                String bluetoothAddress = MMKVUtils.getBluetoothAddress();
                // Deleting the printer that is saved as the current device also closes its link
                // and clears the saved address.
                if (printerDevice.getAdress().equals(bluetoothAddress)) {
                    CloseConnection();
                }
                myPrinterAdapter.removeAt(position);
                List<BlueTooch> printerDevices = new ArrayList<>(myPrinterAdapter.getData());
                // Drops the placeholder so it is never persisted; for example, data [placeholder,
                // A, B] with A deleted becomes [placeholder, B] and stores [B].
                printerDevices.remove(0);
                MMKVUtils.setPrinterList(JSON.toJSONString(printerDevices));
                myPrinterAdapter.notifyDataSetChanged();
            }

            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * 连接对应的设备
     */
    private void connectSelectedPrintDevice(int pos) {
        // pos indexes the adapter data, placeholder included, so real printers start at 1.
        BlueTooch blueTooch = myPrinterAdapter.getData().get(pos);
        String bluetoothAddress = MMKVUtils.getBluetoothAddress();
        //避免重复连接已经连接的设备
        if (blueTooch.getAdress().equals(bluetoothAddress)&&AppUtil.isBluetoothConnected()) {
            return;
        }
        // Checked again because this method is also reached from child clicks and from
        // onActivityResult, which do not request the permission.
        if (XXPermissions.isGranted(this, PermissionUtils.BLUETOOTH_PERMISSION)) {
            // Shown before connecting so the SPP callbacks can dismiss it when the link to this
            // address changes.
            connectingDialog.show();
            // Clearing the flag lets the Bluetooth-on receiver reconnect this printer later.
            AppUtil.setDisconnectFromUser(false);
            AppUtil.connectBluetooth(blueTooch.getName(), blueTooch.getAdress());
        } else {
            ToastUtil.show(R.string.bluetooth_permission_fail);
        }
    }


    private void CloseConnection() {
        LogUtils.i("clear connect device");
        // With the saved address cleared, the SPP callbacks no longer match it, and the flag set
        // below stops automatic reconnects.
        MMKVUtils.setBluetoothName("");
        MMKVUtils.setBluetoothAddress("");
        AppUtil.closeBluetoothConnect();
        AppUtil.setDisconnectFromUser(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloaded on every resume, so changes made to the stored list while another screen was in
        // front show up here.
        getBlueTooch();
    }

    private void getBlueTooch(){
        // The list is cleared and rebuilt, with the placeholder always at index 0; if the stored
        // JSON parses to null, only the placeholder remains.
        myPrinterAdapter.getData().clear();
        String printerList = MMKVUtils.getPrinterList();
        List<BlueTooch> list = JSON.parseArray(printerList, BlueTooch.class);
        myPrinterAdapter.addData(new BlueTooch());
        if (list!=null) {
            myPrinterAdapter.addData(list);
        }
        myPrinterAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //注销 EventBus
        EventBus.getDefault().unregister(this);
    }

    @OnClick(R.id.imgBack)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imgBack:
                finish();
                break;
        }
    }

    private void initBluetooth() {
        PermissionUtils.requestBluetoothPermission(getActivity(), new OnPermissionCallback() {
            @Override
            public void onGranted(List<String> permissions, boolean all) {
                if (all) {
                    if (BluetoothAdapter.getDefaultAdapter().isEnabled()) {
                        // A disconnect the user asked for is honoured: no reconnect, and no prompt.
                        if (!AppUtil.isDisconnectFromUser()) {
                            AppUtil.connectDeviceFromSharedPeferences();
                        }
                    } else {
                        Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                        // Same request code as for a tapped row, but pendingConnectPosition stays
                        // NO_POSITION, so onActivityResult reconnects the saved device instead.
                        startActivityForResult(intent, REQUEST_BLUETOOTH_OPEN_CODE);
                    }
                }
            }

            @Override
            public void onDenied(List<String> permissions, boolean never) {
                if (never) {
                    DialogUtils.showConfirmDialog(MyPrinterActivity.this,
                            R.string.permission_request,
                            R.string.bluetooth_permission_do_not_ask_again,
                            R.string.cancel,
                            R.string.do_setting,
                            new DialogUtils.OnSelectedListener() {
                                @Override
                                public void onConfirm() {
                                    XXPermissions.startPermissionActivity(MyPrinterActivity.this.getActivity(), permissions);
                                }

                                @Override
                                public void onCancel() {
                                    ToastUtil.show(R.string.bluetooth_permission_fail);
                                }
                            }
                    );
                } else {
                    ToastUtil.show(R.string.bluetooth_permission_fail);
                }
            }
        });
    }

    @Override
    public void sppConnected(BluetoothDevice device) {
        // Only events for the saved address close the dialog; every event refreshes the rows so
        // their connect and disconnect buttons follow the link state.
        if (TextUtils.equals(device.getAddress(), MMKVUtils.getBluetoothAddress())) {
            connectingDialog.dismiss();
        }
        myPrinterAdapter.notifyDataSetChanged();
    }


    @Override
    public void sppDisconnected(String address) {
        if (TextUtils.equals(address, MMKVUtils.getBluetoothAddress())) {
            connectingDialog.dismiss();
        }
        myPrinterAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_BLUETOOTH_OPEN_CODE) {
            // The position is read and reset together, so a later result cannot reuse a stale row.
            int position = pendingConnectPosition;
            pendingConnectPosition = RecyclerView.NO_POSITION;
            // position > 0 rules out both NO_POSITION (-1) and the placeholder at 0; for example,
            // row 2 tapped while Bluetooth was off is stored as 2 and connected here after
            // RESULT_OK.
            if (resultCode == RESULT_OK) {
                // Bluetooth was switched on from the prompt: the printer tapped for it is
                // connected; else the saved device is reconnected when the permission is still
                // granted and the user has not disconnected it.
                if (position > 0) {
                    connectSelectedPrintDevice(position);
                } else if (XXPermissions.isGranted(this, PermissionUtils.BLUETOOTH_PERMISSION)
                        && !AppUtil.isDisconnectFromUser()) {
                    AppUtil.connectDeviceFromSharedPeferences();
                }
            }
        }
    }
}
