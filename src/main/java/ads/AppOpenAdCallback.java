/*
 * Tracks an AppOpenManager's state from fullscreen content events. Showing sets isShowingAd;
 * dismissal drops the held ad, clears the flag and fetches a new one.
 */
package ads;

import adcore.AdShowError;

import androidx.fragment.app.AdContentCallback;

import com.sm.newadlib.networks.AppOpenManager;

public final class AppOpenAdCallback extends AdContentCallback {
    public final AppOpenManager appOpenManager;

    public AppOpenAdCallback(AppOpenManager appOpenManager) {
        this.appOpenManager = appOpenManager;
    }

    @Override
    public final void onDismissed() {
        this.appOpenManager.appOpenAd = null;
        this.appOpenManager.isShowingAd = false;
        this.appOpenManager.fetchAd();
    }

    @Override
    public final void onShowFailed(AdShowError adShowError) {
    }

    @Override
    public final void onShowed() {
        this.appOpenManager.isShowingAd = true;
    }
}
