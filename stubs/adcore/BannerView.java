// Stand-in for the ad SDK's base banner view: loading fills it at once with a plain view standing
// for the creative and reports onLoaded to its listener on the main looper, as the SDK reports.
package adcore;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

public class BannerView extends FrameLayout {
    private AdEventListener adListener;

    public BannerView(Context context) {
        super(context);
    }

    public void setAdListener(AdEventListener listener) {
        this.adListener = listener;
    }

    protected void load(String adUnitId) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adUnitId == null || adUnitId.isEmpty()) {
                if (adListener != null) {
                    adListener.onLoadFailed(new AdLoadError("Invalid ad unit id"));
                }
                return;
            }
            removeAllViews();
            addView(new View(getContext()), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            if (adListener != null) {
                adListener.onLoaded();
            }
        });
    }
}
