package com.alvilix.ifsccodes.home;

import static com.alvilix.ifsccodes.Host.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alvilix.ifsccodes.R;
import com.alvilix.ifsccodes.activity.ByIFSCActivity;
import com.alvilix.ifsccodes.activity.HolidaysActivity;
import com.alvilix.ifsccodes.activity.IFSCActivity;
import com.alvilix.ifsccodes.activity.SearchActivity;
import com.alvilix.ifsccodes.splash.SplashActivityRelease;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SplashAndMenuTest {

    @Test
    public void splashFetchesTheConfigAndOpensTheHomeAfterEightSeconds() {
        server.StandInServer.ensureStarted();
        SplashActivityRelease splash = Robolectric.buildActivity(SplashActivityRelease.class).setup().get();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(splash);
        waitFor(() -> prefs.contains("interval") && prefs.contains("inhouse"));
        assertEquals(60, prefs.getLong("interval", 0));
        assertTrue(prefs.getBoolean("enableAdMob", false));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(7900));
        assertNull(shadowOf(splash).peekNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        assertEquals(MenuActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void aSplashClosedEarlyOpensNothing() {
        ActivityController<SplashActivityRelease> controller = Robolectric.buildActivity(SplashActivityRelease.class).setup();
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
    }

    @Test
    public void eachRowOpensItsScreenAndTheLastSpansBothColumns() {
        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
        RecyclerView rv = menu.findViewById(R.id.rv);
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 4000);
        assertEquals(7, rv.getAdapter().getItemCount());
        GridLayoutManager grid = (GridLayoutManager) rv.getLayoutManager();
        assertEquals(2, grid.getSpanSizeLookup().getSpanSize(6));
        assertEquals(1, grid.getSpanSizeLookup().getSpanSize(5));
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
        assertEquals("Bank\nHolidays", last.getText().toString());
    }

    @Test
    public void shareRateAndPrivacyStartTheirIntents() {
        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
        menu.shareApp(null);
        Intent share = shadowOf(menu).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("Download\nIFSC Codes\n"));
        menu.rateUs(null);
        assertEquals("market://details?id=com.alvilix.ifsccodes", shadowOf(menu).getNextStartedActivity().getDataString());
        menu.pp(null);
        assertEquals(menu.getString(R.string.pp_url), shadowOf(menu).getNextStartedActivity().getDataString());
    }

    @Test
    public void backShowsTheExitDialogWhoseExitClosesTheHome() {
        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
        menu.onBackPressed();
        waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.yesBtn) != null);
        Dialog exit = ShadowDialog.getLatestDialog();
        assertTrue(exit.isShowing());
        exit.findViewById(R.id.rate_us).performClick();
        assertEquals("market://details?id=com.alvilix.ifsccodes", shadowOf(menu).getNextStartedActivity().getDataString());
        exit.findViewById(R.id.more).performClick();
        assertTrue(shadowOf(menu).getNextStartedActivity().getDataString().contains("/store/apps/developer?id="));
        exit.findViewById(R.id.canBtn).performClick();
        assertTrue(!exit.isShowing() && !menu.isFinishing());
        menu.onBackPressed();
        waitFor(() -> ShadowDialog.getLatestDialog() != exit
                && ShadowDialog.getLatestDialog().findViewById(R.id.yesBtn) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.yesBtn).performClick();
        assertTrue(menu.isFinishing());
    }
}
