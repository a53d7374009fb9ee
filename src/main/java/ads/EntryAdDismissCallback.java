/*
 * When the entry ad is dismissed, reports true with 1 to the given listener and empties
 * AdMobManager.entryInterstitialAd.
 */
package ads;

import androidx.fragment.app.AdContentCallback;

import listeners.ResultListener;

public final class EntryAdDismissCallback extends AdContentCallback {
    public final ResultListener entryCallback;

    public EntryAdDismissCallback(ResultListener fullAdCallback) {
        this.entryCallback = fullAdCallback;
    }

    @Override
    public final void onDismissed() {
        // The listener runs before the slot is cleared, so code it triggers still sees the old ad.
        this.entryCallback.onResult(true, 1);
        AdMobManager.entryInterstitialAd = null;
        System.out.println("Marlo AdMob entryFullAd onAdDismissedFullScreenContent");
    }
}
