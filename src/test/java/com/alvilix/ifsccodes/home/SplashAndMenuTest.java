/*
 * Robolectric tests for the splash screen and the home menu. The splash fetches settings into the
 * default SharedPreferences and, after eight seconds of main-looper time, opens MenuActivity and
 * finishes. It first shows and clears any entry interstitial held in AdMobManager, and its startup
 * review request lets a later back press on a lookup screen start the review flow. Tests that
 * depend on the static holders RequestQueueProvider.queue, AdMobManager.entryInterstitialAd or
 * InAppReviewHelper.reviewInfo set or clear them first. The menu tests cover the seven-row grid,
 * the share, rate and privacy buttons, and the exit dialog shown on back.
 */
package com.alvilix.ifsccodes.home;

import static com.alvilix.ifsccodes.Host.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.TextView;

import ads.AdMobManager;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.promo.InAppReviewHelper;

import com.alvilix.ifsccodes.R;
import com.alvilix.ifsccodes.activity.ByIFSCActivity;
import com.alvilix.ifsccodes.activity.HolidaysActivity;
import com.alvilix.ifsccodes.activity.IFSCActivity;
import com.alvilix.ifsccodes.activity.SearchActivity;
import com.alvilix.ifsccodes.splash.SplashActivityRelease;
import com.android.volley.toolbox.Volley;
import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import network.RequestQueueProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SplashAndMenuTest {

    @Test
    public void splashFetchesTheConfigAndOpensTheHomeAfterEightSeconds() {
        server.StandInServer.ensureStarted();
        List<Object> finished = new ArrayList<>();
        // A fresh Volley queue is installed so the listener sees only this test's requests. Each
        // finished request records its tag, and the wait below needs the one tagged "e".
        RequestQueueProvider.queue = Volley.newRequestQueue(RuntimeEnvironment.getApplication());
        RequestQueueProvider.queue.addRequestFinishedListener(request -> finished.add(request.getTag()));
        SplashActivityRelease splash = Robolectric.buildActivity(SplashActivityRelease.class).setup().get();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(splash);
        waitFor(() -> prefs.contains("interval") && prefs.contains("inhouse") && finished.contains("e"));
        assertTrue(finished.contains("e"));
        // Both values come from the server reply: an interval of 60 and AdMob switched on.
        assertEquals(60, prefs.getLong("interval", 0));
        assertTrue(prefs.getBoolean("enableAdMob", false));

        // Idling 7.9 s of looper time runs everything due before the 8 s mark, so nothing has
        // started yet. The next 0.2 s crosses the mark and the menu opens.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(7900));
        assertNull(shadowOf(splash).peekNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        assertEquals(MenuActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void aHeldEntryAdShowsAfterTheSplashThenTheHomeOpens() {
        // commit() writes synchronously, so the splash already reads enableAdMob as true when it
        // is created.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putBoolean("enableAdMob", true).commit();
        AdMobManager.entryInterstitialAd = null;
        SplashActivityRelease splash = Robolectric.buildActivity(SplashActivityRelease.class).setup().get();
        waitFor(() -> AdMobManager.entryInterstitialAd != null);
        assertNotNull(AdMobManager.entryInterstitialAd);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8));
        waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        // Once the 8 s pass, the held ad is consumed and its field nulled before the menu is
        // started.
        assertNull(AdMobManager.entryInterstitialAd);
        assertEquals(MenuActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withThePlayStoreTheStartsReviewRequestLetsBackOnALookupScreenAskForAReview() {
        InAppReviewHelper.reviewInfo = null;
        // Installed before the splash is built, so the review request it makes at startup can fill
        // reviewInfo.
        playstore.PlayStoreInstall.install();
        Robolectric.buildActivity(SplashActivityRelease.class).setup();
        waitFor(() -> InAppReviewHelper.reviewInfo != null);
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        // With reviewInfo held, back on the search screen starts the Play Core dialog wrapper
        // activity rather than only closing.
        search.onBackPressed();
        assertEquals(PlayCoreDialogWrapperActivity.class.getName(),
                shadowOf(search).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aSplashClosedEarlyOpensNothing() {
        ActivityController<SplashActivityRelease> controller = Robolectric.buildActivity(SplashActivityRelease.class).setup();
        // Destroying the splash before the 8 s delay must drop the pending open. Even after 10 s
        // of idling, nothing is started.
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
    }

    @Test
    public void eachRowOpensItsScreenAndTheLastSpansBothColumns() {
        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
        RecyclerView rv = menu.findViewById(R.id.rv);
        rv.measure(0, 0);
        // A 4000 px tall layout gives all seven rows a view holder, so the loop below can click
        // each of them.
        rv.layout(0, 0, 1080, 4000);
        assertEquals(7, rv.getAdapter().getItemCount());
        GridLayoutManager grid = (GridLayoutManager) rv.getLayoutManager();
        // The grid has two columns. Only position 6, the last row, spans both, and position 5
        // takes one.
        assertEquals(2, grid.getSpanSizeLookup().getSpanSize(6));
        assertEquals(1, grid.getSpanSizeLookup().getSpanSize(5));
        // Each pair is the target class and its "type" extra, where -1 is getIntExtra's default
        // for no extra. For example, row 3 opens SearchActivity with type 1 and row 0 opens
        // IFSCActivity with no type.
        Object[][] expected = {{IFSCActivity.class, -1}, {ByIFSCActivity.class, 0}, {ByIFSCActivity.class, 1},
                {SearchActivity.class, 1}, {SearchActivity.class, 2}, {SearchActivity.class, 3}, {HolidaysActivity.class, -1}};
        for (int i = 0; i < 7; i++) {
            TextView row = rv.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.desc);
            row.performClick();
            Intent intent = shadowOf(menu).getNextStartedActivity();
            assertEquals(((Class<?>) expected[i][0]).getName(), intent.getComponent().getClassName());
            assertEquals(expected[i][1], intent.getIntExtra("type", -1));
        }
        TextView last = rv.findViewHolderForAdapterPosition(6).itemView.findViewById(R.id.desc);
        // The last label is split over two lines.
        assertEquals("Bank\nHolidays", last.getText().toString());
    }

    @Test
    public void shareRateAndPrivacyStartTheirIntents() {
        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
        menu.findViewById(R.id.shareBtn).performClick();
        // Like the detail screen, share goes through a chooser, so the text is read from the
        // wrapped intent.
        Intent share = shadowOf(menu).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("Download\nIFSC Codes\n"));
        menu.findViewById(R.id.rateBtn).performClick();
        assertEquals("market://details?id=com.alvilix.ifsccodes", shadowOf(menu).getNextStartedActivity().getDataString());
        menu.findViewById(R.id.ppBtn).performClick();
        // Privacy opens the pp_url string resource as the intent's data.
        assertEquals(menu.getString(R.string.pp_url), shadowOf(menu).getNextStartedActivity().getDataString());
    }

    @Test
    public void backShowsTheExitDialogWhoseExitClosesTheHome() {
        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
        menu.onBackPressed();
        // The dialog appears asynchronously. Checking for yesBtn ensures the latest dialog is the
        // exit layout and not some other dialog.
        waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.yesBtn) != null);
        Dialog exit = ShadowDialog.getLatestDialog();
        assertTrue(exit.isShowing());
        exit.findViewById(R.id.rate_us).performClick();
        assertEquals("market://details?id=com.alvilix.ifsccodes", shadowOf(menu).getNextStartedActivity().getDataString());
        exit.findViewById(R.id.more).performClick();
        assertTrue(shadowOf(menu).getNextStartedActivity().getDataString().contains("/store/apps/developer?id="));
        // Cancel only dismisses the dialog. The second back press builds a new dialog (hence !=
        // exit), and its yes button finishes the home screen.
        exit.findViewById(R.id.canBtn).performClick();
        assertTrue(!exit.isShowing() && !menu.isFinishing());
        menu.onBackPressed();
        waitFor(() -> ShadowDialog.getLatestDialog() != exit
                && ShadowDialog.getLatestDialog().findViewById(R.id.yesBtn) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.yesBtn).performClick();
        assertTrue(menu.isFinishing());
    }
}
