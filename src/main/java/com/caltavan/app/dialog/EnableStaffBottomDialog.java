/*
 * Bottom sheet that reuses dialog_bottom_staff, with its operate button labelled for enabling a
 * staff member. Tapping it sends a GET request through Kalle with the staff ID appended to the
 * path. On success a tip dialog confirms the change, and its button fires the onClickListener
 * callback and then closes the sheet. A failed response shows the failure text instead. The cancel
 * button closes the sheet without sending a request. setStaff must run before the tap, because the
 * ID is read from the field at that point.
 */
package com.caltavan.app.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.BottomPopupView;
import com.caltavan.app.R;
import com.caltavan.app.bean.Staff;
import com.caltavan.app.http.SimpleCallback;
import com.caltavan.app.utils.DialogUtils;
import com.yanzhenjie.kalle.Kalle;
import com.yanzhenjie.kalle.simple.SimpleResponse;

public class EnableStaffBottomDialog extends BottomPopupView implements View.OnClickListener {
    /**
     * Optional; when it is null the callback is skipped, but the sheet still closes after a
     * successful enable.
     */
    private onClickListener onClickListener; //点击了确认
    private Staff staff;

    public void setStaff(Staff staff) {
        this.staff = staff;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        TextView staffOperate = findViewById(R.id.staff_operate);
        staffOperate.setText(R.string.two_enable);
        staffOperate.setOnClickListener(this);
        findViewById(R.id.btn_cancel).setOnClickListener(this);
    }

    public EnableStaffBottomDialog(@NonNull Context context, onClickListener clickListener) {
        super(context);
        this.onClickListener = clickListener;
    }

    @Override
    public void onClick(View v) {
        Activity activity = getActivity();
        switch (v.getId()) {
            case R.id.staff_operate:
                // The request is asynchronous, with the result delivered to a SimpleCallback built
                // on the host activity; the sheet stays open while it runs.
                Kalle.get("https://app.example:8007/prod-api/app/hw/adminStaff/enable/" + staff.getStaffId()).perform(new SimpleCallback<String>(activity) {
                    @Override
                    public void onResponse(SimpleResponse<String, String> response) {
                        if (response.isSucceed()) {
                            // The success text is read through getActivity() while the dialog is
                            // hosted on the same activity captured above.
                            DialogUtils.showTipDialog(activity, EnableStaffBottomDialog.this.getActivity().getString(R.string.tip_enable_success),
                                    R.string.got_it, new TipDialog.OnSureClickListener() {
                                        @Override
                                        public void onClick() {
                                            if (onClickListener != null) {
                                                onClickListener.onSureClick();
                                            }
                                            // Dismissal waits until the user acknowledges the tip,
                                            // so the sheet stays behind the tip dialog until then.
                                            EnableStaffBottomDialog.this.dismiss();
                                        }
                                    });
                        } else {
                            // On failure the sheet is not dismissed, so the user can try again or
                            // cancel.
                            DialogUtils.showTipDialog(activity, response.failed(), R.string.got_it);
                        }
                    }
                });
                break;
            case R.id.btn_cancel:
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

    /**
     * The lower-case interface name is used as is by the field and the constructor.
     */
    public interface onClickListener {
        void onSureClick();
    }
}
