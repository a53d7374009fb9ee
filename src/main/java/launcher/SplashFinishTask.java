package launcher;

import android.app.Activity;
import android.content.Intent;

import ads.AdMobManager;
import ads.EntryAdDismissCallback;

import app.promo.UnityFullAdListener;

import com.alvilix.ifsccodes.home.MenuActivity;

import interstitial.FullscreenAd;

import listeners.ResultListener;

/**
 * Runs when the splash delay has passed: shows the entry ad when one is held, else lets Unity try
 * its entry ad, and then opens the home menu and finishes the splash.
 */
public final class SplashFinishTask implements Runnable {
    public final Activity splash;

    public SplashFinishTask(Activity splash) {
        this.splash = splash;
    }

    @Override
    public void run() {
        ResultListener openHome = (completed, source) -> {
            splash.startActivity(new Intent(splash, MenuActivity.class));
            splash.finish();
        };
        ResultListener listener = new UnityFullAdListener(openHome, splash);
        FullscreenAd entryAd = AdMobManager.entryInterstitialAd;
        if (entryAd != null) {
            entryAd.setContentCallback(new EntryAdDismissCallback(listener));
            entryAd.show(splash);
        } else {
            listener.onResult(false, 1);
        }
    }
}
