package com.caltavan.app.module.connect.adapter;

import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.caltavan.app.R;
import com.caltavan.app.bean.BlueTooch;
import com.caltavan.app.databinding.ListviewItemMyPrinterBinding;
import com.caltavan.app.utils.AppUtil;
import com.caltavan.app.utils.MMKVUtils;

import java.util.List;

/**
 * The printer grid: an empty BlueTooch (position 0) is the add tile, every other one a saved
 * printer with its name, address and state. The saved printer that is the current one
 * (MMKVUtils' address) while the link is up shows as connected with the disconnect button;
 * the others show the connect button.
 */
public class MyPrinterAdapter extends BaseQuickAdapter<BlueTooch, BaseViewHolder> {

    public MyPrinterAdapter(List<BlueTooch> data) {
        super(R.layout.listview_item_my_printer, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BlueTooch item) {
        ListviewItemMyPrinterBinding binding = ListviewItemMyPrinterBinding.bind(helper.itemView);
        // An empty address marks the add tile. The device part is hidden, and nothing else is
        // bound.
        if (TextUtils.isEmpty(item.getAdress())) {
            binding.llAddPrinter.setVisibility(View.VISIBLE);
            binding.llDevice.setVisibility(View.GONE);
            return;
        }
        binding.llAddPrinter.setVisibility(View.GONE);
        binding.llDevice.setVisibility(View.VISIBLE);
        binding.tvDeviceName.setText(item.getName());
        binding.tvDeviceMac.setText(item.getAdress());
        // Both checks are needed. The address alone would still show connected after the link
        // drops; the link state alone would mark every saved printer.
        boolean connected = item.getAdress().equals(MMKVUtils.getBluetoothAddress())
                && AppUtil.isBluetoothConnected();
        binding.ivDeviceImg.setImageResource(connected ? R.mipmap.print_connected : R.mipmap.print_noconnect);
        binding.tvConnectionStatus.setText(connected ? "已连接" : "未连接");
        // Each branch sets both views, because rows are recycled and keep the visibilities of
        // their last printer.
        binding.btnConnect.setVisibility(connected ? View.GONE : View.VISIBLE);
        binding.btnBreak.setVisibility(connected ? View.VISIBLE : View.GONE);
    }
}
