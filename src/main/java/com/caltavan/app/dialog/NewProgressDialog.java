/*
 * Loading dialog whose layout depends on the theme given at construction:
 * THEME_HEART_PROGRESS_CANCEL selects a layout with a cancel view, and every other value selects
 * the plain spot layout. The message text is applied only in onCreate, so setMessage after the
 * first show changes nothing on screen; getMessageView gives direct access instead.
 * setCancelOnClickListener has an effect only after onCreate has found the cancel view.
 */
package com.caltavan.app.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.caltavan.app.R;

/**
 * 加载框
 */
public class NewProgressDialog extends AlertDialog {

	/**
	 * 水平小点
	 */
	public final static int THEME_HORIZONTAL_SPOT = 1;
	/**
	 * 取消
	 */
	public final static int THEME_HEART_PROGRESS_CANCEL = 4;
	protected int theme = THEME_HORIZONTAL_SPOT;
	/**
	 * 显示消息框
	 */
	protected TextView message;
	/**
	 * 提示内容
	 */
	protected String messageText = "正在加载中...";
	/**
	 * 进度条
	 */
	protected View progressBar;

	private TextView tvCancel;

	private DetachableClickListener clickListener;

	public NewProgressDialog(Context context) {
		super(context);
		// Only this constructor replaces the field's initial text with the loading resource; the
		// theme-only constructor keeps the initial text.
		this.messageText = context.getString(R.string.loading);
	}
	
	
	public NewProgressDialog(Context context, int theme) {
		super(context);
		this.theme = theme;
	}
	
	public NewProgressDialog(Context context, String messageText) {
		super(context);
		this.messageText = messageText;
	}

	public NewProgressDialog(Context context, String messageText,int theme) {
		super(context);
		this.messageText = messageText;
		this.theme = theme;
	}



	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if(theme != THEME_HEART_PROGRESS_CANCEL){
			setContentView(R.layout.view_xprogressdialog_spot);	
		}else{
			setContentView(R.layout.view_xprogressdialog_spot_cancel);	
		}
		
		message = findViewById(R.id.message);
		// tvCancel and progressBar may be null when the chosen layout lacks those ids, which the
		// null checks elsewhere allow for.
		tvCancel = findViewById(R.id.tv_cancel);
		progressBar = findViewById(R.id.progress);

		if (message != null) {
			// A null or empty message keeps whatever text the layout itself defines.
			if (!TextUtils.isEmpty(messageText)) {
				message.setText(messageText);
			}
		}
		// The transparent window background lets only the layout's own drawing show around the
		// content.
		getWindow().setBackgroundDrawableResource(android.R.color.transparent);
	}

    public void setCancelOnClickListener(View.OnClickListener cancelOnClickListener) {
        if (tvCancel != null) {
        	if( cancelOnClickListener != null ) {
				// The listener is wrapped so that show can later call clearOnDetach on it with
				// this dialog.
				clickListener = DetachableClickListener.wrap( cancelOnClickListener );
        		tvCancel.setOnClickListener( clickListener );
        	}
        }
    }
	
	public void setMessage(String message) {
		messageText = message;
	}
	
	public TextView getMessageView(){
		return message;
	}
	
	public View getProgressView(){
		return progressBar;
	}

    @Override
    public void show() {
        super.show();
		if( clickListener != null ) {
			// Runs after super.show, once the dialog's window exists, and only if a cancel
			// listener was set.
			clickListener.clearOnDetach( this );
		}
    }
}
