/*
 * Logs the outcome of Unity Ads initialization: completion, or failure with the error's enum name.
 * The message is checked for null but not printed.
 */
package ads;

import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ads.UnityAds;

import kotlin.jvm.internal.Intrinsics;


public final class UnityInitListener implements IUnityAdsInitializationListener {
    public final void onInitializationComplete() {
        System.out.println("Marlo SMUnity " + "onInitializationComplete");
    }

    public final void onInitializationFailed(UnityAds.UnityAdsInitializationError unityAdsInitializationError, String message) {
        // Both arguments must be non-null or a NullPointerException is thrown before logging.
        Intrinsics.checkNotNullParameter(unityAdsInitializationError, "unityAdsInitializationError");
        Intrinsics.checkNotNullParameter(message, "s");
        System.out.println("Marlo SMUnity " + "onInitializationFailed " + unityAdsInitializationError.name());
    }
}
