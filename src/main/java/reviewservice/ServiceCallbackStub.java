package reviewservice;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * The receiving end of ReviewServiceCallback: a binder that the review service calls, in this
 * process directly or from another through a transaction.
 */
public abstract class ServiceCallbackStub extends Binder implements ReviewServiceCallback {
    public ServiceCallbackStub() {
        attachInterface(this, DESCRIPTOR);
    }

    /** The callback behind a binder: the local object, or a proxy that sends transactions to it. */
    public static ReviewServiceCallback asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        android.os.IInterface local = binder.queryLocalInterface(DESCRIPTOR);
        if (local instanceof ReviewServiceCallback) {
            return (ReviewServiceCallback) local;
        }
        return new Proxy(binder);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code != TRANSACTION_ON_GET_LAUNCH_REVIEW_FLOW_INFO) {
            return super.onTransact(code, data, reply, flags);
        }
        data.enforceInterface(DESCRIPTOR);
        onGetLaunchReviewFlowInfo(data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null);
        return true;
    }

    private static final class Proxy implements ReviewServiceCallback {
        private final IBinder remote;

        Proxy(IBinder remote) {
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
                InAppReviewService.Stub.writeBundle(data, info);
                remote.transact(TRANSACTION_ON_GET_LAUNCH_REVIEW_FLOW_INFO, data, null, IBinder.FLAG_ONEWAY);
            } finally {
                data.recycle();
            }
        }
    }
}
