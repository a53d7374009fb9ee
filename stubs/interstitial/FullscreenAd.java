// Stand-in for the ad SDK's interstitial ad. load reports a loaded ad at once; show reports shown,
// then dismissed (as if the user closed it), each posted on the main looper as the SDK posts them.
// No ad network is reached.
package interstitial;

import adcore.AdLoadError;
import adcore.AdShowError;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import androidx.fragment.app.AdContentCallback;
import adcore.AdRequestData;

public final class FullscreenAd {
    private final String adUnitId;
    private AdContentCallback contentCallback;
    private boolean shown;

    private FullscreenAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public static void load(Context context, String adUnitId, AdRequestData request, FullscreenAdLoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adUnitId == null || adUnitId.isEmpty()) {
                callback.onLoadFailed(new AdLoadError("Invalid ad unit id"));
            } else {
                callback.onLoaded(new FullscreenAd(adUnitId));
            }
        });
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setContentCallback(AdContentCallback callback) {
        this.contentCallback = callback;
    }

    public void show(Activity activity) {
        Handler main = new Handler(Looper.getMainLooper());
        AdContentCallback callback = contentCallback;
        if (callback == null) {
            shown = true;
            return;
        }
        if (shown) {
            main.post(() -> callback.onShowFailed(new AdShowError("The ad has already been shown.")));
            return;
        }
        shown = true;
        main.post(() -> {
            callback.onShowed();
            callback.onImpression();
        });
        main.post(callback::onDismissed);
    }
}
