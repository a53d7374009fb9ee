package parcels;

import android.os.BadParcelableException;
import android.os.Parcel;

public final class ParcelChecks {

    private ParcelChecks() {
    }

    /**
     * Throws BadParcelableException when the parcel still has bytes that nobody read.
     */
    public static void ensureFullyRead(Parcel parcel) {
        int unread = parcel.dataAvail();
        if (unread > 0) {
            throw new BadParcelableException("Parcel data not fully consumed, unread size: " + unread);
        }
    }
}
