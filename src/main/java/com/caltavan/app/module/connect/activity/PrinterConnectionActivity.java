/*
 * Lists Bluetooth printers found by the telrovex SDK's scan and saves the one the user taps.
 * initData starts searchDevices. It gets the permission, switches Bluetooth on if needed, and then
 * calls startScan. The SDK's callback feeds onDeviceFound on the UI thread, which fills both the
 * adapter and rssiMap. A tap runs connectDevice, which stops the scan, connects through AppUtil,
 * adds the printer to the stored JSON list by address and finishes. onDestroy stops the scan and
 * clears the callback, because BluetoothUtil is a shared instance.
 */
package com.caltavan.app.module.connect.activity;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.telrovex.sdk.BluetoothUtil;
import com.telrovex.sdk.callback.DeviceFoundImp;
import com.caltavan.app.R;
import com.caltavan.app.base.BaseActivity;
import com.caltavan.app.bean.BlueTooch;
import com.caltavan.app.databinding.ActivityPrinterConnectionBinding;
import com.caltavan.app.databinding.ListviewItemPrinterConnectionBinding;
import com.caltavan.app.utils.AppUtil;
import com.caltavan.app.utils.DialogUtils;
import com.caltavan.app.utils.MMKVUtils;
import com.caltavan.app.utils.PermissionUtils;
import com.caltavan.app.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 添加打印机: scans for Bluetooth printers and lists the named ones, each address once. A tap
 * connects to that printer, adds it to the saved printer list (MMKVUtils' JSON array of BlueTooch)
 * unless its address is there already, and closes; MyPrinterActivity reloads the list on resume.
 */
public class PrinterConnectionActivity extends BaseActivity {

    /**
     * Matched in onActivityResult to know the result comes from the Bluetooth enable request.
     */
    private final static int REQUEST_BLUETOOTH_OPEN_CODE = 1;

    private ActivityPrinterConnectionBinding binding;
    /**
     * Holds the BluetoothDevice rows. Their signal strengths live apart in rssiMap, so a new
     * reading needs no new row.
     */
    private BaseQuickAdapter<BluetoothDevice, BaseViewHolder> deviceAdapter;
    /** Signal strength of each listed device, by address. */
    private final Map<String, Integer> rssiMap = new HashMap<>();

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_printer_connection;
    }

    @Override
    protected void initViews() {
        // Binds to the first child of the window's content frame, which is the root of this
        // activity's layout.
        binding = ActivityPrinterConnectionBinding.bind(
                ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0));
        findViewById(R.id.imgBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.rvRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        deviceAdapter = new BaseQuickAdapter<BluetoothDevice, BaseViewHolder>(R.layout.listview_item_printer_connection) {
            @Override
            protected void convert(BaseViewHolder helper, BluetoothDevice device) {
                ListviewItemPrinterConnectionBinding itemBinding =
                        ListviewItemPrinterConnectionBinding.bind(helper.itemView);
                itemBinding.blueName.setText(device.getName());
                // Reads the strength by address at bind time, so after notifyDataSetChanged each
                // row shows the latest reading.
                itemBinding.tvRssi.setText(rssiMap.get(device.getAddress()) + "dBm");
            }
        };
        deviceAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                connectDevice(deviceAdapter.getItem(position));
            }
        });
        binding.rvRecyclerView.setAdapter(deviceAdapter);
        binding.btnSearchAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchDevices();
            }
        });
        // The SDK may report devices off the main thread. Each report is posted to the UI thread
        // because the adapter and rssiMap are only touched there.
        BluetoothUtil.getInstance().setDeviceFoundImp(new DeviceFoundImp() {
            @Override
            public void sppDeviceFound(final BluetoothDevice device, final int rssi) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        onDeviceFound(device, rssi);
                    }
                });
            }
        });
    }

    @Override
    protected void initData() {
        searchDevices();
    }

    private void onDeviceFound(BluetoothDevice device, int rssi) {
        // Reports that arrive after the activity is gone are dropped, and devices without a name
        // are never listed.
        if (!isActivitySurvival || TextUtils.isEmpty(device.getName())) {
            return;
        }
        // Checked before put so the first report adds a row and later ones only refresh it. For
        // example, a first report for address X at -60 adds X; a second at -55 updates the map and
        // redraws the rows.
        boolean known = rssiMap.containsKey(device.getAddress());
        rssiMap.put(device.getAddress(), rssi);
        if (known) {
            deviceAdapter.notifyDataSetChanged();
        } else {
            deviceAdapter.addData(device);
        }
    }

    /**
     * Clears the list and scans anew, once the Bluetooth permission is granted and Bluetooth is
     * on (the user is asked to switch it on otherwise).
     */
    private void searchDevices() {
        PermissionUtils.requestBluetoothPermission(getActivity(), new OnPermissionCallback() {
            @Override
            public void onGranted(List<String> permissions, boolean all) {
                // A partial grant does nothing, so no scan starts without every requested
                // permission.
                if (all) {
                    if (BluetoothAdapter.getDefaultAdapter().isEnabled()) {
                        startScan();
                    } else {
                        // The user is asked to switch Bluetooth on; only a RESULT_OK answer starts
                        // the scan, in onActivityResult.
                        Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                        startActivityForResult(intent, REQUEST_BLUETOOTH_OPEN_CODE);
                    }
                }
            }

            @Override
            public void onDenied(List<String> permissions, boolean never) {
                // After a permanent denial the system no longer asks, so the dialog offers the
                // app's permission settings instead.
                if (never) {
                    DialogUtils.showConfirmDialog(PrinterConnectionActivity.this,
                            R.string.permission_request,
                            R.string.bluetooth_permission_do_not_ask_again,
                            R.string.cancel,
                            R.string.do_setting,
                            new DialogUtils.OnSelectedListener() {
                                @Override
                                public void onConfirm() {
                                    XXPermissions.startPermissionActivity(PrinterConnectionActivity.this.getActivity(), permissions);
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

    private void startScan() {
        // Stops any running scan first so a rescan starts fresh. Clearing the map and the list
        // drops devices from the last scan.
        BluetoothUtil.getInstance().stopScan();
        rssiMap.clear();
        deviceAdapter.setList(null);
        BluetoothUtil.getInstance().startScan();
    }

    /**
     * Connects to the device as the current printer, saves it to the printer list and closes.
     */
    private void connectDevice(BluetoothDevice device) {
        // The scan is stopped before connecting, and it does not resume after the activity closes.
        BluetoothUtil.getInstance().stopScan();
        String name = device.getName();
        String address = device.getAddress();
        // A deliberate connect lets automatic reconnection work again.
        AppUtil.setDisconnectFromUser(false);
        AppUtil.connectBluetooth(name, address);

        // The stored list is parsed as BlueTooch entries, and a null result is treated as an empty
        // list.
        List<BlueTooch> printers = JSON.parseArray(MMKVUtils.getPrinterList(), BlueTooch.class);
        if (printers == null) {
            printers = new ArrayList<>();
        }
        boolean saved = false;
        for (BlueTooch printer : printers) {
            // Matching is by address only, so a known printer keeps the name it was first saved
            // with.
            if (address.equals(printer.getAdress())) {
                saved = true;
                break;
            }
        }
        if (!saved) {
            printers.add(new BlueTooch(name, address));
            // The stored list is rewritten only when a printer was added.
            MMKVUtils.setPrinterList(JSON.toJSONString(printers));
        }
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelling the enable request leaves the list empty until the user taps search again.
        if (requestCode == REQUEST_BLUETOOTH_OPEN_CODE && resultCode == RESULT_OK) {
            startScan();
        }
    }

    @Override
    protected void onDestroy() {
        // The callback is cleared so the shared BluetoothUtil cannot call back into this destroyed
        // activity.
        BluetoothUtil.getInstance().stopScan();
        BluetoothUtil.getInstance().setDeviceFoundImp(null);
        super.onDestroy();
    }
}
