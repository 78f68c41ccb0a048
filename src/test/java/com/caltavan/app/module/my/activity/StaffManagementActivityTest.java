/*
 * Drives the staff screen reached from the My tab of an admin session. The first test invites a
 * user, who then signs in on the same device and accepts the invitation from the login screen. The
 * admin then signs back in to stop and re-enable that staff member. The second test seeds three
 * staff in the backend, then checks search, re-invitation, the invite screen's checks and the
 * editing of a name. rows renders each visible row as text so the whole list is compared in one
 * assertion, and waitForRows polls until it matches.
 */
package com.caltavan.app.module.my.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.caltavan.app.JobTestBase;
import com.caltavan.app.R;
import com.caltavan.app.module.MainActivity;
import com.caltavan.app.module.login.activity.LoginActivity;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/** Staff listed, invited (and accepted at login), searched, stopped, enabled, re-invited and edited. */
public class StaffManagementActivityTest extends JobTestBase {

    private static String cell(RecyclerView.ViewHolder row, int id) {
        return ((TextView) row.itemView.findViewById(id)).getText().toString();
    }

    /** The rows shown, each "name phone flag". */
    private static List<String> rows(Activity activity) {
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        List<String> rows = new ArrayList<>();
        // With no adapter the list has not been filled, and null keeps the wait going instead of
        // matching an empty list.
        if (list.getAdapter() == null) {
            return null;
        }
        // A hidden list yields an empty result, so an empty staff list compares equal to an empty
        // expected list.
        for (int i = 0; list.getVisibility() == View.VISIBLE && i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(i);
            // A row not yet laid out has no view holder; null keeps the wait going rather than
            // returning a partial list.
            if (row == null) {
                return null;
            }
            rows.add(cell(row, R.id.staff_name) + " " + cell(row, R.id.staff_phone) + " " + cell(row, R.id.staff_flag));
        }
        return rows;
    }

    private static void waitForRows(Activity activity, List<String> expected) {
        // The whole list is compared in order, so an extra, missing or reordered row keeps it
        // waiting.
        waitUntil("rows " + expected, () -> expected.equals(rows(activity)));
    }

    /** Taps the row; its sheet opens. */
    private static void tapRow(Activity activity, int position) {
        ((RecyclerView) activity.findViewById(R.id.recycler_view)).findViewHolderForAdapterPosition(position).itemView.performClick();
        // Runs the looper so the row's sheet is showing before the caller looks up its operate
        // button.
        idle();
    }

    private StaffManagementActivity staffScreen(MainActivity main) {
        ((ViewGroup) main.findViewById(R.id.bbl)).getChildAt(2).performClick();
        // The bottom bar's child at index 2 was tapped first to show the tab that holds the staff
        // management row.
        click(main, R.id.staff_management);
        return next(StaffManagementActivity.class);
    }

    @Test
    public void invitedStaffAcceptsAtLoginThenStopAndEnableChangeTheFlag() {
        String admin = newPhone();
        String staff = newPhone();
        backend.createUser(staff, PASSWORD, null);
        StaffManagementActivity staffs = staffScreen(signInAsAdmin(admin));
        // An empty staff list shows the empty-record image instead of rows.
        waitUntil("the empty list", () -> staffs.findViewById(R.id.img_record).getVisibility() == View.VISIBLE);

        click(staffs, R.id.add_account);
        InviteStaffActivity invite = next(InviteStaffActivity.class);
        type(invite, R.id.staff_name, "李四");
        type(invite, R.id.staff_phone, staff);
        invite.findViewById(R.id.btn_invite).performClick();
        waitUntil("the invitation", invite::isFinishing);
        assertEquals("邀请已发送，等待对方确认", toast());
        // The invite screen's result is passed back by hand with no data intent; the new row then
        // appears with the invited flag.
        shadowOf(staffs).receiveResult(invite.getIntent(), shadowOf(invite).getResultCode(), null);
        waitForRows(staffs, List.of("李四 " + staff + " 已邀请"));

        // The staff member signs in on this phone and joins.
        LoginActivity login = start(LoginActivity.class);
        type(login, R.id.ed_uin, staff);
        type(login, R.id.ed_pwd, PASSWORD);
        ((CheckBox) login.findViewById(R.id.cb_is_protocol)).setChecked(true);
        click(login, R.id.login);
        // Once the login answers, the pending invitation shows in a dialog with a confirm button.
        waitUntil("the invitation", () -> login.findViewById(R.id.tv_confirm) != null);
        click(login, R.id.tv_confirm);
        next(MainActivity.class);

        // Signing in again as the admin replaces the staff member's session, and a fresh staff
        // screen is opened from the new main screen.
        StaffManagementActivity again = staffScreen(signIn(admin, PASSWORD));
        waitForRows(again, List.of("李四 " + staff + " 正常"));
        tapRow(again, 0);
        assertEquals("停用", text(again, R.id.staff_operate));
        click(again, R.id.staff_operate);
        // Stopping asks for a confirmation, while re-enabling below shows a tip with a different
        // button.
        click(again, R.id.tv_confirm);
        waitForRows(again, List.of("李四 " + staff + " 已停用"));
        assertEquals("停用成功", toast());

        tapRow(again, 0);
        assertEquals("重新启用", text(again, R.id.staff_operate));
        click(again, R.id.staff_operate);
        waitUntil("the tip", () -> again.findViewById(R.id.tvSure) != null);
        click(again, R.id.tvSure);
        waitForRows(again, List.of("李四 " + staff + " 正常"));
    }

    @Test
    public void searchReinviteInviteChecksAndEdit() {
        String admin = newPhone();
        String[] phones = {newPhone(), newPhone(), newPhone()};
        MainActivity main = signInAsAdmin(admin);
        // The seeded staff belong to the organization that the admin sign-in set up.
        int organization = app.getOrganization().getId();
        backend.addStaff(organization, phones[0], "王五", 4);
        backend.addStaff(organization, phones[1], "赵六", 3);
        backend.addStaff(organization, phones[2], "王小明", 1);
        StaffManagementActivity staffs = staffScreen(main);
        // rows is called twice; the null check keeps size from being called on null.
        waitUntil("the list", () -> rows(staffs) != null && rows(staffs).size() == 3);

        type(staffs, R.id.nameOrNumber, "王");
        ((EditText) staffs.findViewById(R.id.nameOrNumber)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Only the two names containing the searched character are shown.
        waitForRows(staffs, List.of("王五 " + phones[0] + " 已拒绝", "王小明 " + phones[2] + " 正常"));

        tapRow(staffs, 0);
        assertEquals("再次邀请", text(staffs, R.id.staff_operate));
        click(staffs, R.id.staff_operate);
        waitUntil("the tip", () -> staffs.findViewById(R.id.tvSure) != null);
        click(staffs, R.id.tvSure);
        // The reloaded list holds all three staff, and the re-invited row now shows the invited
        // flag.
        waitForRows(staffs, List.of("王五 " + phones[0] + " 已邀请", "赵六 " + phones[1] + " 已邀请",
                "王小明 " + phones[2] + " 正常"));

        click(staffs, R.id.add_account);
        InviteStaffActivity invite = next(InviteStaffActivity.class);
        // Each row is name, phone and expected toast: a blank name, a seven-digit phone, then the
        // admin's own phone.
        String[][] cases = {{"", admin, "请输入员工姓名"}, {"自己", "1380000", invite.getString(R.string.correct_number)},
                {"自己", admin, "不能邀请自己"}};
        for (String[] c : cases) {
            type(invite, R.id.staff_name, c[0]);
            type(invite, R.id.staff_phone, c[1]);
            invite.findViewById(R.id.btn_invite).performClick();
            // Polls until the expected toast is the latest, so a toast left by the previous case
            // cannot satisfy it.
            waitUntil(c[2], () -> c[2].equals(toast()));
        }
        assertFalse(invite.isFinishing());
        // No case finished the invite screen, so it is closed by hand.
        invite.finish();

        tapRow(staffs, 1);
        assertEquals("编辑", text(staffs, R.id.staff_operate));
        click(staffs, R.id.staff_operate);
        InviteStaffActivity edit = next(InviteStaffActivity.class);
        // The title, both fields and the button label are joined so that the edit screen's whole
        // prefilled state is checked in one assertion.
        assertEquals("编辑员工 赵六 " + phones[1] + " 保存", text(edit, R.id.tvTitle) + " " + text(edit, R.id.staff_name)
                + " " + text(edit, R.id.staff_phone) + " " + text(edit, R.id.btn_invite));
        type(edit, R.id.staff_name, "赵七");
        edit.findViewById(R.id.btn_invite).performClick();
        waitUntil("the save", edit::isFinishing);
        // The edit's result is passed back the same way as an invite's; the row then shows the new
        // name with the phone and flag unchanged.
        shadowOf(staffs).receiveResult(edit.getIntent(), shadowOf(edit).getResultCode(), null);
        waitForRows(staffs, List.of("王五 " + phones[0] + " 已邀请", "赵七 " + phones[1] + " 已邀请",
                "王小明 " + phones[2] + " 正常"));
    }
}
