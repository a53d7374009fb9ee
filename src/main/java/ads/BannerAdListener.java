/*
 * Passes a banner's load outcome to a BannerAdCallback, with 1 as the second argument. Success
 * passes the BannerView and failure passes null.
 */
package ads;

import adcore.AdEventListener;
import adcore.AdLoadError;
import adcore.BannerView;

import callbacks.BannerAdCallback;

public final class BannerAdListener extends AdEventListener {
    public final BannerView adView;
    public final BannerAdCallback callback;

    public BannerAdListener(BannerAdCallback bannerAdCallback, BannerView bannerView) {
        this.callback = bannerAdCallback;
        this.adView = bannerView;
    }

    @Override
    public final void onLoadFailed(AdLoadError loadError) {
        // The same 1 is sent on both paths, so the receiver tells failure apart only by the null
        // view.
        this.callback.onBannerResult(null, 1);
        System.out.println("Marlo admob banner onAdFailedToLoad " + loadError.message);
    }

    @Override
    public final void onLoaded() {
        this.callback.onBannerResult(this.adView, 1);
        System.out.println("Marlo admob banner onAdLoaded ");
    }

    @Override
    public final void onClosed() {
    }

    @Override
    public final void onOpened() {
    }
}
