/*
 * Proxy turns a review request into one binder transaction, numbered 2. It writes the interface
 * token, the package name, the extras and the callback binder, in that order.
 */
package reviewservice;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * The Play Store's review service: it answers requestInAppReview through the given callback. The
 * app reaches it only through Proxy, which sends the request to the bound binder as a transaction.
 */
public interface InAppReviewService extends IInterface {
    String DESCRIPTOR = "com.google.android.play.core.inappreview.protocol.IInAppReviewService";
    int TRANSACTION_REQUEST_IN_APP_REVIEW = 2;

    void requestInAppReview(String packageName, Bundle extras, ReviewServiceCallback callback) throws RemoteException;

    final class Proxy implements InAppReviewService {
        private final IBinder remote;

        Proxy(IBinder remote) {
            this.remote = remote;
        }

        @Override
        public IBinder asBinder() {
            return remote;
        }

        @Override
        public void requestInAppReview(String packageName, Bundle extras, ReviewServiceCallback callback) throws RemoteException {
            Parcel data = Parcel.obtain();
            try {
                data.writeInterfaceToken(DESCRIPTOR);
                data.writeString(packageName);
                // A 0 or 1 marker tells the reader whether a Bundle follows, so null extras are
                // sent as the 0 marker alone.
                if (extras == null) {
                    data.writeInt(0);
                } else {
                    data.writeInt(1);
                    extras.writeToParcel(data, 0);
                }
                // The service answers through this callback binder, because a one-way call gets no
                // reply parcel. A null callback is sent as a null binder.
                data.writeStrongBinder(callback == null ? null : callback.asBinder());
                // FLAG_ONEWAY returns without waiting for the service, so no reply parcel is
                // passed.
                remote.transact(TRANSACTION_REQUEST_IN_APP_REVIEW, data, null, IBinder.FLAG_ONEWAY);
            } finally {
                // The request parcel is recycled even when transact throws.
                data.recycle();
            }
        }
    }
}
