/*
 * Exercises the printer screens against a simulated nearby printer that @Before sets up through
 * JobTestBase. The first test goes from the home device icon to MyPrinterActivity, scans and picks
 * the printer in PrinterConnectionActivity, then follows the saved row's name, address and status
 * through disconnect, reconnect and delete, along with what is stored in MMKV. The second saves
 * two printers with Bluetooth off and checks that the printer tapped while the enable prompt is
 * pending is the one connected once the prompt returns RESULT_OK. The item helper lays out the
 * RecyclerView by hand because rows only get view holders after layout.
 */
package com.caltavan.app.module.connect.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.caltavan.app.JobTestBase;
import com.alibaba.fastjson.JSON;
import com.caltavan.app.R;
import com.caltavan.app.bean.BlueTooch;
import com.caltavan.app.utils.AppUtil;
import com.caltavan.app.utils.MMKVUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Set;

/** A printer found by the scan is connected, saved and listed; disconnect, connect, delete. */
public class MyPrinterActivityTest extends JobTestBase {
    /**
     * Address of the simulated printer: the scan finds it, and it becomes the saved address.
     */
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
        // One row before any printer is saved: row 0 holds the add-printer control, and saved
        // printers follow from row 1.
        assertEquals(1, printers.getAdapter().getItemCount());

        item(printers, 0).findViewById(R.id.ll_add_printer).performClick();
        PrinterConnectionActivity scan = next(PrinterConnectionActivity.class);
        RecyclerView found = scan.findViewById(R.id.rv_recycler_view);
        waitUntil("the printer found", () -> found.getAdapter().getItemCount() == 1);
        assertEquals("PT-112DC", ((TextView) item(found, 0).findViewById(R.id.blueName)).getText().toString());
        item(found, 0).performClick();
        // Picking a device closes the scan screen at once, before the connection is made, so the
        // connection is awaited afterwards.
        assertTrue(scan.isFinishing());
        waitUntil("the printer connected", AppUtil::isBluetoothConnected);

        // The saved printer is expected as row 1 after the screen is paused and resumed.
        screen.pause().resume();
        assertEquals(2, printers.getAdapter().getItemCount());
        assertEquals("PT-112DC", text(printers, R.id.tv_device_name));
        assertEquals(MAC, text(printers, R.id.tv_device_mac));
        assertEquals("已连接", text(printers, R.id.tv_connection_status));

        // The disconnect button must mark the disconnect as the user's own, which the later reopen
        // relies on.
        item(printers, 1).findViewById(R.id.btn_break).performClick();
        waitUntil("the printer disconnected", () -> "未连接".equals(text(printers, R.id.tv_connection_status)));
        assertTrue(AppUtil.isDisconnectFromUser());
        // Opened again with Bluetooth on: the user's disconnect stands, with no prompt to turn it on.
        while (shadowOf(app).getNextStartedActivity() != null) {
            // Screens started before.
        }
        // The queue was drained first, so the null check below only sees what this fresh screen
        // starts: no request to turn Bluetooth on.
        ActivityController<MyPrinterActivity> again = Robolectric.buildActivity(MyPrinterActivity.class).setup();
        assertNull(shadowOf(app).getNextStartedActivity());
        // The second screen is torn down at once so only the first screen's list is checked from
        // here on; the link must still be down.
        again.pause().stop().destroy();
        assertFalse(AppUtil.isBluetoothConnected());

        item(printers, 1).findViewById(R.id.btn_connect).performClick();
        // Taken right after the tap as the connecting dialog, which must be closed once the row
        // reads as connected.
        Dialog connecting = ShadowDialog.getLatestDialog();
        waitUntil("the printer connected again", () -> "已连接".equals(text(printers, R.id.tv_connection_status)));
        assertFalse(connecting.isShowing());
        assertEquals(View.VISIBLE, item(printers, 1).findViewById(R.id.btn_break).getVisibility());

        item(printers, 1).findViewById(R.id.iv_delete_device).performClick();
        idle();
        // Confirming removes the only saved printer: the stored list becomes an empty JSON array,
        // the saved address becomes empty, and the link closes.
        click(screen.get(), R.id.tv_confirm);
        assertEquals(1, printers.getAdapter().getItemCount());
        assertEquals("[]", MMKVUtils.getPrinterList());
        assertEquals("", MMKVUtils.getBluetoothAddress());
        waitUntil("the link closed", () -> !AppUtil.isBluetoothConnected());
    }

    @Test
    public void printerTappedWithBluetoothOffIsTheOneConnectedOnceItIsOn() {
        String other = "00:11:22:33:44:21";
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        BluetoothDevice second = adapter.getRemoteDevice(other);
        shadowOf(second).setName("PT-112DC");
        // Both devices are bonded and saved under the same name with the first one current, so the
        // rows differ only by address.
        shadowOf(adapter).setBondedDevices(Set.of(adapter.getRemoteDevice(MAC), second));
        MMKVUtils.setPrinterList(JSON.toJSONString(List.of(new BlueTooch("PT-112DC", MAC), new BlueTooch("PT-112DC", other))));
        MMKVUtils.setBluetoothName("PT-112DC");
        MMKVUtils.setBluetoothAddress(MAC);
        // Disabled before the screen starts, so opening it asks for Bluetooth, the request
        // consumed by the check below.
        shadowOf(adapter).setEnabled(false);

        MyPrinterActivity screen = start(MyPrinterActivity.class);
        // Opened with Bluetooth off, it asks to turn it on; the user taps the second printer instead.
        assertTrue(shadowOf(screen).getNextStartedActivityForResult() != null);
        // Row 2 is the second saved printer, since row 0 is the add control and row 1 the first
        // printer.
        item(screen.findViewById(R.id.rv_recycler_view), 2).performClick();
        idle();
        // The tap while Bluetooth is off starts a new enable request; its intent is returned as
        // the result below.
        Intent prompt = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, prompt.getAction());
        shadowOf(adapter).setEnabled(true);
        // The adapter is enabled before the OK result is delivered, and the printer connected must
        // be the one tapped, not the one saved before.
        shadowOf(screen).receiveResult(prompt, Activity.RESULT_OK, null);
        waitUntil("the printer connected", AppUtil::isBluetoothConnected);
        assertEquals(other, MMKVUtils.getBluetoothAddress());
    }

    /** The item view at this position, laid out as the list shows it. */
    private static View item(RecyclerView list, int position) {
        // Runs pending tasks so the adapter holds its data, then measures with unspecified specs
        // and lays out on a 1000 by 2000 area; findViewHolderForAdapterPosition returns null for
        // rows that are not laid out.
        idle();
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Always reads row 1, the first saved printer, which is the only saved row in the test that
     * uses it.
     */
    private static String text(RecyclerView list, int id) {
        return ((TextView) item(list, 1).findViewById(id)).getText().toString();
    }
}
