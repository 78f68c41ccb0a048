/*
 * Drives the waste category screens: the list reached from the My tab, and the add and edit screen
 * whose type, code, unit and form fields open wheel pickers in dialogs. The first test adds a
 * category, checks that it heads the list and reaches the Home tab, then edits its name. The
 * second checks each required choice in the order that save checks them and ends on the backend's
 * refusal of a name already in use. settle waits out the loading popup, pick sets a wheel by its
 * displayed text, and checks reads the four characteristic boxes as a digit string.
 */
package com.caltavan.app.module.my.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.caltavan.app.JobTestBase;
import com.caltavan.app.R;
import com.caltavan.app.module.MainActivity;
import com.caltavan.app.module.home.activity.AddWastecategoryActivity;
import com.lxj.xpopup.impl.LoadingPopupView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

/** Categories listed from the My tab, added and edited with the pickers and check boxes. */
public class WastelistActivityTest extends JobTestBase {

    /**
     * The type's label as the picker shows it and as the list row's category column shows it.
     */
    private static final String HW08 = "HW08 废矿物油与含矿物油废物";

    /** Waits until the screen's requests have answered (their loading popup is gone). */
    private static void settle(Activity activity) {
        idle();
        // With no text filter, any loading popup under the content view keeps the wait going.
        waitUntil("the answer", () -> find(activity.findViewById(android.R.id.content), LoadingPopupView.class, null) == null);
    }

    /** Taps the field and confirms the option in its picker. */
    private static void pick(Activity activity, int id, String option) {
        activity.findViewById(id).performClick();
        // The picker is the most recent dialog; its decor view is searched for the wheel and the
        // confirm button.
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        NumberPicker wheel = find(picker, NumberPicker.class, null);
        // The option is found by its index among the displayed values, so it must be spelled
        // exactly as the wheel shows it.
        wheel.setValue(Arrays.asList(wheel.getDisplayedValues()).indexOf(option));
        // The confirm button is found by its label.
        find(picker, Button.class, "确定").performClick();
    }

    /** The characteristics checked: 1 toxic, 2 corrosive, 3 flammable, 4 reactive. */
    private static String checks(Activity activity) {
        int[] ids = {R.id.Toxic, R.id.Corrosiveness, R.id.combustible, R.id.reactiveness};
        String checked = "";
        for (int i = 0; i < ids.length; i++) {
            // Each checked box adds its 1-based position, so toxic and flammable read "13"; no box
            // checked reads an empty string.
            checked += ((CheckBox) activity.findViewById(ids[i])).isChecked() ? i + 1 : "";
        }
        return checked;
    }

    /** The first row's name, code and category once the list shows it. */
    private static String firstRow(Activity activity, String name) {
        RecyclerView list = activity.findViewById(R.id.waster_list);
        // A one-element array lets the lambda keep the last text it read so that it can be
        // returned after the wait.
        String[] row = new String[1];
        waitUntil("the row " + name, () -> {
            // A hidden list, or a first row not yet laid out, counts as no row.
            RecyclerView.ViewHolder holder = list.getVisibility() == View.VISIBLE ? list.findViewHolderForAdapterPosition(0) : null;
            row[0] = holder == null ? null : ((TextView) holder.itemView.findViewById(R.id.waste_name)).getText() + " "
                    + ((TextView) holder.itemView.findViewById(R.id.waste_code)).getText() + " "
                    + ((TextView) holder.itemView.findViewById(R.id.waste_category)).getText();
            // Matching the name followed by a space keeps a longer name that starts with the same
            // text from matching.
            return row[0] != null && row[0].startsWith(name + " ");
        });
        return row[0];
    }

    @Test
    public void categoryAddedIsListedShownOnHomeAndEdited() {
        MainActivity main = signInAsAdmin(newPhone());
        ((ViewGroup) main.findViewById(R.id.bbl)).getChildAt(2).performClick();
        click(main, R.id.waste_set);
        WastelistActivity list = next(WastelistActivity.class);
        waitUntil("the empty list", () -> list.findViewById(R.id.img_record).getVisibility() == View.VISIBLE);

        click(list, R.id.add_account);
        AddWastecategoryActivity add = next(AddWastecategoryActivity.class);
        settle(add);
        pick(add, R.id.waste_cagrey, HW08);
        pick(add, R.id.waste_code, "900-249-08");
        assertTrue(text(add, R.id.Detail).startsWith("其他生产、销售、使用过程中产生的废矿物油"));
        // The code's own characteristics come checked.
        assertEquals("13", checks(add));
        type(add, R.id.waste_name, "废机油");
        pick(add, R.id.waste_unit, "千克");
        pick(add, R.id.waste_shape, "液态");
        ((CheckBox) add.findViewById(R.id.combustible)).setChecked(false);
        ((CheckBox) add.findViewById(R.id.Corrosiveness)).setChecked(true);
        // Flammable is now off and corrosive on, so the saved boxes read "12", which the edit
        // screen must show.
        add.findViewById(R.id.btn_save).performClick();
        waitUntil("the save", add::isFinishing);
        assertEquals("保存成功", toast());

        assertEquals("废机油 900-249-08 " + HW08, firstRow(list, "废机油"));
        // The home tab reloads too.
        waitUntil("the home tab", () -> main.findViewById(R.id.tvWasterName) != null
                && text(main, R.id.tvWasterName).equals("废机油"));

        ((RecyclerView) list.findViewById(R.id.waster_list)).findViewHolderForAdapterPosition(0).itemView.performClick();
        AddWastecategoryActivity edit = next(AddWastecategoryActivity.class);
        // The title and the four pickers' texts are joined so the prefilled edit screen is checked
        // in one assertion.
        assertEquals("修改废物类别 " + HW08 + " 900-249-08 千克 液态", text(edit, R.id.tvTitle) + " "
                + text(edit, R.id.waste_cagrey) + " " + text(edit, R.id.waste_code) + " "
                + text(edit, R.id.waste_unit) + " " + text(edit, R.id.waste_shape));
        // The saved characteristics come back, not the defaults of the chosen code.
        assertEquals("12", checks(edit));
        // The edit screen's loading is waited out before its name is changed.
        settle(edit);
        type(edit, R.id.waste_name, "废润滑油");
        edit.findViewById(R.id.btn_save).performClick();
        waitUntil("the save", edit::isFinishing);
        assertEquals("废润滑油 900-249-08 " + HW08, firstRow(list, "废润滑油"));
    }

    @Test
    public void saveChecksEachChoiceAndShowsTheBackendsRefusal() {
        // Only the session's organization is needed, so the main screen is closed at once.
        signInAsAdmin(newPhone()).finish();
        int organization = app.getOrganization().getId();
        // A waste with this name already exists in the organization, so saving the same name at
        // the end is refused.
        backend.addWaste(organization, "废活性炭", "900-039-49", 2, 1);
        // The add screen is started directly, with the organization id as an extra.
        AddWastecategoryActivity add = start(AddWastecategoryActivity.class, new Intent().putExtra("OrganizationId", organization));
        settle(add);
        View save = add.findViewById(R.id.btn_save);
        // A code cannot be chosen before a type; the tap gives its own toast and opens no picker.
        add.findViewById(R.id.waste_code).performClick();
        assertEquals("请先选择废物类别", toast());
        save.performClick();
        assertEquals("请选择废物类别", toast());
        pick(add, R.id.waste_cagrey, HW08);
        pick(add, R.id.waste_code, "900-249-08");
        // Another type takes its code away.
        pick(add, R.id.waste_cagrey, "HW49 其他废物");
        // Choosing another type clears the code chosen before.
        assertEquals("", text(add, R.id.waste_code));
        save.performClick();
        assertEquals("请选择废物代码", toast());
        pick(add, R.id.waste_code, "900-039-49");
        // The new code's characteristics replace those of the previous code: only toxic is
        // checked.
        assertEquals("1", checks(add));
        save.performClick();
        assertEquals("请输入废物名称", toast());
        type(add, R.id.waste_name, "废活性炭");
        save.performClick();
        assertEquals("请选择计量单位", toast());
        pick(add, R.id.waste_unit, "千克");
        save.performClick();
        assertEquals("请选择废物形态", toast());
        pick(add, R.id.waste_shape, "固态");
        save.performClick();
        // Polled, because this refusal comes from the backend's answer while the earlier toasts
        // appear right after the tap.
        waitUntil("the refusal", () -> "该废物名称已存在".equals(toast()));
        assertFalse(add.isFinishing());
    }
}
