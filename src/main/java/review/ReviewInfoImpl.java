/*
 * Immutable value holding a non-null PendingIntent and a no-op flag, compared by value against any
 * ReviewInfoBase through its getters.
 */
package review;

import android.app.PendingIntent;

public final class ReviewInfoImpl extends ReviewInfoBase {
  public final boolean isNoOp;
  public final PendingIntent pendingIntent;

  public ReviewInfoImpl(PendingIntent pendingIntent, boolean isNoOp) {
    // A null intent is rejected with NullPointerException, so the other methods can dereference it
    // without checks.
    if (pendingIntent != null) {
      this.pendingIntent = pendingIntent;
      this.isNoOp = isNoOp;
      return;
    }
    throw new NullPointerException("Null pendingIntent");
  }

  public final boolean equals(Object obj) {
    if (obj == this) {
      return true;
    }
    // Compares through the base-class getters, so any other subclass with an equal intent and the
    // same flag is equal.
    if (obj instanceof ReviewInfoBase) {
      ReviewInfoBase reviewInfoBase = (ReviewInfoBase) obj;
      if (this.pendingIntent.equals(reviewInfoBase.getPendingIntent()) && this.isNoOp == reviewInfoBase.isNoOp()) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final PendingIntent getPendingIntent() {
    return this.pendingIntent;
  }

  public final int hashCode() {
    // Mixes the intent's hash with the prime 1000003. The flag adds 1231 when true and 1237 when
    // false, the values Boolean.hashCode uses, so equal objects hash alike.
    return ((this.pendingIntent.hashCode() ^ 1000003) * 1000003) ^ (true != this.isNoOp ? 1237 : 1231);
  }

  @Override
  public final boolean isNoOp() {
    return this.isNoOp;
  }

  public final String toString() {
    Object pendingIntent = this.pendingIntent;
    boolean noOp = this.isNoOp;
    int length = pendingIntent.toString().length();
    // The extra 45 chars cover the fixed text and the flag, so output such as
    // "ReviewInfo{pendingIntent=…, isNoOp=true}" fits without regrowing.
    StringBuilder sb = new StringBuilder(length + 45);
    sb.append("ReviewInfo{pendingIntent=");
    sb.append(pendingIntent);
    sb.append(", isNoOp=");
    sb.append(noOp);
    sb.append("}");
    return sb.toString();
  }
}
