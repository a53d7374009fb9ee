// Part of the Play Store stand-in (see PlayStoreReviewService): the review service's binder. It
// decodes the review requests that the app sends through reviewservice.InAppReviewService.Proxy,
// and answers through the app's callback binder with a transaction, as the Play Store does from
// its own process.
package playstore;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import reviewservice.InAppReviewService;
import reviewservice.ReviewServiceCallback;

abstract class ReviewServiceBinder extends Binder implements InAppReviewService {
    ReviewServiceBinder() {
        attachInterface(this, DESCRIPTOR);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code != TRANSACTION_REQUEST_IN_APP_REVIEW) {
            return super.onTransact(code, data, reply, flags);
        }
        data.enforceInterface(DESCRIPTOR);
        String packageName = data.readString();
        Bundle extras = data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null;
        requestInAppReview(packageName, extras, new CallbackProxy(data.readStrongBinder()));
        return true;
    }

    /** Sends the answer to the app's callback binder as a transaction. */
    private static final class CallbackProxy implements ReviewServiceCallback {
        private final IBinder remote;

        CallbackProxy(IBinder remote) {
            this.remote = remote;
        }

        @Override
        public IBinder asBinder() {
            return remote;
        }

        @Override
        public void onGetLaunchReviewFlowInfo(Bundle info) throws RemoteException {
            Parcel data = Parcel.obtain();
            try {
                data.writeInterfaceToken(DESCRIPTOR);
                data.writeInt(1);
                info.writeToParcel(data, 0);
                remote.transact(TRANSACTION_ON_GET_LAUNCH_REVIEW_FLOW_INFO, data, null, IBinder.FLAG_ONEWAY);
            } finally {
                data.recycle();
            }
        }
    }
}
