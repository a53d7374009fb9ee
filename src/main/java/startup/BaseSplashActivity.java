package startup;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import adcore.AdRequestData;

import ads.AdMobManager;
import ads.EntryFullAdLoadCallback;
import ads.UnityAdsManager;

import app.promo.InAppReviewHelper;

import com.alvilix.ifsccodes.R;

import interstitial.FullscreenAd;

/**
 * The app's start-up work, done where the app starts: ad config, in-house ads, review request,
 * interstitial preload, Unity init and the entry interstitial's load.
 */
public class BaseSplashActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // Recreated (e.g. rotated): the start-up work has been done.
            return;
        }
        InAppReviewHelper.INSTANCE.fetchAdConfig(this);
        InAppReviewHelper.INSTANCE.fetchInHouseAds(this);
        InAppReviewHelper.INSTANCE.requestReview(this);
        InAppReviewHelper.INSTANCE.loadFullAd(this);
        UnityAdsManager.INSTANCE.initialize(this);
        if (AdMobManager.isAdMobEnabled(this)) {
            AdMobManager.lastEntryAdTime = System.currentTimeMillis();
            FullscreenAd.load(this, getString(R.string.admob_full_ad_id),
                    new AdRequestData(new AdRequestData.Builder()), new EntryFullAdLoadCallback());
        }
    }
}
