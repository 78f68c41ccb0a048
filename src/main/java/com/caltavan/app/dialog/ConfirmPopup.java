/*
 * Shows a centered confirm dialog through XPopup, whose texts are fixed when it is built. XPopup
 * inflates getImplLayoutId's layout, and onCreate binds it, fills in the four texts and wires both
 * buttons. Each button dismisses the popup first and then calls the matching listener method. With
 * a null listener, the buttons only close it.
 */
package com.caltavan.app.dialog;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.caltavan.app.R;
import com.caltavan.app.databinding.PopupConfirmBinding;
import com.caltavan.app.utils.DialogUtils;

/**
 * Centered question with a title and two buttons (popup_confirm); either button closes it and
 * then tells the listener which one was tapped.
 */
public class ConfirmPopup extends CenterPopupView {
    /**
     * Final and set only in the constructor; onCreate reads them once the layout exists.
     */
    private final String title;
    private final String content;
    private final String cancelText;
    private final String confirmText;
    private final DialogUtils.OnSelectedListener listener;

    public ConfirmPopup(@NonNull Context context, String title, String content, String cancelText,
                        String confirmText, DialogUtils.OnSelectedListener listener) {
        super(context);
        this.title = title;
        this.content = content;
        this.cancelText = cancelText;
        this.confirmText = confirmText;
        this.listener = listener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_confirm;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Binds to the view XPopup inflated from popup_confirm, so the binding class must match
        // that layout.
        PopupConfirmBinding binding = PopupConfirmBinding.bind(getPopupImplView());
        binding.tvTitle.setText(title);
        binding.tvContent.setText(content);
        binding.tvCancel.setText(cancelText);
        binding.tvConfirm.setText(confirmText);
        binding.tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing before the callback means the popup is already closing when the
                // listener acts, for example by opening another dialog.
                dismiss();
                if (listener != null) {
                    listener.onCancel();
                }
            }
        });
        binding.tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.onConfirm();
                }
            }
        });
    }
}
