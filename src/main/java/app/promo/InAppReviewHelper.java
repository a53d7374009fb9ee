/*
 * Singleton of promo helpers. requestReview builds a new ReviewManager and asks the review service
 * for review info, which InAppReviewRequestListener stores in reviewInfo. launchReviewPopup needs
 * both reviewManager and reviewInfo, so it does nothing until a request has succeeded.
 * fetchAdConfig and fetchInHouseAds send Volley GETs whose callbacks write into shared
 * preferences. loadFullAd only starts an interstitial load.
 */
package app.promo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;
import com.alvilix.ifsccodes.R;

import ads.AdMobManager;
import ads.VolleyErrorListener;
import holiday.HolidayListObserver;

import kotlin.jvm.internal.Intrinsics;

import review.ReviewClient;
import review.ReviewErrorException;
import review.ReviewFlowTask;
import review.ReviewInfoBase;
import review.ReviewManager;
import review.ReviewResultReceiver;

import reviewservice.ConnectTask;
import reviewservice.ReviewServiceConnection;
import reviewservice.ServiceLogger;
import reviewservice.SourceRemovalListener;

public final class InAppReviewHelper {
    /**
     * Replaced on every requestReview call and read by launchReviewPopup.
     */
    public static ReviewManager reviewManager;
    /**
     * Set only by InAppReviewRequestListener on success and never cleared here, so a later failed
     * request keeps the earlier info.
     */
    public static ReviewInfoBase reviewInfo;
    /**
     * Wall-clock millis of the last popup. DelayedDismissListener writes it on every result,
     * TimestampingAdListener only on completed ones.
     */
    public static long lastPopupTime;

    public static final InAppReviewHelper INSTANCE = new InAppReviewHelper();

    public final void requestReview(Context context) {
        // The manager is kept in a static field, so the application context is preferred to avoid
        // keeping an activity reachable. The passed context is used only if none is returned.
        Context appContext = context.getApplicationContext();
        if (appContext == null) {
            appContext = context;
        }
        // Assigns the static manager and takes its client in one expression. A fresh manager is
        // built on each call.
        ReviewClient client = (reviewManager = new ReviewManager(new ReviewClient(appContext))).client;
        ServiceLogger logger = ReviewClient.logger;
        logger.info("requestInAppReview (%s)", client.packageName);
        Task task;
        // Without a service connection nothing is posted. The request ends with the task from
        // Tasks.forException and an error log.
        if (client.connection == null) {
            Object[] args = new Object[0];
            if (Log.isLoggable("PlayCore", Log.ERROR)) {
                Log.e("PlayCore",
                        ServiceLogger.format(logger.tag, "Play Store app is either not installed or not the official version", args));
            }
            task = Tasks.forException(new ReviewErrorException());
        } else {
            // The same completion source is passed in both source slots of ReviewFlowTask, so
            // whichever one it completes ends this request.
            TaskCompletionSource taskSource = new TaskCompletionSource<>();
            ReviewServiceConnection connection = client.connection;
            ReviewFlowTask request = new ReviewFlowTask(client, taskSource, taskSource);
            // The source joins pendingSources, and SourceRemovalListener is attached to its task,
            // under the same lock.
            synchronized (connection.lock) {
                connection.pendingSources.add(taskSource);
                taskSource.getTask().addOnCompleteListener(new SourceRemovalListener(connection, taskSource));
            }
            synchronized (connection.lock) {
                // The counter goes up on every request. A value already above zero only adds a
                // debug log, and the connect task is posted either way.
                if (connection.callerCount.getAndIncrement() > 0) {
                    ServiceLogger connectionLogger = connection.logger;
                    Object[] args = new Object[0];
                    if (Log.isLoggable("PlayCore", Log.DEBUG)) {
                        Log.d("PlayCore", ServiceLogger.format(connectionLogger.tag, "Already connected to the service.", args));
                    }
                }
            }
            ConnectTask connectTask = new ConnectTask(connection, taskSource, request);
            // Posted through the connection handler, so the returned task completes later, not inside this
            // call.
            connection.getHandler().post(connectTask);
            task = taskSource.getTask();
        }
        // Both branches end with a task that gets requestListener, so only a successful request
        // updates reviewInfo.
        Intrinsics.checkNotNullExpressionValue(task, "manager!!.requestReviewFlow()");
        task.addOnCompleteListener(InAppReviewRequestListener.requestListener);
    }

    public final void fetchAdConfig(Context context) {
        // Each call builds a new request queue. The body goes to AdConfigCallback, and errors go
        // to VolleyErrorListener.
        Volley.newRequestQueue(context)
                .add(new StringRequest(Request.Method.GET, context.getString(R.string.ad_config_url), new AdConfigCallback(context),
                VolleyErrorListener.INSTANCE));
    }

    public final void fetchInHouseAds(Context context) {
        // The raw body goes to InHouseAdsCallback, and errors go to a HolidayListObserver built
        // with null.
        Volley.newRequestQueue(context)
                .add(new StringRequest(Request.Method.GET, context.getString(R.string.in_house_ads_url), new InHouseAdsCallback(context), new HolidayListObserver(null)));
    }

    public final void launchReviewPopup(Activity activity, ReviewCallback reviewCallback) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        // If either field is null, nothing happens and reviewCallback is never called.
        if (reviewManager != null && reviewInfo != null) {
            System.out.println("Devon launch Popup request");
            ReviewManager manager = reviewManager;
            Intrinsics.checkNotNull(manager);
            ReviewInfoBase info = reviewInfo;
            Intrinsics.checkNotNull(info);
            Task task;
            // When info.isNoOp() is true no wrapper activity is started, and the task comes from
            // Tasks.forResult(null).
            if (info.isNoOp()) {
                task = Tasks.forResult(null);
            } else {
                Intent intent = new Intent(activity, PlayCoreDialogWrapperActivity.class);
                intent.putExtra("confirmation_intent", info.getPendingIntent());
                intent.putExtra("window_flags",
                        activity.getWindow().getDecorView().getWindowSystemUiVisibility());
                TaskCompletionSource taskSource = new TaskCompletionSource<>();
                // taskSource.getTask() becomes the returned task, so ReviewLaunchListener fires when the
                // receiver completes it.
                intent.putExtra("result_receiver", new ReviewResultReceiver(manager.handler, taskSource));
                activity.startActivity(intent);
                task = taskSource.getTask();
            }
            Intrinsics.checkNotNullExpressionValue(task, "manager!!.launchReviewFlow(activity, reviewInfo!!)");
            // The listener calls reviewCallback whether the launch task succeeds or fails.
            task.addOnCompleteListener(new ReviewLaunchListener(reviewCallback));
        }
    }

    public final void loadFullAd(Context context) {
        AdMobManager.loadInterstitial(context);
    }

    /**
     * Called once the review popup launch task has completed.
     */
    public interface ReviewCallback {
        void onFinished();
    }
}
