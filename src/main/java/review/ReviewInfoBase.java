/*
 * Parcelable base for review info: subclasses supply a PendingIntent and a no-op flag.
 * writeToParcel writes them in that order, with the flag as int 1 or 0, so any reader must read
 * them back in the same order.
 */
package review;

import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

@SuppressLint("RestrictedApi")
public abstract class ReviewInfoBase implements Parcelable {
  public static final Parcelable.Creator<ReviewInfoBase> CREATOR = new ReviewInfoCreator();

  public abstract PendingIntent getPendingIntent();

  public abstract boolean isNoOp();

  /**
   * 0 means the contents hold no file descriptors.
   */
  public final int describeContents() {
    return 0;
  }

  public final void writeToParcel(Parcel parcel, int flags) {
    parcel.writeParcelable(getPendingIntent(), 0);
    parcel.writeInt(isNoOp() ? 1 : 0);
  }
}
