/*
 * ResultReceiver that completes its task with a null result on any reply, ignoring the result code
 * and data; it runs on the given Handler's thread.
 */
package review;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import com.google.android.gms.tasks.TaskCompletionSource;

public final class ReviewResultReceiver extends ResultReceiver {
  public final TaskCompletionSource taskSource;

  public ReviewResultReceiver(Handler handler, TaskCompletionSource completionSource) {
    super(handler);
    this.taskSource = completionSource;
  }

  public final void onReceiveResult(int resultCode, Bundle resultData) {
    // setResult throws IllegalStateException if the task has already completed, so a second reply
    // would throw.
    this.taskSource.setResult(null);
  }
}
