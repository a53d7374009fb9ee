/*
 * When run, asks the bound in-app review service to request a review for the client's package. It
 * passes fresh extras and a ReviewInstallCallback that completes taskSource. A RemoteException is
 * logged, and taskSource fails with a RuntimeException wrapping it.
 */
package review;

import android.os.RemoteException;

import reviewservice.InAppReviewService;
import reviewservice.ServiceTask;

import com.google.android.gms.tasks.TaskCompletionSource;

public final class ReviewFlowTask extends ServiceTask {
  public final ReviewClient client;
  public final TaskCompletionSource taskSource;

  public ReviewFlowTask(ReviewClient reviewClient, TaskCompletionSource completionSource, TaskCompletionSource resultSource) {
    // The first source goes to ServiceTask; the second is the one this task and its callback
    // complete.
    super(completionSource);
    this.client = reviewClient;
    this.taskSource = resultSource;
  }

  @Override
  public final void execute() {
    try {
      ((InAppReviewService) this.client.connection.service).requestInAppReview(this.client.packageName, ReviewRequestExtras.create(), new ReviewInstallCallback(this.client, this.taskSource));
    } catch (RemoteException e) {
      ReviewClient.logger.error(e, "error requesting in-app review for %s", this.client.packageName);
      // setException, unlike the callback's trySetException, throws IllegalStateException if the
      // task has already completed.
      this.taskSource.setException(new RuntimeException(e));
    }
  }
}
