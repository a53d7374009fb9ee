package review;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import tasks.CompletionSource;

public final class ReviewResultReceiver extends ResultReceiver {
  public final CompletionSource taskSource;

  public ReviewResultReceiver(Handler handler, CompletionSource completionSource) {
    super(handler);
    this.taskSource = completionSource;
  }

  /**
   * The result code and bundle are ignored; any result completes the task with null.
   */
  public final void onReceiveResult(int i, Bundle bundle) {
    this.taskSource.setResult(null);
  }
}
