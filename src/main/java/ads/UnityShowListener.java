/*
 * Only completion and failure reach the listener; click and start events do nothing beyond null
 * checks on the placement id.
 */
package ads;

import listeners.ResultListener;

import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;

import kotlin.jvm.internal.Intrinsics;


/**
 * Reports each show outcome to its ResultListener under source 3.
 */
public final class UnityShowListener implements IUnityAdsShowListener {
    /**
     * Told true on completion and false on failure, with 3 in both cases.
     */
    public final ResultListener callback;

    public UnityShowListener(ResultListener fullAdCallback) {
        this.callback = fullAdCallback;
    }

    public final void onUnityAdsShowClick(String placementId) {
        Intrinsics.checkNotNullParameter(placementId, "s");
    }

    /**
     * Every completion state counts as success, so a skipped ad also reports true.
     */
    public final void onUnityAdsShowComplete(String placementId, UnityAds.UnityAdsShowCompletionState unityAdsShowCompletionState) {
        Intrinsics.checkNotNullParameter(placementId, "s");
        Intrinsics.checkNotNullParameter(unityAdsShowCompletionState, "unityAdsShowCompletionState");
        System.out.println("Marlo SMUnity " + "onUnityAdsShowComplete " + placementId);
        // Reported after logging, so the log line appears even if the listener throws.
        this.callback.onResult(true, 3);
    }

    public final void onUnityAdsShowFailure(String placementId, UnityAds.UnityAdsShowError unityAdsShowError, String message) {
        Intrinsics.checkNotNullParameter(placementId, "s");
        Intrinsics.checkNotNullParameter(unityAdsShowError, "unityAdsShowError");
        Intrinsics.checkNotNullParameter(message, "s1");
        // The error enum is logged after the listener runs; the message text is checked but
        // dropped.
        this.callback.onResult(false, 3);
        System.out.println("Marlo SMUnity " + "onUnityAdsShowFailure " + unityAdsShowError.name());
    }

    public final void onUnityAdsShowStart(String placementId) {
        Intrinsics.checkNotNullParameter(placementId, "s");
    }
}
