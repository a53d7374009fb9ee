package reviewservice;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * The Play Store's review service: it answers requestInAppReview through the given callback.
 */
public interface InAppReviewService extends IInterface {
    String DESCRIPTOR = "com.google.android.play.core.inappreview.protocol.IInAppReviewService";
    int TRANSACTION_REQUEST_IN_APP_REVIEW = 2;

    void requestInAppReview(String packageName, Bundle extras, ReviewServiceCallback callback) throws RemoteException;

    /** The service side: a binder that decodes requests and hands them to requestInAppReview. */
    abstract class Stub extends Binder implements InAppReviewService {
        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /** The service behind a bound binder: the local object, or a proxy that transacts with it. */
        public static InAppReviewService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof InAppReviewService) {
                return (InAppReviewService) local;
            }
            return new Proxy(binder);
        }

        static void writeBundle(Parcel data, Bundle bundle) {
            if (bundle == null) {
                data.writeInt(0);
            } else {
                data.writeInt(1);
                bundle.writeToParcel(data, 0);
            }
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
            requestInAppReview(packageName, extras, ServiceCallbackStub.asInterface(data.readStrongBinder()));
            return true;
        }
    }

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
                Stub.writeBundle(data, extras);
                data.writeStrongBinder(callback == null ? null : callback.asBinder());
                remote.transact(TRANSACTION_REQUEST_IN_APP_REVIEW, data, null, IBinder.FLAG_ONEWAY);
            } finally {
                data.recycle();
            }
        }
    }
}
