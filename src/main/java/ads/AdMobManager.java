/*
 * Holds, in static fields shared across the app, the state of one main interstitial plus an
 * entry-ad slot and its callbacks. loadInterstitial starts a load only when the enableAdMob
 * preference is on and no ad is held or being requested. The load callback stores the ad, updates
 * the flags and attaches a FullScreenAdCallback, which on dismissal stamps lastShownTime and calls
 * loadInterstitial again. isIntervalElapsed compares that stamp with the interval preference.
 */
package ads;

import adcore.AdLoadError;
import adcore.AdRequestData;

import android.content.Context;
import android.content.SharedPreferences;

import callbacks.AdLoadListener;
import listeners.ResultListener;

import com.alvilix.ifsccodes.R;

import interstitial.FullscreenAd;
import interstitial.FullscreenAdLoadCallback;

import kotlin.jvm.internal.Intrinsics;

import android.preference.PreferenceManager;

public final class AdMobManager {
    /**
     * Called once when a load attempt ends, whether it succeeded or failed; FullScreenAdCallback
     * sets it back to null on dismissal.
     */
    public static AdLoadListener interstitialListener;
    public static boolean isLoaded;
    /**
     * Stays true from the start of a request until either load callback runs, so a second
     * concurrent load is turned away.
     */
    public static boolean isRequesting;
    /**
     * Millis at the last dismissal; it starts at 0, so the first check measures from the epoch and
     * normally passes.
     */
    public static long lastShownTime;
    public static FullscreenAd interstitialAd;
    /**
     * Only read, to log how long ago it was when an entry ad loads.
     */
    public static long lastEntryAdTime;
    /**
     * Set by EntryFullAdLoadCallback on load, and cleared on load failure or by
     * EntryAdDismissCallback on dismissal.
     */
    public static FullscreenAd entryInterstitialAd;
    /**
     * One-shot listener: FullScreenAdCallback calls it with (true, 1) on the next dismissal and
     * then clears it.
     */
    public static ResultListener entryAdCallback;

    public static final boolean isAdMobEnabled(Context context) {
        Intrinsics.checkNotNullParameter(context, "ctx");
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        Intrinsics.checkNotNull(preferences);
        // A missing key gives false, so ads stay off until the flag is saved.
        return preferences.getBoolean("enableAdMob", false);
    }

    // True once the configured number of seconds has passed since the last interstitial was dismissed.
    public static final boolean isIntervalElapsed(Context context) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // Integer division truncates: 29,999 ms elapsed gives 29 s, which fails the default 30;
        // 30,000 ms gives 30 and passes.
        long elapsedSeconds = (System.currentTimeMillis() - lastShownTime) / 1000;
        Intrinsics.checkNotNull(preferences);
        if (elapsedSeconds >= preferences.getLong("interval", 30)) {
            return true;
        }
        return false;
    }

    public static final void loadInterstitial(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        if (isAdMobEnabled(context)) {
            // Either a held, unshown ad or an in-flight request blocks a new load, so at most one
            // interstitial is held or requested.
            if (interstitialAd != null || isRequesting) {
                System.out.println("Marlo AdMob already requesting");
            } else {
                // Raised before load is called, so a repeat call made before a callback arrives is
                // turned away.
                isRequesting = true;
                isLoaded = false;
                AdRequestData.Builder builder = new AdRequestData.Builder();
                AdRequestData adRequest = new AdRequestData(builder);
                System.out.println("Marlo AdMob InterstitialAd requesting");
                FullscreenAd.load(context, context.getString(R.string.admob_full_ad_id), adRequest, new FullscreenAdLoadCallback() {
                    @Override
                    public final void onLoadFailed(AdLoadError loadError) {
                        System.out.println("Marlo AdMob mInterstitialAd onAdFailedToLoad " + loadError.message);
                        // Clearing the flags lets the next call retry. The listener hears of
                        // failure and success alike, so it must check interstitialAd to tell them
                        // apart.
                        AdMobManager.isRequesting = false;
                        AdMobManager.isLoaded = false;
                        AdMobManager.interstitialAd = null;
                        AdLoadListener listener = AdMobManager.interstitialListener;
                        if (listener != null) {
                            listener.onLoadFinished();
                        }
                    }

                    @Override
                    public final void onLoaded(Object ad) {
                        FullscreenAd fullscreenAd = (FullscreenAd) ad;
                        AdMobManager.isRequesting = false;
                        // Stored before the listener is notified, so the listener can read it at
                        // once.
                        AdMobManager.interstitialAd = fullscreenAd;
                        AdMobManager.isLoaded = true;
                        System.out.println("Marlo AdMob InterstitialAd onAdLoaded " + fullscreenAd.getAdUnitId());
                        fullscreenAd.setContentCallback(new FullScreenAdCallback(context));
                        AdLoadListener listener = AdMobManager.interstitialListener;
                        if (listener != null) {
                            listener.onLoadFinished();
                        }
                    }
                });
            }
        }
    }
}
