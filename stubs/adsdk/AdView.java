// Stand-in for the ad SDK's banner view: takes a size and an ad unit id, and loads at once (see
// adcore.BannerView); no ad network is reached.
package adsdk;

import adcore.BannerView;
import android.content.Context;

public final class AdView extends BannerView {
    private AdSize adSize;
    private String adUnitId;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A banner takes its ad size, as the SDK's view does.
        float density = getResources().getDisplayMetrics().density;
        super.onMeasure(MeasureSpec.makeMeasureSpec((int) (adSize.widthDp * density), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec((int) (adSize.heightDp * density), MeasureSpec.EXACTLY));
    }

    public void loadAd(AdSettings adSettings) {
        if (adSize == null) {
            throw new IllegalStateException("The ad size must be set before loadAd is called.");
        }
        load(adUnitId);
    }
}
