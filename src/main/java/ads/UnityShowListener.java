package ads;

import listeners.ResultListener;

import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;

import kotlin.jvm.internal.Intrinsics;


/**
 * Reports each show outcome to the FullAdCallback under source 3.
 */
public final class UnityShowListener implements IUnityAdsShowListener {
    public final ResultListener callback;

    public UnityShowListener(ResultListener fullAdCallback) {
        this.callback = fullAdCallback;
    }

    public final void onUnityAdsShowClick(String str) {
        Intrinsics.checkNotNullParameter(str, "s");
    }

    public final void onUnityAdsShowComplete(String str, UnityAds.UnityAdsShowCompletionState unityAdsShowCompletionState) {
        Intrinsics.checkNotNullParameter(str, "s");
        Intrinsics.checkNotNullParameter(unityAdsShowCompletionState, "unityAdsShowCompletionState");
        System.out.println((Object) ("Marlo SMUnity " + "onUnityAdsShowComplete " + str));
        // Every completion state, skipped or completed, counts as success.
        this.callback.onResult(true, 3);
    }

    public final void onUnityAdsShowFailure(String str, UnityAds.UnityAdsShowError unityAdsShowError, String str2) {
        Intrinsics.checkNotNullParameter(str, "s");
        Intrinsics.checkNotNullParameter(unityAdsShowError, "unityAdsShowError");
        Intrinsics.checkNotNullParameter(str2, "s1");
        // Failures report false; the error is logged by name, and the message argument is unused.
        this.callback.onResult(false, 3);
        System.out.println((Object) ("Marlo SMUnity " + "onUnityAdsShowFailure " + unityAdsShowError.name()));
    }

    /**
     * Start and click events only check their argument.
     */
    public final void onUnityAdsShowStart(String str) {
        Intrinsics.checkNotNullParameter(str, "s");
    }
}
