/*
 * Drives the waste output registration screen against the test backend. The path runs from a
 * home-tab tile through the form, its date-time picker and the confirm dialog to the ledger entry
 * that is created, then back. Other tests start the screen directly with a WasterBean extra to
 * check the validation toasts. They also open an existing entry in edit mode from the ledger
 * screen and hand the result back by hand to trigger a reload. A last test checks that a ledger
 * screen whose entry never loaded ignores the edit and print taps.
 */
package com.caltavan.app.module.home.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.NumberPicker;
import android.widget.TimePicker;

import androidx.recyclerview.widget.RecyclerView;

import com.caltavan.app.JobTestBase;
import com.caltavan.app.R;
import com.caltavan.app.bean.WasterBean;
import com.caltavan.app.module.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/**
 * An output registered from a home-tab category opens its ledger entry. The entry
 * edited (and reloaded), then on to printing.
 */
public class WasteInformationActivityTest extends JobTestBase {

    /**
     * The date-time picker is the most recent dialog, and its decor view is searched for the
     * pickers and the confirm button.
     */
    private static View picker() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /**
     * Submitting takes two taps: the submit button, then the confirm view in the dialog that
     * follows.
     */
    private static void submit(Activity activity) {
        click(activity, R.id.btn_submit);
        click(activity, R.id.tv_confirm);
    }

    private static void tapCategory(MainActivity main) {
        RecyclerView list = main.findViewById(R.id.rvWasteType);
        // One category gives two items: its tile and the trailing add tile that HomeFragmentTest
        // also counts. The first holder must also be laid out before it can be clicked.
        waitUntil("the categories", () -> list.getAdapter().getItemCount() == 2
                && list.findViewHolderForAdapterPosition(0) != null);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
    }

    @Test
    public void outputSavedOpensItsLedgerEntry() {
        String phone = newPhone();
        backend.createUser(phone, PASSWORD, "管理员");
        // Eight fixed characters plus the phone without its first digit give a credit code that is
        // unique per phone. With an 11-digit phone the code is 18 characters long.
        int organization = backend.createOrganization(phone, "产废公司", "91110000" + phone.substring(1), 1);
        backend.addWaste(organization, "废机油", "900-249-08", 2, 3);
        MainActivity main = signIn(phone, PASSWORD);

        tapCategory(main);
        WasteInformationActivity info = next(WasteInformationActivity.class);
        assertEquals("废机油(900-249-08)", text(info, R.id.waste_name));
        assertEquals("千克", text(info, R.id.waste_unit));
        // Submitting waits for amount, handler and phone.
        assertFalse(info.findViewById(R.id.btn_submit).isEnabled());
        type(info, R.id.generationNumber, "12.5");
        type(info, R.id.waster_handled_by, "张三");
        assertFalse(info.findViewById(R.id.btn_submit).isEnabled());
        type(info, R.id.Telephone, "13800000001");
        assertTrue(info.findViewById(R.id.btn_submit).isEnabled());
        type(info, R.id.writer_noter, "桶装");
        click(info, R.id.output_time);
        DatePicker date = find(picker(), DatePicker.class, null);
        // DatePicker months count from zero, so month 2 here appears as 03 in the field checked
        // below.
        date.updateDate(2024, 2, 5);
        find(picker(), TimePicker.class, null).setHour(9);
        find(picker(), TimePicker.class, null).setMinute(7);
        // The seconds wheel is neither a DatePicker nor a TimePicker, so it is reached through the
        // date picker's parent layout.
        ViewGroup wheels = (ViewGroup) date.getParent();
        // The seconds wheel comes last.
        ((NumberPicker) wheels.getChildAt(wheels.getChildCount() - 1)).setValue(2);
        find(picker(), Button.class, "确定").performClick();
        // The field shows date parts joined by dots and a zero-padded time. For example, hour 9
        // and minute 7 appear as 09:07.
        assertEquals("2024.03.05 09:07:02", text(info, R.id.output_time));

        submit(info);
        WasteLedgerActivity ledger = next(WasteLedgerActivity.class);
        // The ledger screen loads the new entry asynchronously. Waiting for the amount makes sure
        // the other fields are filled before they are read.
        waitUntil("the entry", () -> text(ledger, R.id.generationNumber).equals("12.5"));
        assertEquals("废机油(900-249-08)", text(ledger, R.id.waste_name));
        assertEquals("千克", text(ledger, R.id.waste_unit));
        assertEquals("2024.03.05 09:07:02", text(ledger, R.id.output_time));
        assertEquals("张三 13800000001 桶装", text(ledger, R.id.waster_handled_by) + " "
                + text(ledger, R.id.Telephone) + " " + text(ledger, R.id.writer_noter));
        // The identification code is the waste code's digits without dashes, then the two-digit
        // year, month and day of the picked time, then four more digits.
        assertTrue(text(ledger, R.id.number_identification_code).matches("90024908240305\\d{4}"));

        // Back from the entry closes the registration under it; the next one comes pre-filled.
        click(ledger, R.id.imgBack);
        // One back tap finishes both the ledger screen and the registration beneath it, so main is
        // on top again for the second tile tap.
        assertTrue(ledger.isFinishing() && info.isFinishing());
        tapCategory(main);
        WasteInformationActivity again = next(WasteInformationActivity.class);
        // Handler, phone and remarks carry over from the previous submission.
        assertEquals("张三 13800000001 桶装", text(again, R.id.waster_handled_by) + " "
                + text(again, R.id.Telephone) + " " + text(again, R.id.writer_noter));
    }

    @Test
    public void checksRefuseWithTheirToastAndSendNothing() {
        // A bare bean with only a unit is enough here, because every case is refused before
        // anything is sent.
        WasterBean waste = new WasterBean();
        waste.setWasteUnit(2);
        WasteInformationActivity info = start(WasteInformationActivity.class, new Intent().putExtra("WasteBean", waste));
        type(info, R.id.waster_handled_by, "张三");
        type(info, R.id.Telephone, "13800000001");
        // With the handler and phone filled, an empty amount still keeps submit disabled.
        type(info, R.id.generationNumber, "");
        assertFalse(info.findViewById(R.id.btn_submit).isEnabled());
        String range = "产生量，请输入0~10000的数值，最多3位小数";
        // Each row is amount, phone and expected toast: a value above 10000, a value with more
        // than three decimals, and a valid amount paired with a phone too short to pass.
        String[][] cases = {{"10001", "13800000001", range}, {"1.2345", "13800000001", range},
                {"12.5", "12345", info.getString(R.string.correct_number)}};
        for (String[] c : cases) {
            type(info, R.id.generationNumber, c[0]);
            type(info, R.id.Telephone, c[1]);
            submit(info);
            // The amount is used as the assertion message, so a failure names its case.
            assertEquals(c[0], c[2], toast());
        }
        // Unit 3 replaces the decimal rule with the whole-number toast.
        waste.setWasteUnit(3);
        WasteInformationActivity count = start(WasteInformationActivity.class, new Intent().putExtra("WasteBean", waste));
        type(count, R.id.generationNumber, "0");
        type(count, R.id.waster_handled_by, "张三");
        type(count, R.id.Telephone, "13800000001");
        submit(count);
        assertEquals("产生量，请输入0~10000的整数", toast());
        // idle runs pending work first, so a late start of any screen would still be caught by the
        // null check.
        idle();
        assertNull(next());
    }

    @Test
    public void editedEntryShowsTheNewValuesThenPrintingOpens() {
        signInAsAdmin(newPhone()).finish();
        // The entry's amount of 1500 is displayed with a grouping separator, which is why the wait
        // below matches that formatted text.
        int waste = backend.addWaste(app.getOrganization().getId(), "废活性炭", "900-039-49", 2, 1);
        int id = backend.addLedger(waste, 1500, "2024-05-06 10:00:00", "李四", "13800000002");
        WasteLedgerActivity ledger = start(WasteLedgerActivity.class, new Intent().putExtra("wasteLedgerId", id));
        waitUntil("the entry", () -> text(ledger, R.id.generationNumber).equals("1,500"));
        assertEquals("废活性炭(900-039-49) 2024.05.06 10:00:00 李四", text(ledger, R.id.waste_name) + " "
                + text(ledger, R.id.output_time) + " " + text(ledger, R.id.waster_handled_by));

        click(ledger, R.id.editWaste);
        WasteInformationActivity edit = next(WasteInformationActivity.class);
        // Edit mode retitles the screen, relabels submit, and shows the stored amount without
        // grouping.
        assertEquals("产废信息修改 保存 1500", text(edit, R.id.tvTitle) + " " + text(edit, R.id.btn_submit) + " "
                + text(edit, R.id.generationNumber));
        assertEquals(text(ledger, R.id.number_identification_code), text(edit, R.id.number_identification_code));
        // The picker opens at the time shown.
        click(edit, R.id.output_time);
        DatePicker date = find(picker(), DatePicker.class, null);
        // getMonth gives 4 because DatePicker counts months from zero, so the picker opens at the
        // stored time's month.
        assertEquals("2024-4-6", date.getYear() + "-" + date.getMonth() + "-" + date.getDayOfMonth());
        // Only the day changes; the stored hour, minute and second stay, as the reload check
        // confirms.
        date.updateDate(2024, 4, 7);
        find(picker(), Button.class, "确定").performClick();

        // The amount is kept exactly as the form showed it, so the later save sends the same
        // value.
        String shown = text(edit, R.id.generationNumber);
        type(edit, R.id.generationNumber, "10001");
        submit(edit);
        assertEquals("产生量，请输入0~10000的数值，最多3位小数", toast());
        // Saved with the amount as it was shown and only the remarks changed.
        type(edit, R.id.generationNumber, shown);
        type(edit, R.id.writer_noter, "已转运");
        submit(edit);
        waitUntil("the save", edit::isFinishing);
        assertEquals("台账已修正", toast());
        // Robolectric does not deliver results between activities on its own, so the edit screen's
        // result code is handed to the ledger screen, which then reloads.
        shadowOf(ledger).receiveResult(edit.getIntent(), shadowOf(edit).getResultCode(), null);
        waitUntil("the reload", () -> text(ledger, R.id.writer_noter).equals("已转运"));
        assertEquals("1,500 2024.05.07 10:00:00", text(ledger, R.id.generationNumber) + " " + text(ledger, R.id.output_time));
        // After the reload the ledger screen sets RESULT_OK itself, which lets the screens beneath
        // it reload in turn.
        assertEquals(Activity.RESULT_OK, shadowOf(ledger).getResultCode());

        click(ledger, R.id.btn_submit);
        assertEquals(id, next(PrintActivity.class).getIntent().getIntExtra("wasteLedgerId", 0));
    }

    @Test
    public void anEntryNotLoadedIsNeitherEditedNorPrinted() {
        signInAsAdmin(newPhone()).finish();
        // No entry has id -1, so nothing loads.
        WasteLedgerActivity ledger = start(WasteLedgerActivity.class, new Intent().putExtra("wasteLedgerId", -1));
        click(ledger, R.id.editWaste);
        click(ledger, R.id.btn_submit);
        assertNull(next());
        // Both taps were ignored: no screen opened and the ledger screen stays open.
        assertFalse(ledger.isFinishing());
    }
}
