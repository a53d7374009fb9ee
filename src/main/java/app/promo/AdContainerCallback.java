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
    public final void onAdViewReady(View adView, int reason) {
        // Cleared first so the container holds at most one ad view.
        container.removeAllViews();

        if (adView != null) {
            container.addView(adView);
        } else {
            // Reset container to fit content if no ad is available.
            ViewGroup group = container;
            group.removeAllViews();
            group.setBackgroundResource(android.R.color.transparent);

            // Assumes the container already has layout params, as an attached view does. Otherwise
            // this would be null.
            ViewGroup.LayoutParams layoutParams = group.getLayoutParams();
            layoutParams.width = -2; // WRAP_CONTENT
            layoutParams.height = -2; // WRAP_CONTENT
            group.setLayoutParams(layoutParams);
        }
    }
}
