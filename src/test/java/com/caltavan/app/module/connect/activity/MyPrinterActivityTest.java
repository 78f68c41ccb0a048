package com.caltavan.app.module.connect.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.caltavan.app.JobTestBase;
import com.caltavan.app.R;
import com.caltavan.app.utils.AppUtil;
import com.caltavan.app.utils.MMKVUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Job 11: a printer found by the scan is connected, saved and listed; disconnect, connect, delete. */
public class MyPrinterActivityTest extends JobTestBase {
    private static final String MAC = "00:11:22:33:44:20";

    @Before
    public void printerNearby() {
        printerNearby(MAC);
    }

    @Test
    public void scannedPrinterIsConnectedSavedAndListedThenDisconnectedConnectedAndDeleted() {
        click(signInAsAdmin(newPhone()), R.id.iv_device_list);
        ActivityController<MyPrinterActivity> screen = Robolectric.buildActivity(MyPrinterActivity.class,
                shadowOf(app).getNextStartedActivity()).setup();
        RecyclerView printers = screen.get().findViewById(R.id.rv_recycler_view);
        assertEquals(1, printers.getAdapter().getItemCount());

        item(printers, 0).findViewById(R.id.ll_add_printer).performClick();
        PrinterConnectionActivity scan = next(PrinterConnectionActivity.class);
        RecyclerView found = scan.findViewById(R.id.rv_recycler_view);
        waitUntil("the printer found", () -> found.getAdapter().getItemCount() == 1);
        assertEquals("PT-112DC", ((TextView) item(found, 0).findViewById(R.id.blueName)).getText().toString());
        item(found, 0).performClick();
        assertTrue(scan.isFinishing());
        waitUntil("the printer connected", AppUtil::isBluetoothConnected);

        screen.pause().resume();
        assertEquals(2, printers.getAdapter().getItemCount());
        assertEquals("PT-112DC", text(printers, R.id.tv_device_name));
        assertEquals(MAC, text(printers, R.id.tv_device_mac));
        assertEquals("已连接", text(printers, R.id.tv_connection_status));

        item(printers, 1).findViewById(R.id.btn_break).performClick();
        waitUntil("the printer disconnected", () -> "未连接".equals(text(printers, R.id.tv_connection_status)));
        assertTrue(AppUtil.isDisconnectFromUser());

        item(printers, 1).findViewById(R.id.btn_connect).performClick();
        Dialog connecting = ShadowDialog.getLatestDialog();
        waitUntil("the printer connected again", () -> "已连接".equals(text(printers, R.id.tv_connection_status)));
        assertFalse(connecting.isShowing());
        assertEquals(View.VISIBLE, item(printers, 1).findViewById(R.id.btn_break).getVisibility());

        item(printers, 1).findViewById(R.id.iv_delete_device).performClick();
        idle();
        click(screen.get(), R.id.tv_confirm);
        assertEquals(1, printers.getAdapter().getItemCount());
        assertEquals("[]", MMKVUtils.getPrinterList());
        assertEquals("", MMKVUtils.getBluetoothAddress());
        waitUntil("the link closed", () -> !AppUtil.isBluetoothConnected());
    }

    /** The item view at this position, laid out as the list shows it. */
    private static View item(RecyclerView list, int position) {
        idle();
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(RecyclerView list, int id) {
        return ((TextView) item(list, 1).findViewById(id)).getText().toString();
    }
}
