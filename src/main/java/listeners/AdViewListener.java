package listeners;

import android.view.View;

/**
 * Receives the ad view to place (null when there is none) and its source.
 */
public interface AdViewListener {
    void onAdViewReady(View adView, int source);
}
