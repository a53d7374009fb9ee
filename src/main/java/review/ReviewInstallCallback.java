package review;

import reviewservice.ServiceCallbackStub;
import reviewservice.ServiceLogger;

import tasks.CompletionSource;

/**
 * Carries the client and result source for the review service's reply, and logs under a fixed tag.
 */
public final class ReviewInstallCallback extends ServiceCallbackStub {
  public final ServiceLogger callback;
  public final ReviewClient reviewManager;
  public final CompletionSource taskSource;

  public ReviewInstallCallback(ReviewClient reviewClient, CompletionSource completionSource) {
    this.reviewManager = reviewClient;
    this.callback = new ServiceLogger("OnRequestInstallCallback");
    this.taskSource = completionSource;
  }
}
