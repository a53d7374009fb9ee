package ads;

import android.app.Activity;
import android.view.ViewGroup;

import adsdk.AdSettings;
import adsdk.AdSize;
import adsdk.AdView;

import app.promo.AdContainerCallback;
import app.promo.PromoLoader;

import com.alvilix.ifsccodes.R;

/**
 * Fills a screen's ad container: the AdMob banner when the ad config enables AdMob (the in-house
 * promo if it fails to load), else the in-house promo.
 */
public final class AdHelper {
    public static void loadBanner(Activity activity, ViewGroup container) {
        if (container == null) {
            return;
        }
        PromoLoader promoLoader = new PromoLoader(activity, new AdContainerCallback(container));
        if (AdMobManager.isAdMobEnabled(activity)) {
            AdView adView = new AdView(activity);
            adView.setAdSize(AdSize.BANNER);
            adView.setAdUnitId(activity.getString(R.string.admob_banner_ad_id));
            adView.setAdListener(new BannerAdListener(promoLoader, adView));
            adView.loadAd(new AdSettings(new AdSettings.Builder()));
        } else {
            promoLoader.onBannerResult(null, 1);
        }
    }
}
