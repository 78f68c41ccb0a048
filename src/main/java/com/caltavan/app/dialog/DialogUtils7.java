/*
 * Builds and at once shows a confirm dialog with a message, an optional title and two buttons,
 * using the dialog_cancel_default3 layout inside a MyDialog. Empty or null title and label
 * arguments leave the layout's own text in place. Each button dismisses the dialog first and then
 * calls the matching OnClickListener method. Tapping outside the dialog does not cancel it.
 */
package com.caltavan.app.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.caltavan.app.R;

public class DialogUtils7 {

    private final MyDialog dialog;

    public DialogUtils7(Context context, String confirmText, String cancelText, String backTitle, String backMessage, OnClickListener listener) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_cancel_default3, null);
        dialog = new MyDialog(context, 0, 0, view, R.style.dialog);
        dialog.setCanceledOnTouchOutside(false);
        TextView back_message = view.findViewById(R.id.back_message);
        TextView back_title = view.findViewById(R.id.back_title);
        TextView btn_cancel = view.findViewById(R.id.btn_cancel);
        TextView btn_confirm = view.findViewById(R.id.btn_confirm);
        // Unlike the title and labels, the message is set without an emptiness check, so a null
        // value shows an empty message.
        back_message.setText(backMessage);
        btn_cancel.setBackgroundResource(R.drawable.bg_dailog_cancel_bg);
        btn_confirm.setBackgroundResource(R.drawable.bg_dailog_determine_bg);
        if (!TextUtils.isEmpty(backTitle))
            back_title.setText(backTitle);
        if (!TextUtils.isEmpty(confirmText))
            btn_confirm.setText(confirmText);
        if (!TextUtils.isEmpty(cancelText))
            btn_cancel.setText(cancelText);
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing first means any dialog opened by the callback does not appear under
                // this one.
                if (dialog != null)
                    dialog.dismiss();
                if (listener != null) {
                    listener.onClickCancelListener();
                }
            }
        });
        btn_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (dialog != null)
                    dialog.dismiss();
                if (listener != null) {
                    listener.onClickListener();
                }
            }
        });
        // The dialog is shown from the constructor, so creating the object is enough to display
        // it.
        dialog.show();
    }

    /**
     * Cancel text is null here, so the cancel button keeps the label defined in the layout.
     */
    public DialogUtils7(Context context, String confirmText, String backTitle, String backMessage, OnClickListener listener) {
        this(context, confirmText, null, backTitle, backMessage, listener);
    }

    /**
     * Subclasses must implement the confirm callback; the cancel callback does nothing unless
     * overridden.
     */
    public static abstract class OnClickListener {
        public abstract void onClickListener();

        public void onClickCancelListener() {

        }
    }

}
