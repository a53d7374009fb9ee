/*
 * Runnable that tries to show the interstitial for an activity. It reports the outcome through a
 * DelayedDismissListener, which also closes the given dialog. While an ad may be shown, that
 * listener sits in AdMobManager.entryAdCallback. On each path where no ad is shown, the listener
 * gets false with source 1, and the field is cleared whenever it had been set. A new interstitial
 * load is requested at the end, unless AdMob is disabled.
 */
package app.promo;

import android.app.Activity;
import android.app.Dialog;

import ads.AdMobManager;
import interstitial.FullscreenAd;
import kotlin.jvm.internal.Intrinsics;
import listeners.ResultListener;

public final class FullAdLaunchTask implements Runnable {
    public final Activity activity;
    public final ResultListener fullAdListener;
    public final Dialog dialog;

    public FullAdLaunchTask(Activity activity, ResultListener fullAdListener, Dialog dialog) {
        this.activity = activity;
        this.fullAdListener = fullAdListener;
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        final Activity act = this.activity;
        final ResultListener fullAdListener = this.fullAdListener;
        final Dialog dialog = this.dialog;
        Intrinsics.checkNotNullParameter(act, "$activity");
        Intrinsics.checkNotNullParameter(fullAdListener, "$fullAdListener");
        Intrinsics.checkNotNullParameter(dialog, "$dialog");

        DelayedDismissListener delayedListener = new DelayedDismissListener(fullAdListener, dialog);

        if (!AdMobManager.isAdMobEnabled(act)) {
            delayedListener.onResult(false, 1);
            return;
        }

        // Stored before the availability checks, and cleared again on every branch that does not
        // show an ad.
        AdMobManager.entryAdCallback = delayedListener;
        FullscreenAd ad = AdMobManager.interstitialAd;
        if (ad == null) {
            delayedListener.onResult(false, 1);
            AdMobManager.entryAdCallback = null;
        } else {
            if (AdMobManager.isIntervalElapsed(act)) {
                FullscreenAd interstitialAd = AdMobManager.interstitialAd;
                Intrinsics.checkNotNull(interstitialAd);
                interstitialAd.show(act);
            } else {
                // This is the same delayedListener stored above. The interval has not yet passed,
                // so the ad is skipped and the result is reported as not completed.
                ResultListener adCallback = AdMobManager.entryAdCallback;
                Intrinsics.checkNotNull(adCallback);
                adCallback.onResult(false, 1);
                AdMobManager.entryAdCallback = null;
            }
        }
        AdMobManager.loadInterstitial(act);
    }
}
