package app.promo;

import v8.o;

public final class InAppReviewRequestListener implements z4.c_2, o {
    public static final InAppReviewRequestListener requestListener = new InAppReviewRequestListener();
    public static final InAppReviewRequestListener fallbackRequestListener = new InAppReviewRequestListener();

    /**
     * Stores the review info only on success. reviewInfo stays null until some request succeeds.
     */
    @Override
    public final void c(z4.g_2 task) {
        j8.h_2.f(task, "task");
        System.out.println("Devon inAppReviewRequest " + task.l());
        if (task.l()) {
            InAppReviewHelper.reviewInfo = (h6.b_2) task.i();
        }
    }
}
