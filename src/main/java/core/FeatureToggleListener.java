/*
 * Stores each successful Volley answer of the remote switch in the shared FeatureToggle, replacing
 * any earlier answer.
 */
package core;

import com.android.volley.Response;

/**
 * Keeps the switch's answer in the FeatureToggle.
 */
public final class FeatureToggleListener implements Response.Listener<String> {
    public final FeatureToggle featureToggle;

    public FeatureToggleListener(FeatureToggle featureToggle) {
        this.featureToggle = featureToggle;
    }

    @Override
    public void onResponse(String response) {
        featureToggle.value = response;
    }
}
