/*
 * Starts generation of ad query info for one request and hands the result to a callback. Flags are
 * initialized first because the background decision reads them. The work moves to a background
 * executor as a task only when both a switch and a stored flag are on; otherwise it runs on the
 * calling thread.
 */
package ads.loader;

import android.content.Context;

import adinternal.QueryInfoCallback;

import adsdk.AdRequest;
import adsdk.AdSettings;

import adclient.AdClient;
import adclient.AdConfig;

import adinternal.AdExecutors;
import adinternal.AdFlags;
import adinternal.AdSwitches;
import adinternal.QueryInfoGenerator;

public final class AdRequestLauncher {

    public final AdConfig config;
    public AdRequestLauncher(AdConfig config){
        this.config = config;
    }

    public String getAdUnitId(){
        return config.adUnitId;
    }

    public static void loadAd (Context context, AdRequest adRequest, AdSettings adSettings, QueryInfoCallback callback){
        AdFlags.initialize(context);
        if (AdSwitches.QUERY_ON_BACKGROUND.get()) {
            if (((Boolean) AdClient.INSTANCE.flagStore.read(AdFlags.BACKGROUND_QUERY)).booleanValue()) {
                AdExecutors.BACKGROUND.execute(new AdRequestTask(context, adRequest, adSettings, callback));
                return;
            }
        }
        new QueryInfoGenerator(context, adRequest, adSettings.internalRequest).generate(callback);
    }
}
