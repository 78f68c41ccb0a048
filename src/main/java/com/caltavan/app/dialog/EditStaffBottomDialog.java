/*
 * Bottom sheet over the dialog_bottom_staff layout, with its operate button relabelled as edit.
 * Pressing that button opens InviteStaffActivity for the staff member set through setStaff, and
 * the cancel button closes the sheet. setStaff must be called before the user taps edit, because
 * the Staff is read from the field at click time.
 */
package com.caltavan.app.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.BottomPopupView;
import com.caltavan.app.R;
import com.caltavan.app.bean.Staff;
import com.caltavan.app.message.MessageEvent;
import com.caltavan.app.module.my.activity.InviteStaffActivity;

public class EditStaffBottomDialog extends BottomPopupView implements View.OnClickListener {
    private Staff staff;

    public void setStaff(Staff staff) {
        this.staff = staff;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        TextView staffOperate = findViewById(R.id.staff_operate);
        // The layout's operate button gets its label here; the same layout also backs the enable
        // sheet, which sets a different label.
        staffOperate.setText(R.string.edit);
        staffOperate.setOnClickListener(this);
        findViewById(R.id.btn_cancel).setOnClickListener(this);
    }

    public EditStaffBottomDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public void onClick(View v) {
        Activity activity = getActivity();
        switch (v.getId()) {
            case R.id.staff_operate:
                Intent intent = new Intent(getActivity(),InviteStaffActivity.class);
                // putExtra with a Staff compiles only if Staff is Serializable or Parcelable; the
                // value goes under the key "Staff".
                intent.putExtra("Staff",staff);
                // Request code MessageEvent.REQUEST_STAFF_CODE is what the host Activity's
                // onActivityResult must match; the sheet is not dismissed here.
                activity.startActivityForResult(intent,MessageEvent.REQUEST_STAFF_CODE);
                break;
            case R.id.btn_cancel:
                // Cancel closes the sheet without starting anything.
                this.dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_bottom_staff;
    }

}
