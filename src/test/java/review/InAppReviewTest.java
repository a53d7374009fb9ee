/*
 * Tests InAppReviewHelper's two-step review flow. requestReview fetches review info asynchronously
 * into a static field, and launchReviewPopup starts the dialog wrapper activity, calling its
 * listener only once the result receiver answers. Other tests check the path with no Play Store,
 * where an error is logged and nothing is launched, and ReviewInfoImpl's equality, hash, text and
 * parcel round trip. They also check ReviewErrorException's status message.
 */
package review;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Parcel;
import android.os.ResultReceiver;
import android.util.Log;

import app.promo.InAppReviewHelper;

import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import playstore.PlayStoreInstall;

@RunWith(RobolectricTestRunner.class)
public class InAppReviewTest {
    private Activity activity;
    /**
     * Counts calls of the listener given to launchReviewPopup; JUnit makes a new instance per
     * test, so it starts at 0.
     */
    private int finished;

    @Before
    public void setUp() {
        // These fields are static and outlive a test, so clearing them keeps one test's manager or
        // info from satisfying another's null checks.
        InAppReviewHelper.reviewManager = null;
        InAppReviewHelper.reviewInfo = null;
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void installedStoreKeepsInfoAndLaunchesTheWrapperActivity() throws Exception {
        // Must come before requestReview, or the bind finds no service, as in the test without a
        // store.
        PlayStoreInstall.install();
        InAppReviewHelper.INSTANCE.requestReview(activity);
        // The info is set only after work that one idle may not finish, so this polls up to 300
        // times (about 3 s of sleeps), stopping once it is set.
        for (int i = 0; i < 300 && InAppReviewHelper.reviewInfo == null; i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(10);
        }
        ReviewInfoBase info = InAppReviewHelper.reviewInfo;
        assertNotNull(info);
        assertFalse(info.isNoOp());
        // The dialog intent carries the requesting app's package in its package_name extra.
        assertEquals(activity.getPackageName(),
                shadowOf(info.getPendingIntent()).getSavedIntent().getStringExtra("package_name"));

        InAppReviewHelper.INSTANCE.launchReviewPopup(activity, () -> finished++);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayCoreDialogWrapperActivity.class.getName(), started.getComponent().getClassName());
        // The wrapper receives the very PendingIntent held in the info.
        assertSame(info.getPendingIntent(), started.getParcelableExtra("confirmation_intent"));
        assertTrue(started.hasExtra("window_flags"));
        shadowOf(getMainLooper()).idle();
        // Launching alone does not call the listener; it waits for the result receiver.
        assertEquals(0, finished);
        ((ResultReceiver) started.getParcelableExtra("result_receiver")).send(-1, null);
        shadowOf(getMainLooper()).idle();
        // Sending code -1 (RESULT_OK) through the receiver, then idling, calls the listener
        // exactly once.
        assertEquals(1, finished);
    }

    @Test
    public void withoutStoreTheRequestFailsAndNothingIsShown() {
        // With no service installed, the bind fails and the helper logs an error under the
        // PlayCore tag instead of storing info.
        InAppReviewHelper.INSTANCE.requestReview(activity);
        shadowOf(getMainLooper()).idle();
        assertNull(InAppReviewHelper.reviewInfo);
        assertTrue(ShadowLog.getLogsForTag("PlayCore").stream()
                .anyMatch(log -> log.type == Log.ERROR && log.msg.contains("Play Store app is either not installed")));
        // With no info stored, the popup starts nothing and never calls the listener.
        InAppReviewHelper.INSTANCE.launchReviewPopup(activity, () -> finished++);
        shadowOf(getMainLooper()).idle();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(0, finished);
    }

    @Test
    public void reviewInfoRules() {
        PendingIntent pi = PendingIntent.getActivity(activity, 0, new Intent("x"), PendingIntent.FLAG_IMMUTABLE);
        ReviewInfoImpl info = new ReviewInfoImpl(pi, true);
        // Equality and hash depend on both the pending intent and the no-op flag.
        assertEquals(info, new ReviewInfoImpl(pi, true));
        assertNotEquals(info, new ReviewInfoImpl(pi, false));
        assertEquals(info.hashCode(), new ReviewInfoImpl(pi, true).hashCode());
        assertNotEquals(info.hashCode(), new ReviewInfoImpl(pi, false).hashCode());
        assertEquals("ReviewInfo{pendingIntent=" + pi + ", isNoOp=true}", info.toString());
        Parcel parcel = Parcel.obtain();
        info.writeToParcel(parcel, 0);
        // Rewinds to the start, or reading would begin after the written data.
        parcel.setDataPosition(0);
        assertEquals(info, ReviewInfoBase.CREATOR.createFromParcel(parcel));
        parcel.recycle();
    }

    @Test
    public void reviewErrorMessage() {
        ReviewErrorException error = new ReviewErrorException();
        // The no-argument error has status -1, and its message embeds that code and a
        // documentation link.
        assertEquals(-1, error.getStatusCode());
        assertEquals("Review Error(-1): Play Store app is either not installed or not the official version"
                + " (https://developer.android.com/reference/com/google/android/play/core/review/model/"
                + "ReviewErrorCode.html#PLAY_STORE_NOT_FOUND)", error.getStatusMessage());
    }
}
