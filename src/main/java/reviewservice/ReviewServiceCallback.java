package reviewservice;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * What the review service calls back with its answer to a review request.
 */
public interface ReviewServiceCallback extends IInterface {
    String DESCRIPTOR = "com.google.android.play.core.inappreview.protocol.IInAppReviewServiceCallback";
    int TRANSACTION_ON_GET_LAUNCH_REVIEW_FLOW_INFO = 2;

    void onGetLaunchReviewFlowInfo(Bundle info) throws RemoteException;
}
