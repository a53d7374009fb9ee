// Stand-in for the Play Store's in-app review service, which these machines lack. A run or test
// installs it in the host as a device would have it (the Play Store package, its bind action).
// It answers each review request with review info: a Bundle holding the PendingIntent that opens
// the review dialog ("confirmation_intent") and whether the flow is a no-op ("is_review_no_op").
package playstore;

import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

import reviewservice.ReviewServiceCallback;

public class PlayStoreReviewService extends Service {
    public static final String PACKAGE = "com.android.vending";
    public static final String ACTION = "com.google.android.finsky.BIND_IN_APP_REVIEW_SERVICE";
    public static final String REVIEW_DIALOG_ACTION = "com.google.android.finsky.IN_APP_REVIEW_DIALOG";

    @Override
    public IBinder onBind(Intent intent) {
        return new ReviewServiceBinder() {
            @Override
            public void requestInAppReview(String packageName, Bundle extras, ReviewServiceCallback callback)
                    throws RemoteException {
                Intent dialog = new Intent(REVIEW_DIALOG_ACTION).setPackage(PACKAGE)
                        .putExtra("package_name", packageName);
                Bundle info = new Bundle();
                info.putParcelable("confirmation_intent", PendingIntent.getActivity(
                        PlayStoreReviewService.this, 0, dialog, PendingIntent.FLAG_IMMUTABLE));
                info.putBoolean("is_review_no_op", false);
                callback.onGetLaunchReviewFlowInfo(info);
            }
        };
    }
}
