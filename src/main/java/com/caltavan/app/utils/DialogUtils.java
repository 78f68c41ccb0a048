package com.caltavan.app.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.StringRes;

import com.lxj.xpopup.XPopup;
import com.caltavan.app.R;
import com.caltavan.app.dialog.ConfirmPopup;
import com.caltavan.app.dialog.TipDialog;

/**
 * The app's question and notice popups. They may be asked for from any thread (MyInterceptor runs
 * on the network thread); the popup is then built and shown on the main thread.
 */
public class DialogUtils {

    /**
     * Callbacks for the two buttons of the confirm popup.
     */
    public interface OnSelectedListener {
        void onConfirm();

        void onCancel();
    }

    /** Asks with the 提示 title and the cancel / sure buttons. */
    public static void showConfirmDialog(Context context, @StringRes int contentRes, OnSelectedListener listener) {
        showConfirmDialog(context, R.string.tip, contentRes, R.string.cancel, R.string.sure, listener);
    }

    public static void showConfirmDialog(Context context, @StringRes int titleRes, @StringRes int contentRes,
                                         @StringRes int cancelRes, @StringRes int confirmRes, OnSelectedListener listener) {
        // The content string is resolved on the calling thread. The title and button strings are
        // resolved later, on the main thread.
        showConfirmDialog(context, titleRes, context.getString(contentRes), cancelRes, confirmRes, listener);
    }

    /**
     * Takes content as a ready string, for messages built at run time.
     */
    public static void showConfirmDialog(Context context, @StringRes int titleRes, String content,
                                         @StringRes int cancelRes, @StringRes int confirmRes, OnSelectedListener listener) {
        onMainThread(new Runnable() {
            @Override
            public void run() {
                ConfirmPopup popup = new ConfirmPopup(context, context.getString(titleRes), content,
                        context.getString(cancelRes), context.getString(confirmRes), listener);
                new XPopup.Builder(context).asCustom(popup).show();
            }
        });
    }

    public static void showTipDialog(Context context, String content, @StringRes int btnRes) {
        showTipDialog(context, content, btnRes, null);
    }

    /**
     * A notice with one button; the listener (may be null) runs after the notice closes.
     */
    public static void showTipDialog(Context context, String content, @StringRes int btnRes,
                                     TipDialog.OnSureClickListener listener) {
        onMainThread(new Runnable() {
            @Override
            public void run() {
                TipDialog tipDialog = new TipDialog(context, content, listener);
                tipDialog.setBtnSureText(context.getString(btnRes));
                new XPopup.Builder(context).asCustom(tipDialog).show();
            }
        });
    }

    /**
     * On the main thread the popup is shown before the call returns. From any other thread it is
     * posted and shown later.
     */
    private static void onMainThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            // Posts go to the main looper's one queue, so popups asked for from one thread show in
            // the order asked.
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }
}
