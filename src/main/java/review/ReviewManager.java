package review;

import android.os.Handler;
import android.os.Looper;

/**
 * Holds the client and the main-thread handler on which the review flow's result receiver reports.
 */
public final class ReviewManager {
  public final ReviewClient client;
  public final Handler handler = new Handler(Looper.getMainLooper());

  public ReviewManager(ReviewClient client) {
    this.client = client;
  }
}
