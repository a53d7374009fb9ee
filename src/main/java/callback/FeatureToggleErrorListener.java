/*
 * Handles a failed Volley fetch of the remote switch by printing the error. The shared
 * FeatureToggle keeps its earlier value, which is null if no answer ever arrived.
 */
package callback;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import core.FeatureToggle;

/**
 * A failed fetch leaves the FeatureToggle as it was.
 */
public final class FeatureToggleErrorListener implements Response.ErrorListener {
    public final FeatureToggle featureToggle;

    public FeatureToggleErrorListener(FeatureToggle featureToggle) {
        this.featureToggle = featureToggle;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        System.out.println("FeatureToggle fetch failed " + error);
    }
}
