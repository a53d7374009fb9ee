package ads;

import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ads.UnityAds;

import kotlin.jvm.internal.Intrinsics;


public final class UnityInitListener implements IUnityAdsInitializationListener {
    /**
     * Both outcomes are only logged.
     */
    public final void onInitializationComplete() {
        System.out.println((Object) ("Marlo SMUnity " + "onInitializationComplete"));
    }

    public final void onInitializationFailed(UnityAds.UnityAdsInitializationError unityAdsInitializationError, String str) {
        // The Kotlin null checks throw if either argument arrives as null.
        Intrinsics.checkNotNullParameter(unityAdsInitializationError, "unityAdsInitializationError");
        Intrinsics.checkNotNullParameter(str, "s");
        System.out.println((Object) ("Marlo SMUnity " + "onInitializationFailed " + unityAdsInitializationError.name()));
    }
}
