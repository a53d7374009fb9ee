/*
 * Review callback that does nothing when finished; passed with back-press review prompts.
 */
package com.alvilix.ifsccodes.activity;

import app.promo.InAppReviewHelper;

public final class BackPressAction implements InAppReviewHelper.ReviewCallback {
    @Override
    public final void onFinished() {
    }
}
