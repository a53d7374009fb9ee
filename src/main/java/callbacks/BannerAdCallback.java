package callbacks;

import android.view.View;

/**
 * Result of a banner: the view to show (null when there is none) and its source (1 AdMob, 3 in-house).
 */
public interface BannerAdCallback {
    void onBannerResult(View adView, int source);
}
