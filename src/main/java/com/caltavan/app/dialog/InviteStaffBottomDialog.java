/*
 * Bottom sheet that offers to resend an invitation to one staff member. onCreate relabels the
 * shared staff-operation button and wires it and the cancel button to onClick. Tapping the
 * operation button sends a GET request with the staff id appended to the path. On success it shows
 * a tip dialog whose confirm button notifies the caller's listener and then closes this sheet.
 * setStaff must be called before the button is tapped, because the request reads the staff id from
 * that field.
 */
package com.caltavan.app.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lxj.xpopup.core.BottomPopupView;
import com.caltavan.app.R;
import com.caltavan.app.bean.Staff;
import com.caltavan.app.http.SimpleCallback;
import com.caltavan.app.utils.DialogUtils;
import com.yanzhenjie.kalle.Kalle;
import com.yanzhenjie.kalle.simple.SimpleResponse;

public class InviteStaffBottomDialog extends BottomPopupView implements View.OnClickListener {

    private Staff staff;
    private onClickListener onClickListener;
    public void setStaff(Staff staff) {
        this.staff = staff;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // The layout is shared with the deactivation sheet, so the button text is set here to mark
        // this sheet as the invite action.
        TextView staffOperate = findViewById(R.id.staff_operate);
        staffOperate.setText(R.string.two_invited);
        staffOperate.setOnClickListener(this);
        findViewById(R.id.btn_cancel).setOnClickListener(this);
    }

    public InviteStaffBottomDialog(Context context, InviteStaffBottomDialog.onClickListener onClickListener) {
        super(context);
        this.onClickListener = onClickListener;
    }

    @Override
    public void onClick(View v) {
        // Kept in a final local so the anonymous request callback and the tip dialogs below can
        // use it.
        final Activity activity = getActivity();
        switch (v.getId()) {
            case R.id.btn_cancel:
                dismiss();
                break;
            case R.id.staff_operate:
                Kalle.get("https://app.example:8007/prod-api/app/hw/adminStaff/inviteAgain/" + staff.getStaffId())
                        .perform(new SimpleCallback<String>(activity) {
                            @Override
                            public void onResponse(SimpleResponse<String, String> response) {
                                if (response.isSucceed()) {
                                    DialogUtils.showTipDialog(activity, InviteStaffBottomDialog.this.getActivity().getString(R.string.invite_success_isregister), R.string.got_it,
                                            new TipDialog.OnSureClickListener() {
                                                @Override
                                                public void onClick() {
                                                    // The caller's listener runs only after the user
                                                    // acknowledges the success tip, not as soon as the
                                                    // response arrives, and it runs before this sheet is
                                                    // dismissed.
                                                    if (InviteStaffBottomDialog.this.onClickListener != null) {
                                                        InviteStaffBottomDialog.this.onClickListener.onSureClick();
                                                    }
                                                    dismiss();
                                                }
                                            });
                                } else {
                                    // On failure the sheet stays shown, so the user can tap the
                                    // action again or cancel.
                                    DialogUtils.showTipDialog(activity, response.failed(), R.string.got_it);
                                }
                            }
                        });
                break;
        }

    }
    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_bottom_staff;
    }

    /**
     * Callback fired once the user confirms the success tip of a resent invitation.
     */
    public interface onClickListener {
        void onSureClick();
    }
}
