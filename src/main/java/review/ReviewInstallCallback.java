/*
 * Binder callback for the review service's reply. It turns the reply bundle into a ReviewInfoImpl
 * and completes the shared TaskCompletionSource, logging under the OnRequestInstallCallback tag.
 */
package review;

import android.app.PendingIntent;
import android.os.Bundle;

import reviewservice.ServiceCallbackStub;
import reviewservice.ServiceLogger;

import com.google.android.gms.tasks.TaskCompletionSource;

public final class ReviewInstallCallback extends ServiceCallbackStub {
  public final ServiceLogger logger;
  public final ReviewClient client;
  public final TaskCompletionSource taskSource;

  public ReviewInstallCallback(ReviewClient reviewClient, TaskCompletionSource completionSource) {
    this.client = reviewClient;
    this.logger = new ServiceLogger("OnRequestInstallCallback");
    this.taskSource = completionSource;
  }

  /**
   * The service's answer: review info from the bundle's confirmation intent and no-op flag. An
   * answer without the intent fails the task.
   */
  @Override
  public final void onGetLaunchReviewFlowInfo(Bundle bundle) {
    this.logger.info("onGetLaunchReviewFlowInfo");
    try {
      // A missing key yields null, which ReviewInfoImpl rejects with NullPointerException, caught
      // below.
      PendingIntent pendingIntent = bundle.getParcelable("confirmation_intent");
      // trySetResult ignores a second completion, so a repeated reply cannot throw; the no-op flag
      // is false when absent.
      this.taskSource.trySetResult(new ReviewInfoImpl(pendingIntent, bundle.getBoolean("is_review_no_op")));
    } catch (RuntimeException e) {
      this.taskSource.trySetException(e);
    }
  }
}
