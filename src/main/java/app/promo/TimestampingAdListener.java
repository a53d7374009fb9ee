/*
 * Passes every ad result to the wrapped listener. InAppReviewHelper.lastPopupTime is stamped
 * first, but only for completed results. A false result keeps the earlier time.
 */
package app.promo;

import listeners.ResultListener;

public final class TimestampingAdListener implements ResultListener {
    public final ResultListener delegate;

    public TimestampingAdListener(ResultListener delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void onResult(boolean completed, int source) {
        if (completed) {
            InAppReviewHelper.lastPopupTime = System.currentTimeMillis();
            delegate.onResult(completed, source);
        } else {
            delegate.onResult(completed, source);
        }
    }
}
