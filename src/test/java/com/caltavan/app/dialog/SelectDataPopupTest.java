/*
 * Shows SelectDataPopup through XPopup, anchored to a TextView. It checks that there is one row
 * per label and that only the given position is selected. A tap on a row must hand that row's
 * label to the callback and dismiss the popup. The same popup instance is then shown again with a
 * new selection, which its rows must reflect.
 */
package com.caltavan.app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.caltavan.app.R;
import com.lxj.xpopup.XPopup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** SelectDataPopup marks the selected entry and reports the label picked. */
@RunWith(RobolectricTestRunner.class)
public class SelectDataPopupTest {

    @Test
    public void marksSelectedEntryAndReportsPickedLabel() {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        AppCompatActivity activity = controller.get();
        // The theme is set between get and setup, so it applies before onCreate. An
        // AppCompatActivity needs an AppCompat theme.
        activity.setTheme(R.style.AppTheme);
        controller.setup();
        TextView anchor = new TextView(activity);
        activity.setContentView(anchor);

        List<String> labels = Arrays.asList("今天", "本周", "本月", "本年", "自定义");
        List<String> picked = new ArrayList<>();
        // Position 2 (本月) starts selected. picked::add records every label the popup reports.
        SelectDataPopup popup = new SelectDataPopup(activity, labels, 2, picked::add);
        new XPopup.Builder(activity).atView(anchor).hasShadowBg(false).asCustom(popup).show();
        // Running the main looper lets the show and layout that XPopup posts finish, so the view
        // holders looked up below exist.
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView list = popup.findViewById(R.id.recyclerView);
        assertEquals(labels.size(), list.getAdapter().getItemCount());
        for (int i = 0; i < labels.size(); i++) {
            TextView row = list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.tvLabel);
            assertEquals(labels.get(i), row.getText().toString());
            assertEquals(i == 2, row.isSelected());
        }

        // Row 4 must report 自定义 and close the popup. The null lookup shows that the popup's views
        // left the activity.
        list.findViewHolderForAdapterPosition(4).itemView.performClick();
        assertEquals(Collections.singletonList("自定义"), picked);
        assertFalse(popup.isShow());
        assertNull(activity.findViewById(R.id.recyclerView));

        // Shown again, as the ledger tab does, with the custom entry selected beforehand.
        popup.setSelectedPosition(4);
        // list is still the RecyclerView from the first showing, so the checks below also cover
        // the popup reusing its views and rebinding its rows for the new selection.
        new XPopup.Builder(activity).atView(anchor).hasShadowBg(false).asCustom(popup).show();
        shadowOf(Looper.getMainLooper()).idle();
        TextView custom = list.findViewHolderForAdapterPosition(4).itemView.findViewById(R.id.tvLabel);
        TextView month = list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.tvLabel);
        assertTrue(custom.isSelected());
        assertFalse(month.isSelected());
    }
}
