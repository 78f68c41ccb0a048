/*
 * Forwards clicks to a delegate listener until the given dialog's window detaches, then drops the
 * delegate so that later clicks do nothing. Callers create one with wrap, set it as the click
 * listener, and call clearOnDetach once the dialog has a window.
 */
package com.caltavan.app.dialog;

import android.app.Dialog;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;

public final class DetachableClickListener implements View.OnClickListener {

    public static DetachableClickListener wrap(View.OnClickListener delegate) {
        return new DetachableClickListener(delegate);
    }

    /**
     * Not final, because onWindowDetached clears it; once it is null, onClick does nothing.
     */
    private View.OnClickListener delegateOrNull;

    private DetachableClickListener(View.OnClickListener delegateOrNull) {
        this.delegateOrNull = delegateOrNull;
    }

    @Override
    public void onClick(View v) {
        if (delegateOrNull != null) {
            delegateOrNull.onClick(v);
        }
    }

    public void clearOnDetach(Dialog dialog) {
        // The dialog must already have a window, because its decor view is needed to observe
        // detachment.
        Window dialogWindow = dialog.getWindow();
        dialogWindow.getDecorView().getViewTreeObserver().addOnWindowAttachListener(new ViewTreeObserver.OnWindowAttachListener() {
            @Override
            public void onWindowAttached() {

            }

            @Override
            public void onWindowDetached() {
                // Clearing the reference means the delegate is no longer reachable through this
                // listener once the window has gone away.
                delegateOrNull = null;
            }
        });
    }
}
