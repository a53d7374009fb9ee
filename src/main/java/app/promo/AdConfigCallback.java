/*
 * Handles the body of the ad-configuration GET request. It parses the string as JSON, reads the
 * full-screen ad interval and the enable flag, and stores them in the default shared preferences
 * under "interval" and "enableAdMob".
 */
package app.promo;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.android.volley.Response;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;

public final class AdConfigCallback implements Response.Listener {
    public final Context context;

    public AdConfigCallback(Context ctx) {
        this.context = ctx;
    }

    @Override
    public final void onResponse(Object raw) {
        Context ctx = this.context;
        // The cast relies on the StringRequest that created this listener delivering the body as a
        // String.
        String response = (String) raw;
        Intrinsics.checkNotNullParameter(ctx, "$ctx");
        System.out.println("Devon adconfig response " + response);
        try {
            JSONObject config = new JSONObject(response);
            // Both values are read before anything is written. If either key is missing or has the
            // wrong type, the catch runs and neither stored value changes.
            long interval = config.getLong("admobFullAdInterval");
            boolean enabled = config.getBoolean("enableAdMob");
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(ctx);
            prefs.edit().putLong("interval", interval).apply();
            prefs.edit().putBoolean("enableAdMob", enabled).apply();
        } catch (Exception e) {
            System.out.println("Devon adConfig response json error");
        }
    }
}
