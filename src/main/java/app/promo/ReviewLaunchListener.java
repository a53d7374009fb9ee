/*
 * Completion listener for the review popup launch. It prints whether the task succeeded, then
 * calls the review callback in every case, so the caller continues whether or not the flow was
 * shown.
 */
package app.promo;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import kotlin.jvm.internal.Intrinsics;

public final class ReviewLaunchListener implements OnCompleteListener {
    public final InAppReviewHelper.ReviewCallback reviewCallback;

    public ReviewLaunchListener(InAppReviewHelper.ReviewCallback callback) {
        this.reviewCallback = callback;
    }

    @Override
    public final void onComplete(Task task) {
        final InAppReviewHelper.ReviewCallback reviewCallBack = this.reviewCallback;
        Intrinsics.checkNotNullParameter(reviewCallBack, "$reviewCallBack");
        Intrinsics.checkNotNullParameter(task, "t");
        System.out.println("Devon launchReviewPopup " + task.isSuccessful());
        task.isSuccessful();
        reviewCallBack.onFinished();
    }
}
