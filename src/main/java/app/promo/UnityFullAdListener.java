package app.promo;

import android.app.Activity;

import ads.UnityAdsManager;
import com.alvilix.ifsccodes.R;
import listeners.ResultListener;

public final class UnityFullAdListener implements ResultListener {
    public final ResultListener delegate;
    public final Activity activity;

    public UnityFullAdListener(ResultListener delegate, Activity activity) {
        this.delegate = delegate;
        this.activity = activity;
    }

    @Override
    public final void onResult(boolean completed, int reason) {
        // A failed result is not passed on. The Unity entry full ad is tried instead, and
        // showFullAd receives the delegate directly.
        if (completed) {
            delegate.onResult(completed, reason);
        } else {
            UnityAdsManager manager = UnityAdsManager.instance;
            Activity a = this.activity;
            ResultListener listener = this.delegate;
            j8.h_2.f(a, "activity");
            j8.h_2.f(listener, "fullAdListener");
            String placementId = a.getString(R.string.unity_entry_full_id);
            j8.h_2.e(placementId, "activity.getString(R.string.unity_entry_full_id)");
            manager.showFullAd(a, placementId, listener);
        }
    }
}
