package app.promo;

import android.content.Context;
import android.content.SharedPreferences;

import listeners.DoneListener;

/**
 * Stores the raw in-house ads response under the "inhouse" preference key.
 */
public final class InHouseAdsCallback implements f2.q_2.b_2 {
    public final Context appContext;
    public final DoneListener callback = null;

    public InHouseAdsCallback(Context ctx) {
        this.appContext = ctx;
    }

    @Override
    public final void a(Object raw) {
        final Context ctx = this.appContext;
        final DoneListener done = this.callback;
        String response = (String) raw;
        j8.h_2.f(ctx, "$ctx");
        System.out.println("Devon inhouse response " + response);
        SharedPreferences prefs = d1.a_2.a(ctx);
        j8.h_2.c(prefs);
        // apply() writes to disk in the background. Reads through the same preferences see the new
        // value at once.
        prefs.edit().putString("inhouse", response).apply();
        if (done != null) {
            done.onDone();
        }
    }
}
