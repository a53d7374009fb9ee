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

import org.json.JSONException;
import org.json.JSONObject;

public final class InhouseAdUtils {
    private static RequestQueue requestQueue;

    // Reports a click on an in-house ad to the ad server.
    public static final void sendClickReport(Context context, InhouseAd inhouseAd) {
        try {
            // One request queue, created for the first report, serves every later one.
            if (requestQueue == null) requestQueue = Volley.newRequestQueue(context.getApplicationContext());
            JSONObject jSONObject = new JSONObject();
            jSONObject.put("frompkg", context.getPackageName());
            jSONObject.put("topkg", inhouseAd.packageName);
            // Day-month-year with zero padding in the default locale, so day 5 of month 3 starts
            // "05-03-".
            String format = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()).format(Calendar.getInstance().getTime());
            Intrinsics.checkNotNullExpressionValue(format, "df.format(Calendar.getInstance().time)");
            jSONObject.put("date", format);
            String jSONObject2 = jSONObject.toString();
            Intrinsics.checkNotNullExpressionValue(jSONObject2, "jsonBody.toString()");
            requestQueue.add(new InhouseAdRequest(jSONObject2));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Receives a null view when the image fails to load.
     */
    public interface InhouseAdImageCallback {
        void onImageReady(ImageView imageView, InhouseAd inhouseAd);
    }
}
