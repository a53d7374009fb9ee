/*
 * Forwards an image-ready event to a BannerAdCallback with 3, passing the ImageView, which is null
 * when the image failed.
 */
package ads;

import android.widget.ImageView;

import callbacks.BannerAdCallback;

import inhouse.InhouseAd;

import kotlin.jvm.internal.Intrinsics;

public final class InhouseAdImageCallbackAdapter implements InhouseAdUtils.InhouseAdImageCallback {
    public final BannerAdCallback adCallback;

    public InhouseAdImageCallbackAdapter(BannerAdCallback bannerAdCallback) {
        this.adCallback = bannerAdCallback;
    }

    @Override
    public final void onImageReady(ImageView imageView, InhouseAd inhouseAd) {
        // The ad must be non-null even though only the view is forwarded.
        Intrinsics.checkNotNullParameter(inhouseAd, "inhousead");
        this.adCallback.onBannerResult(imageView, 3);
    }
}
