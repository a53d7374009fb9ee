// Stand-in for the ad SDK's load callback of a full-screen ad: onLoaded receives the loaded ad.
package interstitial;

import adcore.AdLoadError;

public abstract class FullscreenAdLoadCallback {
    public void onLoaded(Object ad) {
    }

    public void onLoadFailed(AdLoadError loadError) {
    }
}
