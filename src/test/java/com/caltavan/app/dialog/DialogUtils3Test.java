/*
 * Tests DialogUtils3 on a bare Activity, with a plain Application so no app-level setup runs. show
 * builds the dialog, takes it from ShadowDialog and counts listener calls in clicks. Each test
 * taps one button, then checks that the dialog closed and that only the matching counter moved.
 */
package com.caltavan.app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.caltavan.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The printer's "continue?" dialog: its layout, texts and both buttons. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DialogUtils3Test {

    /**
     * Index 0 counts confirm taps and index 1 counts cancel taps. JUnit makes a new instance for
     * each test method, so both start at zero in every test.
     */
    private final int[] clicks = new int[2];

    private Dialog show(String confirm, String cancel) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The instance is not kept: the dialog is already showing once the constructor returns,
        // and the test reaches it only through ShadowDialog.getLatestDialog.
        new DialogUtils3(activity, confirm, cancel, "标题", "缺纸，是否继续打印？", new DialogUtils3.OnClickListener() {
            @Override
            public void onClickListener() {
                clicks[0]++;
            }

            @Override
            public void onClickCancelListener() {
                clicks[1]++;
            }
        });
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void showsMessageAndTitlesAndConfirmDismisses() {
        Dialog dialog = show("继续", "取消打印");
        assertTrue(dialog.isShowing());
        assertEquals("缺纸，是否继续打印？", ((TextView) dialog.findViewById(R.id.back_message)).getText().toString());
        assertEquals("标题", ((TextView) dialog.findViewById(R.id.back_title)).getText().toString());
        TextView confirm = dialog.findViewById(R.id.btn_confirm);
        assertEquals("继续", confirm.getText().toString());
        assertEquals("取消打印", ((TextView) dialog.findViewById(R.id.btn_cancel)).getText().toString());

        confirm.performClick();
        assertFalse(dialog.isShowing());
        assertEquals(1, clicks[0]);
        assertEquals(0, clicks[1]);
    }

    @Test
    public void cancelDismissesAndCallsCancelListener() {
        // The cancel text is null here, so only the button's behaviour is checked, not its label.
        Dialog dialog = show("继续", null);
        dialog.findViewById(R.id.btn_cancel).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(0, clicks[0]);
        assertEquals(1, clicks[1]);
    }
}
