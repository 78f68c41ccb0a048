// Stand-in for XProgressDialog's SpotsProgressView: a plain indeterminate progress spinner.
package com.apkfuns.xprogressdialog.spotsProgressView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class SpotsProgressView extends ProgressBar {

    public SpotsProgressView(Context context) {
        super(context);
    }

    public SpotsProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
