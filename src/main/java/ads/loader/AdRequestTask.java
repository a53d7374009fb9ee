/*
 * Runnable that carries the four inputs of one query-info request to another thread and, when run,
 * builds the generator from them and passes it the callback.
 */
package ads.loader;

import android.content.Context;

import adinternal.QueryInfoCallback;

import adsdk.AdRequest;
import adsdk.AdSettings;

import adinternal.QueryInfoGenerator;

public class AdRequestTask implements Runnable {

    public final Context context;
    public final AdRequest adRequest;
    public final AdSettings adSettings;
    public final QueryInfoCallback callback;

    public AdRequestTask
    (Context context, AdRequest adRequest,
     AdSettings adSettings, QueryInfoCallback callback){

        this.adRequest = adRequest;
        this.adSettings = adSettings;
        this.callback = callback;
        this.context = context;

    }

    @Override
    public final void run() {
        // Null settings are tolerated here; the generator then receives null instead of an
        // internal request.
        new QueryInfoGenerator(context, adRequest, adSettings == null ?null: adSettings.internalRequest).generate(callback);
    }
}
