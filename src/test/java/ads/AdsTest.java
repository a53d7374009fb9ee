/*
 * Exercises the ad helpers under Robolectric with a paused main looper. The tests cover banners,
 * the in-house promo served by the test server, the interstitial interval gate, the Unity path,
 * the entry callback, the app-open ad and the background ad query. setUp enables AdMob with a 30
 * second interval and clears AdMobManager's static fields. Those fields outlive each test within
 * the same process and would otherwise carry state from one test to the next.
 */
package ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import ads.loader.AdRequestLauncher;
import adsdk.AdRequest;
import adsdk.AdSettings;
import adinternal.QueryInfoCallback;
import app.promo.InHouseAdsCallback;
import app.promo.UnityFullAdListener;
import com.alvilix.ifsccodes.Host;
import com.alvilix.ifsccodes.application.AppController;
import dialogs.ExitDialogHelper;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    private ActivityController<Activity> controller;
    private Activity activity;
    private FrameLayout container;
    private SharedPreferences prefs;
    private final List<String> results = new ArrayList<>();

    @Before
    public void setUp() {
        controller = Robolectric.buildActivity(Activity.class).setup();
        activity = controller.get();
        container = new FrameLayout(activity);
        activity.setContentView(container);
        prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        prefs.edit().putBoolean("enableAdMob", true).putLong("interval", 30).commit();
        AdMobManager.interstitialAd = null;
        AdMobManager.isRequesting = false;
        AdMobManager.interstitialListener = null;
        AdMobManager.entryAdCallback = null;
    }

    /**
     * Runs every task posted to the main looper so far; Robolectric's paused looper holds them
     * until asked.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Reads one plain-text reply from the test server, trimmed, such as the promo feed or a click
     * counter.
     */
    private static String get(String path) throws Exception {
        try (InputStream in = new URL("http://127.0.0.1:18080" + path).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8).trim();
        }
    }

    @Test
    public void bannerFromAdSdkWhenAdMobEnabled() {
        AdHelper.loadBanner(activity, container);
        idle();
        assertEquals(1, container.getChildCount());
        assertTrue(container.getChildAt(0) instanceof adsdk.AdView);
    }

    @Test
    public void inhousePromoOpensStoreAndReportsClick() throws Exception {
        StandInServer.ensureStarted();
        prefs.edit().putBoolean("enableAdMob", false).commit();
        // Feeds the server's in-house list to the callback by hand. With AdMob off, loadBanner
        // then shows a promo image, and waitFor gives that image time to arrive.
        new InHouseAdsCallback(activity).onResponse(get("/inhouse"));
        AdHelper.loadBanner(activity, container);
        Host.waitFor(() -> container.getChildCount() == 1);
        ImageView promo = (ImageView) container.getChildAt(0);
        assertNotNull(promo.getDrawable());
        String pkg = "com.example.savingscalc";
        // The click counter is read before the tap, so the test can require it to grow by exactly
        // one.
        int before = Integer.parseInt(get("/inhouseads.php?topkg=" + pkg));

        promo.performClick();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals("market://details?id=" + pkg, store.getDataString());
        // The click report arrives later, so the counter is polled up to 100 times at 50 ms
        // intervals, about 5 seconds, before the final check.
        for (int i = 0; i < 100 && Integer.parseInt(get("/inhouseads.php?topkg=" + pkg)) == before; i++) {
            Thread.sleep(50);
        }
        assertEquals(before + 1, Integer.parseInt(get("/inhouseads.php?topkg=" + pkg)));
    }

    @Test
    public void gateShowsInterstitialOncePerInterval() {
        AdMobManager.loadInterstitial(activity);
        idle();
        long start = System.currentTimeMillis();
        // 31 s ago is past the 30 s interval from setUp, so the first gate shows the ad and stamps
        // lastShownTime with a time at or after start.
        AdMobManager.lastShownTime = start - 31_000;
        ExitDialogHelper.show(activity, () -> results.add("closed"));
        idle();
        long shownAt = AdMobManager.lastShownTime;
        assertTrue(shownAt >= start);
        assertEquals(1, results.size());
        assertNotNull(AdMobManager.interstitialAd);

        // Only milliseconds have passed now, so the ad is not shown again and the stamp stays the
        // same, yet the close callback still runs.
        ExitDialogHelper.show(activity, () -> results.add("closed"));
        idle();
        assertEquals(2, results.size());
        assertEquals(shownAt, AdMobManager.lastShownTime);
    }

    @Test
    public void unityShowsEntryAdWhenAdMobHasNone() {
        UnityAdsManager.INSTANCE.initialize(activity);
        idle();
        // After onResult(false, 1) and a looper pass, the wrapped callback must receive exactly
        // true and 3.
        new UnityFullAdListener((done, source) -> results.add(done + " " + source), activity).onResult(false, 1);
        idle();
        assertEquals("[true 3]", results.toString());
    }

    @Test
    public void intervalCountsWholeSeconds() {
        long now = System.currentTimeMillis();
        // With a 30 s interval, 29.5 s counts as 29 whole seconds and is not enough, while exactly
        // 30 s is.
        AdMobManager.lastShownTime = now - 29_500;
        assertTrue(!AdMobManager.isIntervalElapsed(activity));
        AdMobManager.lastShownTime = now - 30_000;
        assertTrue(AdMobManager.isIntervalElapsed(activity));
    }

    @Test
    public void secondLoadSkippedWhileOnePending() {
        AdMobManager.interstitialListener = () -> results.add("loaded");
        AdMobManager.loadInterstitial(activity);
        // The second call comes while the first is still pending, so only one load completes and
        // the listener fires once.
        AdMobManager.loadInterstitial(activity);
        idle();
        assertEquals(1, results.size());
    }

    @Test
    public void entryCallbackClearedAfterUse() {
        AdMobManager.entryAdCallback = (done, source) -> results.add(done + " " + source);
        AdMobManager.interstitialListener = () -> { };
        FullScreenAdCallback callback = new FullScreenAdCallback(activity);
        // The first dismissal delivers true 1 and nulls both static callbacks, so the second
        // dismissal finds nothing to call.
        callback.onDismissed();
        callback.onDismissed();
        assertEquals("[true 1]", results.toString());
        assertNull(AdMobManager.entryAdCallback);
        assertNull(AdMobManager.interstitialListener);
    }

    @Test
    public void appOpenAdShowsOnReturnToTheForegroundAndIsFetchedAgain() {
        AppController app = (AppController) RuntimeEnvironment.getApplication();
        idle();
        interstitial.FullscreenAd first = app.appOpenManager.appOpenAd;
        assertNotNull(first);
        // Backgrounding and returning brings the app to the foreground again; afterwards the held
        // ad must be a new, non-null one and isShowingAd must be false.
        controller.pause().stop();
        controller.start();
        idle();
        assertTrue(first != app.appOpenManager.appOpenAd && app.appOpenManager.appOpenAd != null);
        assertTrue(!app.appOpenManager.isShowingAd);
    }

    @Test
    public void adQueryRunsOnTheBackgroundThread() throws Exception {
        CountDownLatch done = new CountDownLatch(1);
        String[] query = new String[1];
        AdRequestLauncher.loadAd(activity, AdRequest.BANNER, new AdSettings(new AdSettings.Builder()), new QueryInfoCallback() {
            @Override
            public void onSuccess(String q) {
                query[0] = Thread.currentThread().getName() + " " + q;
                done.countDown();
            }
        });
        // Waits at most 5 s; the thread name and the query prefix are checked together as one
        // string.
        assertTrue(done.await(5, TimeUnit.SECONDS));
        assertTrue(query[0], query[0].startsWith("ad-background format=BANNER&app=com.alvilix.ifsccodes&extras=0"));
    }
}
