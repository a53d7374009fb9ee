package review;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Reads back what ReviewInfoBase.writeToParcel writes: the intent, then the flag as 1 or 0.
 */
public final class ReviewInfoCreator implements Parcelable.Creator<ReviewInfoBase> {
  @Override
  public ReviewInfoBase createFromParcel(Parcel parcel) {
    PendingIntent pendingIntent = parcel.readParcelable(PendingIntent.class.getClassLoader());
    boolean isNoOp = parcel.readInt() != 0;
    return new ReviewInfoImpl(pendingIntent, isNoOp);
  }

  @Override
  public ReviewInfoBase[] newArray(int size) {
    return new ReviewInfoBase[size];
  }
}
