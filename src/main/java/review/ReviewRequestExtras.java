package review;

import android.os.Bundle;

/**
 * The extras sent with every review request: the version of the client protocol.
 */
public final class ReviewRequestExtras {
  public static final int VERSION_CODE = 20000;

  private ReviewRequestExtras() {
  }

  public static Bundle create() {
    Bundle extras = new Bundle();
    extras.putInt("playcore.version.code", VERSION_CODE);
    return extras;
  }
}
