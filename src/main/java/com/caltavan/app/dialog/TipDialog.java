/*
 * Centered message popup with a title, body text and a single confirm button. Title, content and
 * button text are stored before showing and copied into the views once in onCreate, so setters
 * called after that do not update the screen. The confirm button dismisses the popup and then
 * calls the optional listener.
 */
package com.caltavan.app.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.caltavan.app.R;

public class TipDialog extends CenterPopupView {

    private String title, content,btnSureText;
    TextView tvTitle;
    TextView tvContent;
    TextView tvSure;
    private OnSureClickListener onSureClickListener;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setBtnSureText(String btnSureText) {
        this.btnSureText = btnSureText;
    }

    public TipDialog(Context context, String content) {
        super(context);
        this.content = content;
    }

    public TipDialog(Context context,String content, OnSureClickListener onSureClickListener) {
        super(context);
        this.content = content;
        this.onSureClickListener = onSureClickListener;
    }

    public TipDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        tvTitle = findViewById(R.id.tvTitle);
        tvContent = findViewById(R.id.tvContent);
        tvSure = findViewById(R.id.tvSure);
        initViews();
        initListener();
    }

    private void initViews() {
        // Each text replaces the layout's default only when it is non-empty, so a null or empty
        // value keeps the layout's own text.
        if (!TextUtils.isEmpty(title)) tvTitle.setText(title);
        if (!TextUtils.isEmpty(content)) tvContent.setText(content);
        if (!TextUtils.isEmpty(btnSureText)) tvSure.setText(btnSureText);
    }

    private void initListener() {
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissal is started before the callback, so a listener that opens another
                // dialog does so while this one is already closing.
                dismiss();
                if (onSureClickListener != null) {
                    onSureClickListener.onClick();
                }
            }
        });
    }

    @Override
    protected int getMaxWidth() {
        return super.getMaxWidth();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_tip;
    }

    /**
     * Fired when the confirm button is tapped, after dismissal has begun.
     */
    public interface OnSureClickListener {
        void onClick();
    }
}
