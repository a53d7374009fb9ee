package reviewservice;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * The receiving end of ReviewServiceCallback: a binder whose transactions from the review service
 * are decoded and handed to onGetLaunchReviewFlowInfo.
 */
public abstract class ServiceCallbackStub extends Binder implements ReviewServiceCallback {
    public ServiceCallbackStub() {
        attachInterface(this, DESCRIPTOR);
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
}
