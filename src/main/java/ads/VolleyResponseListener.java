/*
 * Shared Volley success listener that logs the response text. It also carries two static helpers:
 * one reads a RemoteObject from a binder reply and one names a request-type code.
 */
package ads;

import android.os.Parcel;
import android.util.Log;

import binder.RemoteObject;

import com.android.volley.Response;

import parcels.ParcelChecks;


public final class VolleyResponseListener implements Response.Listener {
    public static final VolleyResponseListener INSTANCE = new VolleyResponseListener();

    // Reads a remote object from a binder reply and checks that a parcel was fully consumed.
    public static RemoteObject readInterface(Parcel reply, Parcel checkedParcel) {
        // The checked parcel is verified after the binder is read; if verification throws, the
        // built object is never returned.
        RemoteObject remoteObject = RemoteObject.Adapter.fromBinder(reply.readStrongBinder());
        ParcelChecks.ensureFullyRead(checkedParcel);
        return remoteObject;
    }

    @Override
    public void onResponse(Object response) {
        // Relies on the request producing a String, as InhouseAdRequest's parse step does; any
        // other payload throws ClassCastException.
        String text = (String) response;
        System.out.println("Marlo response " + text);
        Log.i("VOLLEY", text);
    }

    public static String getRequestTypeName(int requestType) {
        // Maps 1, 2 and 3 to names; any other code gives the text "null", not a null reference.
        if (requestType == 1) {
            return "INITIALIZE";
        }
        if (requestType == 2) {
            return "SWITCH_TO_SOURCE_SERVICE";
        }
        return requestType == 3 ? "DECODE_DATA" : "null";
    }
}
