package app;

import android.app.Application;

import com.alvilix.ifsccodes.R;
import com.sm.newadlib.networks.AppOpenManager;

/**
 * Base of AppController. Creates the app-open ad manager once per process and fetches its first ad;
 * the manager shows it when the app comes back to the foreground.
 */
public class BaseApplication extends Application {
    public AppOpenManager appOpenManager;

    @Override
    public void onCreate() {
        super.onCreate();
        appOpenManager = new AppOpenManager(this, getString(R.string.admob_app_open_id));
        appOpenManager.fetchAd();
    }
}
