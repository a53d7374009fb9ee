/*
 * Checks two of VolleyResponseListener's binder helpers: reading a local interface back from a
 * parcel, and mapping request type numbers to names.
 */
package ads;

import static org.junit.Assert.*;

import android.os.BadParcelableException;
import android.os.Binder;
import android.os.Parcel;
import binder.RemoteObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class VolleyResponseListenerBinderTest {

    @Test
    public void readInterfaceGivesTheObjectAndChecksTheSecondParcel() {
        Binder binder = new Binder();
        RemoteObject local = () -> binder;
        // Attaching the interface makes the binder return this exact object when queried locally,
        // which is what assertSame relies on.
        binder.attachInterface(local, RemoteObject.DESCRIPTOR);
        Parcel reply = Parcel.obtain(), other = Parcel.obtain();
        reply.writeStrongBinder(binder);
        reply.setDataPosition(0);
        assertSame(local, VolleyResponseListener.readInterface(reply, other));

        // Once the second parcel holds data, the same read must fail with BadParcelableException.
        other.writeInt(7);
        other.setDataPosition(0);
        reply.setDataPosition(0);
        assertThrows(BadParcelableException.class, () -> VolleyResponseListener.readInterface(reply, other));
    }

    @Test
    public void requestTypeNames() {
        assertEquals("SWITCH_TO_SOURCE_SERVICE", VolleyResponseListener.getRequestTypeName(2));
        assertEquals("DECODE_DATA", VolleyResponseListener.getRequestTypeName(3));
        // An unknown number gives the text null, not a null reference.
        assertEquals("null", VolleyResponseListener.getRequestTypeName(4));
    }
}
