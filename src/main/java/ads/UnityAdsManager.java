/*
 * Singleton wrapper around the Unity Ads SDK. initialize starts the SDK with the game id resource
 * and a logging listener unless it is already running. showFullAd plays a placement when the SDK
 * is ready. Otherwise it reports false with 3 at once and starts initialization, so a later call
 * can succeed.
 */
package ads;

import android.app.Activity;
import android.content.Context;

import listeners.ResultListener;

import com.alvilix.ifsccodes.R;
import com.unity3d.ads.UnityAds;


public final class UnityAdsManager {
    public static final UnityAdsManager INSTANCE = new UnityAdsManager();

    public final void initialize(Context context) {
        if (!UnityAds.isInitialized()) {
            log("initUnityAd");
            // false is the test-mode flag, so real ads are requested.
            UnityAds.initialize(context, context.getString(R.string.unity_game_id), false, new UnityInitListener());
            return;
        }
        log("already init");
    }

    public final void showFullAd(Activity activity, String placementId, ResultListener fullAdCallback) {
        if (UnityAds.isInitialized()) {
            log("already initialized");
            log("showFullAds");
            UnityAds.show(activity, placementId, new UnityShowListener(fullAdCallback));
            return;
        }
        fullAdCallback.onResult(false, 3);
        log("UnityAds.initialize");
        // This overload passes no listener, so nothing is logged when it completes; the caller has
        // already been told false.
        UnityAds.initialize(activity.getApplicationContext(), activity.getString(R.string.unity_game_id));
    }

    public final void log(String message) {
        System.out.println("Marlo SMUnity " + message);
    }
}
