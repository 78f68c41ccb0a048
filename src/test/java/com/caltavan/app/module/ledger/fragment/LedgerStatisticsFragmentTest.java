/*
 * Tests the ledger statistics tab, which totals each waste's entries over a chosen range, and the
 * per-waste detail screen that lists single entries. rows reads the visible list into a map from
 * one label view's text to the amount text. waitForRows polls that map until it equals the
 * expectation and no loading popup remains, so assertions never race a pending request. Entries
 * are stamped at 08:00 on days counted back from the device clock. Expected amounts pass through
 * the default NumberFormat so they match the app's display.
 */
package com.caltavan.app.module.ledger.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.caltavan.app.JobTestBase;
import com.caltavan.app.R;
import com.caltavan.app.bean.WasterBean;
import com.caltavan.app.module.MainActivity;
import com.caltavan.app.module.home.activity.WasteInformationActivity;
import com.caltavan.app.module.home.activity.WasteLedgerActivity;
import com.caltavan.app.module.ledger.activity.LedgerStatisticsActivity;
import com.lxj.xpopup.impl.LoadingPopupView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.text.NumberFormat;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.temporal.TemporalAdjusters;
import java.util.HashMap;
import java.util.Map;

/**
 * Totals per waste over today, this week, this month, this year and custom dates (ranges
 * from the device clock), zero totals dropped; a row opens the entries of that waste, and an edit
 * there reloads the tab.
 */
public class LedgerStatisticsFragmentTest extends JobTestBase {

    /**
     * This is read once, so every entry stamp and expected range in a run shares one day.
     */
    private static final LocalDate TODAY = LocalDate.now();

    /** The rows shown, the text of the key view to the amount. */
    private static Map<String, String> rows(Activity activity, int key) {
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        Map<String, String> rows = new HashMap<>();
        // Returning null rather than an empty map keeps the wait polling until the adapter is set.
        if (list.getAdapter() == null) {
            return null;
        }
        // A hidden list yields an empty map, whatever its adapter's count.
        for (int i = 0; list.getVisibility() == View.VISIBLE && i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(i);
            // A row not yet laid out also returns null, so the caller retries instead of comparing
            // a partial map.
            if (row == null) {
                return null;
            }
            // Duplicate labels would collapse into one key; the labels used in these tests are all
            // distinct.
            rows.put(((TextView) row.itemView.findViewById(key)).getText().toString(),
                    ((TextView) row.itemView.findViewById(R.id.wasteNumber)).getText().toString());
        }
        return rows;
    }

    /** Waits until no request is pending (no loading popup) and the rows are the expected ones. */
    private static void waitForRows(Activity activity, int key, Map<String, String> expected) {
        idle();
        // Both conditions must hold in the same poll, because the rows can still show old data
        // while a reload's popup is up.
        waitUntil("rows " + expected, () -> expected.equals(rows(activity, key))
                && find(activity.findViewById(android.R.id.content), LoadingPopupView.class, null) == null);
    }

    private static String at(LocalDate day) {
        // LocalDate prints as year-month-day with dashes, which matches the backend's date-time
        // text and the detail rows' time labels.
        return day + " 08:00:00";
    }

    private static String formatted(double amount) {
        // The default-locale formatter groups thousands and drops trailing zeros. For example, 4.0
        // becomes 4 and 7.75 stays 7.75.
        return NumberFormat.getNumberInstance().format(amount);
    }

    private static void tapRow(Activity activity, int position) {
        ((RecyclerView) activity.findViewById(R.id.recycler_view)).findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** Taps the date view and confirms the day in the picker. */
    private static void pickDate(Activity activity, int id, LocalDate day) {
        click(activity, id);
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // Picker months count from zero while LocalDate counts from one, hence the minus one.
        find(picker, DatePicker.class, null).updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        find(picker, Button.class, "确定").performClick();
    }

    private static void openTab(MainActivity main) {
        ((ViewGroup) main.findViewById(R.id.bbl)).getChildAt(1).performClick();
        idle();
    }

    @Test
    public void eachRangeGivesItsTotalsWithoutZeros() {
        MainActivity main = signInAsAdmin(newPhone());
        int organization = app.getOrganization().getId();
        int oil = backend.addWaste(organization, "废机油", "900-249-08", 2, 3);
        int lamps = backend.addWaste(organization, "废灯管", "900-023-29", 3, 1);
        // This waste has no entries at all, so it must never appear as a zero row.
        backend.addWaste(organization, "废酸", "900-300-34", 1, 3);
        // The oil entries fall today, yesterday and 40 days ago.
        LocalDate[] days = {TODAY, TODAY.minusDays(1), TODAY.minusDays(40)};
        double[] measures = {1.5, 2.25, 4};
        for (int i = 0; i < days.length; i++) {
            backend.addLedger(oil, measures[i], at(days[i]), "张三", "13800000001");
        }
        // The single lamp entry is older than any preset range, so only a custom range reaches it.
        backend.addLedger(lamps, 3, at(TODAY.minusDays(400)), "张三", "13800000001");
        openTab(main);

        // Today, this week, this month and this year start on these days and end today.
        LocalDate[] starts = {TODAY, TODAY.with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY)),
                TODAY.withDayOfMonth(1), TODAY.withDayOfYear(1)};
        // Menu positions 0 to 3 match the starts array. Position 2, this month, is the range the
        // tab opens on, so it is checked first without opening the menu.
        for (int range : new int[]{2, 0, 1, 3}) {
            if (range != 2) {
                click(main, R.id.select_data);
                RecyclerView labels = main.findViewById(R.id.recyclerView);
                idle();
                labels.findViewHolderForAdapterPosition(range).itemView.performClick();
            }
            double total = 0;
            for (int i = 0; i < days.length; i++) {
                // An entry counts when its day is not before the range start. For example, today's
                // range gives 1.5, and the year range gives 1.5 plus 2.25, plus 4 only if 40 days
                // ago falls in the same year.
                total += days[i].isBefore(starts[range]) ? 0 : measures[i];
            }
            // Only oil appears: the lamp entry is outside every preset range and the acid waste
            // has no entries, so zero totals are dropped.
            waitForRows(main, R.id.tvSyringe, Map.of("废机油", formatted(total)));
            // The date fields use dots between parts; replacing them with dashes lets them be
            // compared with ISO dates.
            assertEquals(starts[range] + "~" + TODAY, (text(main, R.id.startingTime) + "~" + text(main, R.id.endTime)).replace('.', '-'));
        }

        // Moving the start back 400 days switches the label to custom and brings in every entry:
        // 1.5 + 2.25 + 4 = 7.75 of oil, plus 3 of lamps.
        pickDate(main, R.id.startingTime, TODAY.minusDays(400));
        assertEquals("自定义", text(main, R.id.select_data));
        waitForRows(main, R.id.tvSyringe, Map.of("废机油", formatted(7.75), "废灯管", formatted(3)));
        // An end date 39 days ago keeps only the entries from 40 and 400 days ago.
        pickDate(main, R.id.endTime, TODAY.minusDays(39));
        waitForRows(main, R.id.tvSyringe, Map.of("废机油", formatted(4), "废灯管", formatted(3)));
    }

    @Test
    public void rowOpensItsEntriesWhoseEditReloadsTheTab() {
        MainActivity main = signInAsAdmin(newPhone());
        int oil = backend.addWaste(app.getOrganization().getId(), "废机油", "900-249-08", 2, 3);
        backend.addLedger(oil, 1.5, at(TODAY), "张三", "13800000001");
        backend.addLedger(oil, 4, at(TODAY.minusDays(40)), "张三", "13800000001");
        openTab(main);
        // The default month range never reaches 40 days back, so the total is 1.5.
        waitForRows(main, R.id.tvSyringe, Map.of("废机油", formatted(1.5)));

        tapRow(main, 0);
        LedgerStatisticsActivity details = next(LedgerStatisticsActivity.class);
        // The detail rows are keyed by time, and at first only today's entry is listed.
        waitForRows(details, R.id.wasteGenerationTime, Map.of(at(TODAY), formatted(1.5)));
        // A start 41 days back includes the older entry.
        pickDate(details, R.id.startingTime, TODAY.minusDays(41));
        waitForRows(details, R.id.wasteGenerationTime, Map.of(at(TODAY), formatted(1.5), at(TODAY.minusDays(40)), formatted(4)));

        // The newest entry (first) is edited, then the screens go back one by one.
        tapRow(details, 0);
        WasteLedgerActivity ledger = next(WasteLedgerActivity.class);
        waitUntil("the entry", () -> text(ledger, R.id.generationNumber).equals(formatted(1.5)));
        click(ledger, R.id.editWaste);
        WasteInformationActivity edit = next(WasteInformationActivity.class);
        type(edit, R.id.generationNumber, "2.5");
        click(edit, R.id.btn_submit);
        click(edit, R.id.tv_confirm);
        waitUntil("the save", edit::isFinishing);
        // Results are passed up by hand at each level, from edit to ledger, ledger to details, and
        // details to main; each receiver reloads.
        shadowOf(ledger).receiveResult(edit.getIntent(), shadowOf(edit).getResultCode(), null);
        click(ledger, R.id.imgBack);
        shadowOf(details).receiveResult(ledger.getIntent(), shadowOf(ledger).getResultCode(), null);
        // The edited amount replaces 1.5 with 2.5, and the older entry is untouched.
        waitForRows(details, R.id.wasteGenerationTime, Map.of(at(TODAY), formatted(2.5), at(TODAY.minusDays(40)), formatted(4)));
        click(details, R.id.imgBack);
        shadowOf(main).receiveResult(details.getIntent(), shadowOf(details).getResultCode(), null);
        waitForRows(main, R.id.tvSyringe, Map.of("废机油", formatted(2.5)));

        // A new output today is in the totals without a range picked again.
        WasterBean waste = new WasterBean();
        // A bean carrying only the oil waste's id and its unit is enough to register a new output
        // against it.
        waste.setId(oil);
        waste.setWasteUnit(2);
        WasteInformationActivity info = start(WasteInformationActivity.class, new Intent().putExtra("WasteBean", waste));
        type(info, R.id.generationNumber, "1");
        type(info, R.id.waster_handled_by, "张三");
        type(info, R.id.Telephone, "13800000001");
        click(info, R.id.btn_submit);
        click(info, R.id.tv_confirm);
        next(WasteLedgerActivity.class);
        // No result is handed to main here, yet the tab still adds the new 1 to 2.5, giving 3.5.
        waitForRows(main, R.id.tvSyringe, Map.of("废机油", formatted(3.5)));
    }
}
