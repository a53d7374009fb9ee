/*
 * Puts a ready ad view into a host container. When no ad arrives, it empties the container, drops
 * its background and shrinks it to wrap its content, so no blank slot stays on screen.
 */
package app.promo;

import android.view.View;
import android.view.ViewGroup;

import listeners.AdViewListener;

public final class AdContainerCallback implements AdViewListener {
    public final ViewGroup container;

    public AdContainerCallback(ViewGroup container) {
        this.container = container;
    }

    @Override
    public final void onAdViewReady(View adView, int source) {
        // The container is cleared first, so each call leaves at most the one new ad view inside
        // it. The source argument is not used.
        container.removeAllViews();

        if (adView != null) {
            container.addView(adView);
        } else {
            // Reset container to fit content if no ad is available.
            container.removeAllViews();
            container.setBackgroundResource(android.R.color.transparent);

            ViewGroup.LayoutParams layoutParams = container.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            // The edited params are assigned back, which asks the container for a new layout with
            // the wrap-content size.
            container.setLayoutParams(layoutParams);
        }
    }
}
