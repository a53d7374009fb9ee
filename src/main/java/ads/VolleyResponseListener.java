package ads;

import android.os.Parcel;
import android.util.Log;

import binder.RemoteObject;

import com.android.volley.Response;

import parcels.ParcelChecks;


public final class VolleyResponseListener implements Response.Listener {
    public static final VolleyResponseListener INSTANCE = new VolleyResponseListener();

    // Reads a remote object from a binder reply and checks that the reply was fully consumed.
    public static RemoteObject readInterface(Parcel parcel, Parcel parcel2) {
        RemoteObject remoteObject = RemoteObject.Adapter.fromBinder(parcel.readStrongBinder());
        // The check runs on the second parcel, not on the one the binder was read from.
        ParcelChecks.ensureFullyRead(parcel2);
        return remoteObject;
    }

    @Override
    public void onResponse(Object obj) {
        // Expects a String; any other type throws ClassCastException.
        String str = (String) obj;
        System.out.println((Object) ("Marlo response " + str));
        Log.i("VOLLEY", str);
    }

    public static String getRequestTypeName(int i) {
        if (i == 1) {
            return "INITIALIZE";
        }
        if (i == 2) {
            return "SWITCH_TO_SOURCE_SERVICE";
        }
        // Codes other than 1 to 3 give the text "null", not a null reference.
        return i == 3 ? "DECODE_DATA" : "null";
    }
}
