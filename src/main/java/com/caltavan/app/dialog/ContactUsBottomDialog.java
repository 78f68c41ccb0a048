/*
 * Shows a bottom sheet built from the dialog_bottom_call_me layout, with two actions. One opens
 * the phone dialer with a fixed number filled in, and the other closes the sheet. onCreate wires
 * both buttons to this object, and onClick picks the action by view ID.
 */
package com.caltavan.app.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.BottomPopupView;
import com.caltavan.app.R;

public class ContactUsBottomDialog extends BottomPopupView implements View.OnClickListener {

    public ContactUsBottomDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        findViewById(R.id.call_phone).setOnClickListener(this);
        findViewById(R.id.cancel_call).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Assumes the popup's context is an Activity; getActivity() returns null otherwise.
        Activity activity = getActivity();
        switch (v.getId()) {
            case R.id.call_phone:
                String number = "10000000000";
                // ACTION_DIAL only opens the dialer with the number filled in, and the user still
                // places the call, so no call permission is needed. The sheet stays open after the
                // dialer starts.
                Intent dialIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number));
                activity.startActivity(dialIntent);
                break;
            case R.id.cancel_call:
                dismiss();
                break;
        }
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_bottom_call_me;
    }
}
