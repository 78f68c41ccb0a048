/*
 * Bottom sheet that deactivates one staff member after a confirmation step. It reuses the
 * staff-operation layout, relabels its action button, and on a tap opens a confirm dialog. Only
 * confirming sends a GET request with the staff id appended to the deactivate path. On success the
 * server's message is toasted, the caller's listener is notified and the sheet closes. On failure
 * the error is toasted and the sheet stays open. setStaff must be called before the user confirms,
 * since the request reads the staff id at that moment.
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
import com.caltavan.app.utils.ToastUtil;
import com.yanzhenjie.kalle.Kalle;
import com.yanzhenjie.kalle.simple.SimpleResponse;

public class StopStaffBottomDialog extends BottomPopupView implements View.OnClickListener {

    private Staff staff;
    private onClickListener onClickListener;
    public void setStaff(Staff staff) {
        this.staff = staff;
    }
    @Override
    protected void onCreate() {
        super.onCreate();
        TextView staffOperate = findViewById(R.id.staff_operate);
        // This layout is also used by the invite sheet; the text here marks the button as the stop
        // action.
        staffOperate.setText(R.string.stop);
        staffOperate.setOnClickListener(this);
        findViewById(R.id.btn_cancel).setOnClickListener(this);

    }

    public StopStaffBottomDialog(Context context, onClickListener onClickListener) {
        super(context);
        this.onClickListener = onClickListener;
    }

    @Override
    public void onClick(View v) {
        // Kept in a final local so the nested callbacks can hand it to the request callback.
        final Activity activity = getActivity();
        switch (v.getId()) {
            case R.id.btn_cancel:
                dismiss();
                break;
            case R.id.staff_operate:
                // Nothing is sent until the user picks the confirm-deactivation button in this
                // dialog.
                DialogUtils.showConfirmDialog(getActivity(), R.string.tip,
                        R.string.tip_deactivation,
                        R.string.cancel,
                        R.string.confirm_deactivation,
                        new DialogUtils.OnSelectedListener() {
                            @Override
                            public void onConfirm() {
                                Kalle.get("https://app.example:8007/prod-api/app/hw/adminStaff/deactivate/" + staff.getStaffId())
                                        .perform(new SimpleCallback<String>(activity) {
                                            @Override
                                            public void onResponse(SimpleResponse<String, String> response) {
                                                if (response.isSucceed()) {
                                                    // The success body is a string and is shown to the
                                                    // user as-is.
                                                    ToastUtil.show( response.succeed()  );
                                                    if (StopStaffBottomDialog.this.onClickListener!= null) {
                                                        StopStaffBottomDialog.this.onClickListener.onSureClick();
                                                    }
                                                    // Unlike the invite sheet, this closes as soon as
                                                    // the response succeeds, without waiting for further
                                                    // input.
                                                    StopStaffBottomDialog.this.dismiss();
                                                } else {
                                                    ToastUtil.show( response.failed() );
                                                }
                                            }
                                        });
                            }

                            @Override
                            public void onCancel() {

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
     * Callback fired after a successful deactivation, before the sheet is dismissed.
     */
    public interface onClickListener {
        void onSureClick();
    }
}
