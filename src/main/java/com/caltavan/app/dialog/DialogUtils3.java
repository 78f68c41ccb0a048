/*
 * Builds and at once shows a two-button confirm dialog from the dialog_cancel_default3 layout
 * inside a MyDialog. The constructor always sets the message. It sets the title and button labels
 * only when given non-empty text, so null or empty values keep the layout's defaults. Either
 * button dismisses the dialog and then calls the matching OnClickListener method. Touching outside
 * does not close it.
 */
package com.caltavan.app.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.caltavan.app.R;

public class DialogUtils3 {

    private final MyDialog dialog;

    public DialogUtils3(Context context, String confirmText, String cancelText, String backTitle, String backMessage, OnClickListener listener) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_cancel_default3, null);
        dialog = new MyDialog(context, 0, 0, view, R.style.dialog);
        dialog.setCanceledOnTouchOutside(false);
        TextView back_message = view.findViewById(R.id.back_message);
        TextView back_title = view.findViewById(R.id.back_title);
        TextView btn_cancel = view.findViewById(R.id.btn_cancel);
        TextView btn_confirm = view.findViewById(R.id.btn_confirm);
        // The message is set whether or not it is empty, so a null or empty backMessage leaves the
        // message area blank.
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
                // The dialog is dismissed before the callback runs, so the listener runs with this
                // dialog already closing.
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
        // Showing happens inside the constructor, so creating the object is enough to display the
        // dialog.
        dialog.show();
    }

    /**
     * Passes null as the cancel text, so the cancel button keeps its label from the layout.
     */
    public DialogUtils3(Context context, String confirmText, String backTitle, String backMessage, OnClickListener listener) {
        this(context, confirmText, null, backTitle, backMessage, listener);
    }

    /**
     * An abstract class rather than an interface, so onClickCancelListener can default to doing
     * nothing; only the confirm callback must be supplied.
     */
    public static abstract class OnClickListener {
        public abstract void onClickListener();

        public void onClickCancelListener() {

        }
    }

}
