/*
 * Fills AdMobManager.entryInterstitialAd when an entry ad loads and empties it on failure, logging
 * the error text or the ad unit id.
 */
package ads;

import adcore.AdLoadError;

import interstitial.FullscreenAd;
import interstitial.FullscreenAdLoadCallback;

public final class EntryFullAdLoadCallback extends FullscreenAdLoadCallback {
    @Override
    public final void onLoadFailed(AdLoadError loadError) {
        // Unlike the main interstitial path, no listener is told of the failure; callers see only
        // the empty slot.
        AdMobManager.entryInterstitialAd = null;
        System.out.println("Marlo AdMob entryFullAd onAdFailedToLoad " + loadError.message);
    }

    @Override
    public final void onLoaded(Object ad) {
        FullscreenAd fullscreenAd = (FullscreenAd) ad;
        StringBuilder sb = new StringBuilder();
        sb.append("Marlo entry interval ");
        // Millis since lastEntryAdTime; while that field is still 0 this is the full epoch time.
        sb.append(System.currentTimeMillis() - AdMobManager.lastEntryAdTime);
        System.out.println(sb.toString());
        AdMobManager.entryInterstitialAd = fullscreenAd;
        System.out.println("Marlo AdMob entryFullAd onAdLoaded id " + fullscreenAd.getAdUnitId());
    }
}
