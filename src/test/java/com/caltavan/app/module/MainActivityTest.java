/*
 * Drives MainActivity through the JobTestBase helpers, with users, organisations and waste created
 * on the test backend for each test. The first test checks that bottom-bar taps and a simulated
 * swipe on the ViewPager keep the current page and the selected bar child equal, and that the
 * ledger tab only loads its data once it is shown, and only once. The second sends Bluetooth state
 * broadcasts with the saved printer bonded and checks that reconnecting depends on AppUtil's
 * disconnect-from-user flag. The @After hook clears the saved printer address so it does not carry
 * into later tests.
 */
package com.caltavan.app.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.caltavan.app.JobTestBase;
import com.caltavan.app.R;
import com.caltavan.app.utils.AppUtil;
import com.caltavan.app.utils.MMKVUtils;
import com.caltavan.app.utils.PermissionUtils;

import org.junit.After;
import org.junit.Test;

import java.time.Duration;
import java.util.Collections;

/** The bottom bar and the pager move together, each tab loads once, Bluetooth on and off. */
public class MainActivityTest extends JobTestBase {
    /**
     * Stored as the saved printer and bonded on the shadow adapter in the Bluetooth test.
     */
    private static final String MAC = "00:11:22:33:44:06";

    @After
    public void forgetPrinter() {
        MMKVUtils.setBluetoothAddress("");
    }

    /**
     * Besides the page, exactly the bar child at that index must be selected: for position 2,
     * children 0 and 1 are unselected and child 2 is selected.
     */
    private static void assertTab(ViewPager pager, ViewGroup bar, int position) {
        assertEquals(position, pager.getCurrentItem());
        for (int i = 0; i < bar.getChildCount(); i++) {
            assertEquals("tab " + i, i == position, bar.getChildAt(i).isSelected());
        }
    }

    @Test
    public void tapAndSwipeKeepBarAndPagerTogetherAndEachTabLoadsOnce() {
        String phone = newPhone();
        backend.createUser(phone, PASSWORD, "王五");
        int org = backend.createOrganization(phone, "主页公司", "91110000" + phone.substring(1), 1);
        backend.addWaste(org, "废矿物油", "900-214-08", 2, 3);
        MainActivity main = signIn(phone, PASSWORD);
        ViewPager pager = main.findViewById(R.id.viewPager);
        ViewGroup bar = main.findViewById(R.id.bbl);
        TextView ledgerFrom = main.findViewById(R.id.startingTime);
        RecyclerView homeList = main.findViewById(R.id.rvWasteType);
        assertTab(pager, bar, 0);
        waitUntil("the home tab's list", () -> homeList.getAdapter().getItemCount() == 2);
        assertEquals("the ledger tab waits until shown", "开始日期", ledgerFrom.getText().toString());

        bar.getChildAt(2).performClick();
        idle();
        assertTab(pager, bar, 2);
        // A swipe to the right brings back the page before.
        pager.beginFakeDrag();
        // Drags more than half the page width to the right, so on release the pager is expected to
        // settle on the previous page, 1, rather than snap back to 2.
        pager.fakeDragBy(pager.getWidth() * 0.6f);
        pager.endFakeDrag();
        // The settling scroll ends on later frames, which the host does not draw: run them.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        pager.computeScroll();
        pager.computeScroll();
        idle();
        assertTab(pager, bar, 1);
        // The start date leaves its placeholder only after the tab has been shown, which proves it
        // did not load earlier.
        waitUntil("the ledger tab's range", () -> !"开始日期".equals(ledgerFrom.getText().toString()));

        bar.getChildAt(0).performClick();
        idle();
        assertTab(pager, bar, 0);
        bar.getChildAt(1).performClick();
        idle();
        assertTab(pager, bar, 1);
        // A second lazyInit would have listed the ranges twice.
        click(main, R.id.select_data);
        RecyclerView ranges = main.findViewById(R.id.recyclerView);
        // Five is the count after one listing; listing twice would give ten.
        assertEquals(5, ranges.getAdapter().getItemCount());
    }

    /**
     * Sets the shadow adapter's enabled flag before broadcasting, so a receiver that asks the
     * adapter sees the same state as the broadcast's extra.
     */
    private void bluetooth(BluetoothAdapter adapter, int state) {
        shadowOf(adapter).setEnabled(state == BluetoothAdapter.STATE_ON);
        app.sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED).putExtra(BluetoothAdapter.EXTRA_STATE, state));
        idle();
    }

    @Test
    public void bluetoothBackOnReconnectsTheSavedPrinterUnlessTheUserDisconnected() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // The saved address is bonded so the app can find the device to reconnect, and the
        // permission grant lets it use Bluetooth.
        shadowOf(adapter).setBondedDevices(Collections.singleton(adapter.getRemoteDevice(MAC)));
        shadowOf(app).grantPermissions(PermissionUtils.BLUETOOTH_PERMISSION);
        MMKVUtils.setBluetoothAddress(MAC);
        signInAsAdmin(newPhone());
        bluetooth(adapter, BluetoothAdapter.STATE_ON);
        waitUntil("the saved printer", AppUtil::isBluetoothConnected);

        // Off drops the link; back on it stays down after the user's own disconnect.
        bluetooth(adapter, BluetoothAdapter.STATE_OFF);
        // Set while Bluetooth is off; the check after the next STATE_ON runs right after idle,
        // with no wait, so any reconnect would have to start in that broadcast's handling.
        AppUtil.setDisconnectFromUser(true);
        bluetooth(adapter, BluetoothAdapter.STATE_ON);
        assertFalse(AppUtil.isBluetoothConnected());

        // With the flag cleared, cycling off and on again has to bring the saved printer back.
        AppUtil.setDisconnectFromUser(false);
        bluetooth(adapter, BluetoothAdapter.STATE_OFF);
        bluetooth(adapter, BluetoothAdapter.STATE_ON);
        waitUntil("the saved printer again", AppUtil::isBluetoothConnected);
    }
}
