/*
 * Completion listener for review-info requests. A successful task's result is cast to
 * ReviewInfoBase and stored in InAppReviewHelper.reviewInfo, which lets launchReviewPopup run. A
 * failure only prints the outcome and keeps the earlier value.
 */
package app.promo;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import kotlin.jvm.internal.Intrinsics;

import review.ReviewInfoBase;

public final class InAppReviewRequestListener implements OnCompleteListener {
    public static final InAppReviewRequestListener requestListener = new InAppReviewRequestListener();
    public static final InAppReviewRequestListener fallbackRequestListener = new InAppReviewRequestListener();

    @Override
    public final void onComplete(Task task) {
        Intrinsics.checkNotNullParameter(task, "task");
        System.out.println("Devon inAppReviewRequest " + task.isSuccessful());
        if (task.isSuccessful()) {
            InAppReviewHelper.reviewInfo = (ReviewInfoBase) task.getResult();
        }
    }
}
