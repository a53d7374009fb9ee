/*
 * Passes each ad result to the wrapped listener unchanged. It adds no timestamp and no dialog
 * handling.
 */
package app.promo;

import listeners.ResultListener;

public final class ForwardingAdListener implements ResultListener {
    public final ResultListener delegate;

    public ForwardingAdListener(ResultListener delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void onResult(boolean completed, int source) {
        delegate.onResult(completed, source);
    }
}
