package app.promo;

public final class ReviewLaunchListener implements z4.c_2 {
    public final InAppReviewHelper.ReviewCallback reviewCallback;

    public ReviewLaunchListener(InAppReviewHelper.ReviewCallback callback) {
        this.reviewCallback = callback;
    }

    /**
     * onFinished is called whether or not the task succeeded. The success flag is only logged.
     */
    @Override
    public final void c(z4.g_2 task) {
        final InAppReviewHelper.ReviewCallback reviewCallBack = this.reviewCallback;
        j8.h_2.f(reviewCallBack, "$reviewCallBack");
        j8.h_2.f(task, "t");
        System.out.println("Devon launchReviewPopup " + task.l());
        task.l();
        reviewCallBack.onFinished();
    }
}
