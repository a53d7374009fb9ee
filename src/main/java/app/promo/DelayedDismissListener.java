/*
 * Wraps a result listener for full-screen ads. Each outcome records the popup time, goes to the
 * delegate, and then a dialog is dismissed 400 ms later on the main thread.
 */
package app.promo;

import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;

import listeners.ResultListener;

public final class DelayedDismissListener implements ResultListener {
    public final ResultListener delegate;
    public final Dialog dialog;

    public DelayedDismissListener(ResultListener delegate, Dialog dialog) {
        this.delegate = delegate;
        this.dialog = dialog;
    }

    @Override
    public final void onResult(boolean completed, int source) {
        InAppReviewHelper.lastPopupTime = System.currentTimeMillis();
        delegate.onResult(completed, source);
        // The dialog stays up for 400 ms after the delegate is called. TaskRunner with id 0
        // dismisses it only if it is still showing.
        new Handler(Looper.getMainLooper()).postDelayed(new TaskRunner(dialog, 0), 400L);
    }
}
