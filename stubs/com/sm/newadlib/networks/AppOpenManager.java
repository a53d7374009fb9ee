// Stand-in for the maker's ad library's app-open manager: it fetches an app-open ad through the ad
// SDK stand-in and shows it, with the project's AppOpenAdCallback, when the app comes back to the
// foreground (not at the cold start, where the app shows its own entry ad).
package com.sm.newadlib.networks;

import adcore.AdLoadError;
import adcore.AdRequestData;
import ads.AppOpenAdCallback;
import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import interstitial.FullscreenAd;
import interstitial.FullscreenAdLoadCallback;

public class AppOpenManager implements Application.ActivityLifecycleCallbacks {
    public FullscreenAd appOpenAd;
    public boolean isShowingAd;
    private final Application application;
    private final String adUnitId;
    private boolean isLoading;
    private int startedActivities;
    private boolean wasInBackground;
    private boolean changingConfigurations;

    public AppOpenManager(Application application, String adUnitId) {
        this.application = application;
        this.adUnitId = adUnitId;
        application.registerActivityLifecycleCallbacks(this);
    }

    public void fetchAd() {
        if (appOpenAd != null || isLoading) {
            return;
        }
        isLoading = true;
        FullscreenAd.load(application, adUnitId, new AdRequestData(new AdRequestData.Builder()), new FullscreenAdLoadCallback() {
            @Override
            public void onLoaded(Object ad) {
                isLoading = false;
                appOpenAd = (FullscreenAd) ad;
            }

            @Override
            public void onLoadFailed(AdLoadError loadError) {
                isLoading = false;
            }
        });
    }

    public void showAdIfAvailable(Activity activity) {
        if (isShowingAd) {
            return;
        }
        if (appOpenAd == null) {
            fetchAd();
            return;
        }
        appOpenAd.setContentCallback(new AppOpenAdCallback(this));
        appOpenAd.show(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (changingConfigurations) {
            // The same screen again after a configuration change: the app never left the foreground.
            changingConfigurations = false;
            return;
        }
        if (startedActivities++ == 0 && wasInBackground) {
            showAdIfAvailable(activity);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // A configuration change (rotation) stops the screen only to start it again at once.
        changingConfigurations = activity.isChangingConfigurations();
        if (changingConfigurations) {
            return;
        }
        if (--startedActivities == 0) {
            wasInBackground = true;
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
