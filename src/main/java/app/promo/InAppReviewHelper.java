package app.promo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;
import com.alvilix.ifsccodes.R;

import ads.AdMobManager;
import holiday.HolidayListObserver;

/**
 * Static state is shared by all callers. reviewInfo is filled by InAppReviewRequestListener and
 * read by launchReviewPopup.
 */
public final class InAppReviewHelper {
    public static h6.f_2 reviewManager;
    public static h6.b_2 reviewInfo;
    public static long lastPopupTime;

    public static final InAppReviewHelper INSTANCE = new InAppReviewHelper();

    /**
     * Builds a new review manager on every call. The result arrives later through requestListener.
     */
    public final void requestReview(Context context) {
        // The application context is preferred so no Activity is held. The given context is used
        // only when none is returned.
        Context appContext = context.getApplicationContext();
        if (appContext == null) {
            appContext = context;
        }
        h6.i_2 service = (reviewManager = new h6.f_2(new h6.i_2(appContext))).a;
        i6.g_2 logger = h6.i_2.c;
        logger.b("requestInAppReview (%s)", service.b);
        z4.g_2 task;
        // Without a service connection nothing is posted. The request ends with the task from
        // z4.j_2.a and an error log.
        if (service.a == null) {
            Object[] args = new Object[0];
            if (Log.isLoggable("PlayCore", 6)) {
                Log.e("PlayCore",
                        i6.g_2.c(logger.a, "Play Store app is either not installed or not the official version", args));
            }
            task = z4.j_2.a(new h6.a_2());
        } else {
            z4.h_2 taskSource = new z4.h_2<>();
            i6.q_2 connection = service.a;
            h6.g_2 request = new h6.g_2(service, taskSource, taskSource);
            // The task source is registered under the connection lock before the connect work is
            // posted.
            synchronized (connection.f) {
                connection.e.add(taskSource);
                taskSource.a.b(new i6.i_2(connection, taskSource));
            }
            synchronized (connection.f) {
                // getAndIncrement counts callers. A value above zero only triggers a debug log.
                if (connection.k.getAndIncrement() > 0) {
                    i6.g_2 connectionLogger = connection.b;
                    Object[] args = new Object[0];
                    if (Log.isLoggable("PlayCore", 3)) {
                        Log.d("PlayCore", i6.g_2.c(connectionLogger.a, "Already connected to the service.", args));
                    }
                }
            }
            i6.k_2 connectTask = new i6.k_2(connection, taskSource, request);
            // Posted through connection.a(), so the returned task completes later, not inside this
            // call.
            connection.a().post(connectTask);
            task = taskSource.a;
        }
        j8.h_2.e(task, "manager!!.requestReviewFlow()");
        task.b(InAppReviewRequestListener.requestListener);
    }

    public final void fetchAdConfig(Context context) {
        g2.k_2.a(context)
                .a(new g2.i_2(0, context.getString(R.string.ad_config_url), new AdConfigCallback(context),
                androidx.recyclerview.widget.b_2.a));
    }

    public final void fetchInHouseAds(Context context) {
        g2.k_2.a(context)
                .a(new g2.i_2(0, context.getString(R.string.in_house_ads_url), new InHouseAdsCallback(context), new HolidayListObserver(null)));
    }

    /**
     * Does nothing unless requestReview already stored both the manager and review info. In that
     * case reviewCallback is never called.
     */
    public final void launchReviewPopup(Activity activity, ReviewCallback reviewCallback) {
        j8.h_2.f(activity, "activity");
        if (reviewManager != null && reviewInfo != null) {
            System.out.println("Devon launch Popup request");
            h6.f_2 manager = reviewManager;
            j8.h_2.c(manager);
            h6.b_2 info = reviewInfo;
            j8.h_2.c(info);
            z4.g_2 task;
            // When info.c() is true no wrapper activity is started, and the task comes from
            // z4.j_2.b(null).
            if (info.c()) {
                task = z4.j_2.b(null);
            } else {
                Intent intent = new Intent(activity, PlayCoreDialogWrapperActivity.class);
                intent.putExtra("confirmation_intent", info.a());
                intent.putExtra("window_flags",
                        activity.getWindow().getDecorView().getWindowSystemUiVisibility());
                z4.h_2 taskSource = new z4.h_2<>();
                // taskSource.a becomes the returned task, so ReviewLaunchListener fires when the
                // receiver completes it.
                intent.putExtra("result_receiver", new h6.e_2(manager.b, taskSource));
                activity.startActivity(intent);
                task = taskSource.a;
            }
            j8.h_2.e(task, "manager!!.launchReviewFlow(activity, reviewInfo!!)");
            task.b(new ReviewLaunchListener(reviewCallback));
        }
    }

    public final void loadFullAd(Context context) {
        AdMobManager.loadInterstitial(context);
    }

    public interface ReviewCallback {
        void onFinished();
    }
}
