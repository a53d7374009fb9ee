package com.alvilix.ifsccodes.splash;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import callback.FeatureToggleErrorListener;

import com.alvilix.ifsccodes.R;

import core.AdHelper;
import core.FeatureToggle;
import core.FeatureToggleListener;

import f2.n_2;
import f2.p_2;

import g2.i_2;
import g2.k_2;

import launcher.SplashFinishTask;

import network.RequestQueueProvider;

import startup.BaseSplashActivity;

public class SplashActivityRelease extends BaseSplashActivity {

    public Handler handler;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        // fetch the remote enable/disable switch
        String url = getResources().getString(R.string.enabledisable);
        FeatureToggle featureToggle = new FeatureToggle();
        n_2 request = new i_2(0, url, new FeatureToggleListener(featureToggle),
                new FeatureToggleErrorListener(featureToggle));
        request.w = "e";
        // The queue is created only while RequestQueueProvider.queue is still null, so later uses
        // share one queue.
        if (RequestQueueProvider.queue == null) {
            RequestQueueProvider.queue = k_2.a(this);
        }
        p_2 requestQueue = RequestQueueProvider.queue;
        requestQueue.a(request);

        // move on once the splash delay has passed
        (handler = new Handler(Looper.getMainLooper())).postDelayed(new SplashFinishTask(this), 8000);
        AdHelper.loadBanner(this, findViewById(R.id.adScontainer));
    }

    @Override
    public void onDestroy() {
        // Removing pending callbacks stops SplashFinishTask from running after this activity is
        // gone.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }
}
