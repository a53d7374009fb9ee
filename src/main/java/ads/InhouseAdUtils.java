/*
 * Builds and queues an in-house ad click report. The report is a JSON object with this app's
 * package, the target package and today's date, posted through InhouseAdRequest. It uses the
 * Volley queue shared in RequestQueueProvider, created lazily when absent. Also declares the
 * callback a loaded or failed ad image is reported through.
 */
package ads;

import android.content.Context;
import android.widget.ImageView;

import com.android.volley.RequestQueue;

import com.android.volley.toolbox.Volley;

import inhouse.InhouseAd;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

import network.RequestQueueProvider;

import org.json.JSONException;
import org.json.JSONObject;

public final class InhouseAdUtils {
    // Reports a click on an in-house ad to the ad server.
    public static final void sendClickReport(Context context, InhouseAd inhouseAd) {
        try {
            // The app's shared queue, which the splash has normally made already, serves every report.
            if (RequestQueueProvider.queue == null) {
                // Built from the application context, so the long-lived queue does not keep the
                // caller's Activity alive.
                RequestQueueProvider.queue = Volley.newRequestQueue(context.getApplicationContext());
            }
            RequestQueue requestQueue = RequestQueueProvider.queue;
            JSONObject jsonBody = new JSONObject();
            jsonBody.put("frompkg", context.getPackageName());
            jsonBody.put("topkg", inhouseAd.packageName);
            // Day-month-year with two-digit day and month, in the device's default time zone and
            // locale.
            String date = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()).format(Calendar.getInstance().getTime());
            Intrinsics.checkNotNullExpressionValue(date, "df.format(Calendar.getInstance().time)");
            jsonBody.put("date", date);
            String body = jsonBody.toString();
            Intrinsics.checkNotNullExpressionValue(body, "jsonBody.toString()");
            requestQueue.add(new InhouseAdRequest(body));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Receives the filled ImageView, or null on failure, together with the ad it belongs to.
     */
    public interface InhouseAdImageCallback {
        void onImageReady(ImageView imageView, InhouseAd inhouseAd);
    }
}
