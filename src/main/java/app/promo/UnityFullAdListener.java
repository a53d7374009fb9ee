/*
 * Fallback listener for full-screen ads. A completed result goes straight to the delegate. A
 * failed one shows a Unity full-screen ad for the entry placement instead, with the same delegate
 * as that ad's listener. After a failure, the delegate sees only the Unity outcome, never the
 * original false.
 */
package app.promo;

import android.app.Activity;

import ads.UnityAdsManager;
import com.alvilix.ifsccodes.R;
import kotlin.jvm.internal.Intrinsics;
import listeners.ResultListener;

public final class UnityFullAdListener implements ResultListener {
    public final ResultListener delegate;
    public final Activity activity;

    public UnityFullAdListener(ResultListener delegate, Activity activity) {
        this.delegate = delegate;
        this.activity = activity;
    }

    @Override
    public final void onResult(boolean completed, int source) {
        if (completed) {
            delegate.onResult(completed, source);
        } else {
            UnityAdsManager manager = UnityAdsManager.INSTANCE;
            ResultListener listener = this.delegate;
            Intrinsics.checkNotNullParameter(activity, "activity");
            Intrinsics.checkNotNullParameter(listener, "fullAdListener");
            // The placement id comes from a string resource of the activity.
            String placementId = activity.getString(R.string.unity_entry_full_id);
            Intrinsics.checkNotNullExpressionValue(placementId, "activity.getString(R.string.unity_entry_full_id)");
            manager.showFullAd(activity, placementId, listener);
        }
    }
}
