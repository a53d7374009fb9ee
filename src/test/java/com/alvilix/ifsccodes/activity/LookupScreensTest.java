/*
 * Robolectric tests for the code lookup and live search screens, run against the server started by
 * StandInServer.ensureStarted before each test. ByIFSCActivity takes "type" 0 for IFSC or 1 for
 * MICR, and a hit starts IFSCDetailActivity with the record JSON in "KEY" and adds the code to a
 * stored history kept per type. SearchActivity takes type 1, 2 or 3 for branch, city or postal
 * code, and fills resultAdapter as text is typed. Replies arrive asynchronously, so the helpers
 * poll with waitFor before asserting.
 */
package com.alvilix.ifsccodes.activity;

import static com.alvilix.ifsccodes.Host.settle;
import static com.alvilix.ifsccodes.Host.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvilix.ifsccodes.R;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The code lookup (ByIFSCActivity) and the live search (SearchActivity) against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class LookupScreensTest {

    @Before
    public void setUp() {
        server.StandInServer.ensureStarted();
    }

    private static ActivityController<ByIFSCActivity> byCode(int type) {
        return Robolectric.buildActivity(ByIFSCActivity.class, new Intent().putExtra("type", type)).setup();
    }

    private static JSONObject openedRecord(android.app.Activity activity) throws Exception {
        // The lookup answers off the main thread, so this waits until a start is queued. Peeking
        // leaves that intent for getNextStartedActivity to consume and check on the next line.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(IFSCDetailActivity.class.getName(), intent.getComponent().getClassName());
        return new JSONObject(intent.getStringExtra("KEY"));
    }

    private static void search(ByIFSCActivity activity, String code) {
        activity.inputLayout.getEditText().setText(code);
        activity.findViewById(R.id.btn).performClick();
    }

    @Test
    public void aValidCodeOpensItsBranchAndJoinsTheHistoryThatSurvivesARestart() throws Exception {
        ByIFSCActivity ifsc = byCode(0).get();
        search(ifsc, "NFBK0000102");
        assertEquals("Jayanagar", openedRecord(ifsc).getString("BRANCH"));
        ByIFSCActivity micr = byCode(1).get();
        search(micr, "695320002");
        assertEquals("CUNB0KL0002", openedRecord(micr).getString("IFSC"));
        // A second lookup of the same code still opens the detail, but the history does not gain a
        // duplicate, so its size stays 1.
        search(micr, "695320002");
        openedRecord(micr);
        assertEquals(1, micr.savedCodes.size());

        // A newly built activity lists the saved code, which shows the history outlives the
        // instance that stored it.
        ByIFSCActivity again = byCode(0).get();
        assertEquals("[NFBK0000102]", again.adapter.items.toString());
        RecyclerView rv = again.findViewById(R.id.rv);
        // RecyclerView creates no view holders until it is measured and laid out. Without this,
        // findViewHolderForAdapterPosition would return null.
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 1000);
        rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv).performClick();
        assertEquals("Jayanagar", openedRecord(again).getString("BRANCH"));
        // Delete removes the entry both from the list and from storage. A new type 0 screen is
        // empty, while type 1 still keeps its own code.
        rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.delete).performClick();
        assertTrue(again.adapter.items.isEmpty());
        assertTrue(byCode(0).get().savedCodes.isEmpty());
        assertEquals("[695320002]", byCode(1).get().savedCodes.toString());
    }

    @Test
    public void invalidAndUnknownCodesSaySo() {
        ByIFSCActivity ifsc = byCode(0).get();
        // Rejected before any request is made, which is why the toast can be checked at once
        // without waiting.
        ifsc.validateAndSearch("NFBK1000102");
        assertEquals("Invalid IFSC", ShadowToast.getTextOfLatestToast());
        // An eight-digit input, one shorter than the nine-digit code accepted above, fails the
        // MICR check.
        byCode(1).get().validateAndSearch("69532000");
        assertEquals("Invalid MICR", ShadowToast.getTextOfLatestToast());
        // A well-formed but unknown code reaches the server. The reply only raises a toast, opens
        // nothing and saves nothing.
        search(ifsc, "ZZZZ0000000");
        waitFor(() -> "Data not found !".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Data not found !", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(ifsc).getNextStartedActivity());
        assertTrue(ifsc.savedCodes.isEmpty());
    }

    private static SearchActivity searchScreen(int type) {
        return Robolectric.buildActivity(SearchActivity.class, new Intent().putExtra("type", type)).setup().get();
    }

    private static void type(SearchActivity activity, String text, int rows) {
        ((EditText) activity.findViewById(R.id.textInputLayout)).setText(text);
        // Waiting for both the row count and the hidden progress bar makes sure the reply has been
        // fully applied. Without the bar check, the assert could run while a request is still in
        // flight.
        waitFor(() -> activity.resultAdapter.items.size() == rows && activity.progressBar.getVisibility() == View.GONE);
        assertEquals(rows, activity.resultAdapter.items.size());
    }

    @Test
    public void branchCityAndPostalCodeListTheirBranchesAndATapOpensTheDetail() throws Exception {
        SearchActivity branch = searchScreen(1);
        type(branch, "nag", 3);
        RecyclerView rv = branch.findViewById(R.id.rv);
        // Waiting for three children ensures the holder at position 2 exists before it is looked
        // up.
        waitFor(() -> rv.getChildCount() == 3);
        View row = rv.findViewHolderForAdapterPosition(2).itemView;
        assertEquals("T Nagar", ((TextView) row.findViewById(R.id.branch)).getText().toString());
        row.performClick();
        assertEquals("T Nagar", openedRecord(branch).getString("BRANCH"));

        SearchActivity city = searchScreen(2);
        type(city, "Pun", 2);
        assertEquals("Deccan Plateau Bank", city.resultAdapter.items.get(1).bank);

        SearchActivity pin = searchScreen(3);
        ((EditText) pin.findViewById(R.id.textInputLayout)).setText("68203");
        assertEquals(View.GONE, pin.progressBar.getVisibility());
        type(pin, "682031", 1);
        assertEquals("3 Marine Drive, Kochi, Kerala 682031", pin.resultAdapter.items.get(0).address);
    }

    @Test
    public void termsUnderTheThresholdClearTheRows() {
        SearchActivity city = searchScreen(2);
        type(city, "Mumbai", 1);
        // Cutting the term to two letters clears the rows from the earlier "Mumbai" search.
        // settle() then drains pending work, so a late reply would show up in the assert.
        type(city, "Mu", 0);
        settle();
        assertEquals(0, city.resultAdapter.getItemCount());
        // Shortened while its request is still pending: the late reply fills nothing.
        ((EditText) city.findViewById(R.id.textInputLayout)).setText("Mumbai");
        type(city, "Mu", 0);
        settle();
        assertEquals(0, city.resultAdapter.getItemCount());
        // The bar ends hidden even when the pending reply is discarded.
        assertEquals(View.GONE, city.progressBar.getVisibility());
    }
}
