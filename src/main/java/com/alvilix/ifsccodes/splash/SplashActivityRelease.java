/*
 * Splash screen that, on creation, sends a GET for a remote feature toggle and schedules
 * SplashFinishTask to run after 8000 ms, with a banner loading in the meantime. The request's
 * success and error listeners share one FeatureToggle instance. onDestroy removes pending handler
 * callbacks, so leaving early keeps the finish task from running.
 */
package com.alvilix.ifsccodes.splash;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import callback.FeatureToggleErrorListener;

import com.alvilix.ifsccodes.R;

import ads.AdHelper;
import core.FeatureToggle;
import core.FeatureToggleListener;

import com.android.volley.Request;

import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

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
        Request<String> request = new StringRequest(Request.Method.GET, url, new FeatureToggleListener(featureToggle),
                new FeatureToggleErrorListener(featureToggle));
        // The tag "e" lets this request be cancelled through the queue by that tag.
        request.setTag("e");
        // The queue is created lazily and kept in RequestQueueProvider, so later splashes reuse
        // it.
        if (RequestQueueProvider.queue == null) {
            RequestQueueProvider.queue = Volley.newRequestQueue(this);
        }
        RequestQueueProvider.queue.add(request);

        // move on once the splash delay has passed
        (handler = new Handler(Looper.getMainLooper())).postDelayed(new SplashFinishTask(this), 8000);
        AdHelper.loadBanner(this, findViewById(R.id.adScontainer));
    }

    @Override
    public void onDestroy() {
        if (handler != null) {
            // A null token removes every callback and message, including the delayed finish task.
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }
}
