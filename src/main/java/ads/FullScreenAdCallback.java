/*
 * Handles dismissal of the main interstitial. It stamps lastShownTime, fires the one-shot
 * entryAdCallback, drops the ad and its listener, then starts the next load with the stored
 * context.
 */
package ads;

import adcore.AdShowError;

import android.content.Context;

import androidx.fragment.app.AdContentCallback;

import listeners.ResultListener;

public final class FullScreenAdCallback extends AdContentCallback {
    public final Context context;

    public FullScreenAdCallback(Context context) {
        this.context = context;
    }

    @Override
    public final void onDismissed() {
        System.out.println("Marlo AdMob onAdDismissedFullScreenContent");
        // Stamped at dismissal, not at show, so the interval counts from when the ad was closed.
        AdMobManager.lastShownTime = System.currentTimeMillis();
        ResultListener entryAdCallback = AdMobManager.entryAdCallback;
        if (entryAdCallback != null) {
            entryAdCallback.onResult(true, 1);
            AdMobManager.entryAdCallback = null;
        }
        // interstitialAd must be null before loadInterstitial runs, because that method refuses to
        // load while an ad is held. With the listener cleared, the next load finishes unannounced
        // unless a new listener is set.
        AdMobManager.interstitialAd = null;
        AdMobManager.interstitialListener = null;
        AdMobManager.loadInterstitial(this.context);
    }

    @Override
    public final void onShowFailed(AdShowError adShowError) {
    }

    @Override
    public final void onImpression() {
    }

    @Override
    public final void onShowed() {
        System.out.println("Marlo AdMob onAdShowedFullScreenContent ");
    }
}
