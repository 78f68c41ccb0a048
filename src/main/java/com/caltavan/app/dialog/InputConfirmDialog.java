/*
 * Centred popup that asks the user for one piece of text. The title, optional prefilled content
 * and hint, a length cap and an input type come in through the constructors and are stored. They
 * are applied to the views once onCreate binds the inflated dialog__input_confirm layout. Confirm
 * hands the current text to OnInputListener.onConfirm and cancel calls onCancel, each followed by
 * dismiss. setInputSingleLine takes effect only if called before onCreate, because initViews reads
 * the fields once.
 */
package com.caltavan.app.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import com.lxj.xpopup.core.CenterPopupView;
import com.caltavan.app.R;
import com.caltavan.app.databinding.DialogInputConfirmBinding;

public class InputConfirmDialog extends CenterPopupView implements View.OnClickListener {
    private DialogInputConfirmBinding binding;

    private String title;
    private String content;
    private String hint;
    private int maxLength;
    private int inputType;
    /**
     * Defaults to true; setInputSingleLine can change it before the views are built.
     */
    private boolean singleLine = true;
    private OnInputListener onInputListener;

    public InputConfirmDialog(@NonNull Context context, @StringRes int titleRes, String content, String hint, int maxLength,
                              int inputType, OnInputListener onInputListener) {
        super(context);
        // The title resource is resolved at construction, so titleRes must be a valid string ID.
        this.title = context.getString(titleRes);
        this.content = content;
        this.hint = hint;
        this.maxLength = maxLength;
        this.inputType = inputType;
        this.onInputListener = onInputListener;
    }

    public InputConfirmDialog(@NonNull Context context, @StringRes int titleRes, String content, @StringRes int hintRes, int maxLength,
                              int inputType, OnInputListener onInputListener) {
        // Resolves hintRes to a string up front and delegates to the String-hint constructor.
        this(context, titleRes, content, context.getString(hintRes), maxLength, inputType, onInputListener);
    }

    public InputConfirmDialog(@NonNull Context context, @StringRes int titleRes, String content, int maxLength,
                              int inputType, OnInputListener onInputListener) {
        // A null hint keeps the layout's own hint, because initViews skips setHint for an empty
        // hint.
        this(context, titleRes, content, null,
                maxLength, inputType, onInputListener);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Binds to the popup content that is already inflated rather than inflating again; binding
        // stays null until this runs.
        binding = DialogInputConfirmBinding.bind(getPopupImplView());
        initViews();
        initListener();

    }

    private void initViews() {
        binding.tvTitle.setText(title);
        if (!TextUtils.isEmpty(hint)) {
            binding.editContent.setHint(hint);
        }
        binding.editContent.setText(content);
        binding.editContent.setInputType(inputType);
        binding.editContent.setMaxLength(maxLength);
        // Selecting the whole prefilled text lets typing replace it; for example, content "abc"
        // selects 0 to 3. Null or empty content skips this, as there is nothing to select.
        if (!TextUtils.isEmpty(content)) {
            binding.editContent.setSelection(0, content.length());
        }
        binding.editContent.setSingleLine(singleLine);
    }

    private void initListener() {
        binding.tvCancel.setOnClickListener(this);
        binding.tvConfirm.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvCancel:
                // dismiss sits inside the null check, so with no listener neither button closes
                // the popup.
                if (onInputListener != null) {
                    onInputListener.onCancel();
                    dismiss();
                }
                break;
            case R.id.tvConfirm:
                if (onInputListener != null) {
                    // The text is read at click time, so it reflects the user's edits; an empty
                    // field is passed on as an empty string.
                    onInputListener.onConfirm(binding.editContent.getText().toString());
                    dismiss();
                }
                break;
            default:
                break;
        }
    }

    public void setInputSingleLine(boolean singleLine) {
        this.singleLine = singleLine;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog__input_confirm;
    }

    public interface OnInputListener {
        void onConfirm(String input);

        void onCancel();
    }
}
