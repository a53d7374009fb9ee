/*
 * Stores the raw body of the in-house ads response under the "inhouse" key of the default shared
 * preferences, then calls the done listener if one is set.
 */
package app.promo;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.android.volley.Response;

import kotlin.jvm.internal.Intrinsics;

import listeners.DoneListener;

public final class InHouseAdsCallback implements Response.Listener {
    public final Context context;
    public final DoneListener callback = null;

    public InHouseAdsCallback(Context ctx) {
        this.context = ctx;
    }

    @Override
    public final void onResponse(Object raw) {
        final Context ctx = this.context;
        final DoneListener done = this.callback;
        String response = (String) raw;
        Intrinsics.checkNotNullParameter(ctx, "$ctx");
        System.out.println("Devon inhouse response " + response);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(ctx);
        Intrinsics.checkNotNull(prefs);
        // The body is stored unparsed, so any response string replaces the earlier value as it is.
        prefs.edit().putString("inhouse", response).apply();
        if (done != null) {
            done.onDone();
        }
    }
}
