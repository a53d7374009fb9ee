package binder;

import android.os.IBinder;
import android.os.IInterface;

/**
 * An object behind a binder, in this process or in another one.
 */
public interface RemoteObject extends IInterface {

    String DESCRIPTOR = "binder.RemoteObject";

    final class Adapter {

        private Adapter() {
        }

        /**
         * Null for a null binder, the object itself when the binder belongs to this process, else a
         * proxy over the binder.
         */
        public static RemoteObject fromBinder(IBinder binder) {
            if (binder == null) return null;
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof RemoteObject) return (RemoteObject) local;
            return new Proxy(binder);
        }
    }

    final class Proxy implements RemoteObject {

        private final IBinder remote;

        Proxy(IBinder remote) {
            this.remote = remote;
        }

        @Override
        public IBinder asBinder() {
            return remote;
        }
    }
}
