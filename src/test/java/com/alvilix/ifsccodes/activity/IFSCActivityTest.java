/*
 * Drives IFSCActivity against the test server. It chooses bank, state, district and branch through
 * SearchableSpinner's search dialogs, then opens the detail screen with the found record. Other
 * tests check that picking another bank clears the lower lists and that only the latest reply
 * fills the state list. They also check that position 0 loads nothing and how malformed pages and
 * records are reported.
 */
package com.alvilix.ifsccodes.activity;

import static com.alvilix.ifsccodes.Host.settle;
import static com.alvilix.ifsccodes.Host.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.DataSetObserver;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.Spinner;

import com.alvilix.ifsccodes.R;
import com.alvilix.ifsccodes.utils.SearchableSpinner;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class IFSCActivityTest {
    private IFSCActivity activity;

    @Before
    public void setUp() {
        server.StandInServer.ensureStarted();
        activity = Robolectric.buildActivity(IFSCActivity.class).setup().get();
        // Each test starts only once the bank list has arrived.
        waitFor(() -> activity.banks != null);
    }

    /** Opens the spinner's search dialog, filters it and taps the row that names the choice. */
    private void choose(Spinner spinner, String filter, String name) {
        // A count above 1 means the reply has added rows after the first placeholder entry, which
        // is Select Bank for banks.
        waitFor(() -> ((SearchableSpinner) spinner).itemsAdapter.getCount() > 1);
        // A single ACTION_UP touch opens the spinner's search dialog.
        spinner.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((SearchView) dialog.findViewById(R.id.search)).setQuery(filter, false);
        ListView list = dialog.findViewById(R.id.listItems);
        // The filter is applied later, so the list is polled until it narrows to the single
        // expected row.
        waitFor(() -> list.getAdapter().getCount() == 1);
        assertEquals(name, list.getAdapter().getItem(0));
        // Clicking the row selects it, and the helper then waits for the dialog to close.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void cascadeThroughTheSearchDialogsOpensTheBranchDetail() throws Exception {
        assertTrue(activity.spinnerbank instanceof SearchableSpinner);
        assertEquals("Select Bank", activity.bankNameList.get(0));
        choose(activity.spinnerbank, "northf", "Northfield Bank");
        choose(activity.spinerstatus, "karna", "Karnataka");
        choose(activity.spinerdistrick, "urban", "Bengaluru Urban");
        choose(activity.spinerbranch, "mg ro", "MG Road");
        // Once the branch is picked, the search button is visible.
        assertEquals(View.VISIBLE, activity.search.getVisibility());

        activity.search.performClick();
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(IFSCDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail screen receives the record as a JSON string under KEY; bank, IFSC and MICR
        // come from the test server's page.
        JSONObject record = new JSONObject(detail.getStringExtra("KEY"));
        assertEquals("Northfield Bank", record.getString("BANK"));
        assertEquals("NFBK0000101", record.getString("IFSC"));
        assertEquals("560310101", record.getString("MICR"));
    }

    @Test
    public void anotherBankDropsTheOldListsAndKeepsOnlyTheLastReply() {
        choose(activity.spinnerbank, "northf", "Northfield Bank");
        choose(activity.spinerstatus, "karna", "Karnataka");
        choose(activity.spinerdistrick, "urban", "Bengaluru Urban");
        choose(activity.spinerbranch, "mg ro", "MG Road");
        choose(activity.spinnerbank, "coastal", "Coastal Union Bank");
        // A new bank clears the district and branch lists, so a search now has nothing to look up,
        // and after settle no screen is opened.
        waitFor(() -> activity.districtNameList.isEmpty());
        assertTrue(activity.districtNameList.isEmpty());
        assertTrue(activity.branchNameList.isEmpty());
        activity.search.performClick();
        settle();
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Two banks picked before the first one's states arrive.
        int[] replies = {0};
        // Counts changes to the state adapter, one per reply applied.
        activity.stateAdapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                replies[0]++;
            }
        });
        activity.onItemSelected(activity.spinnerbank, null, 1, 0);
        activity.onItemSelected(activity.spinnerbank, null, 2, 0);
        // Once both notifications have come, the shown names must match the states list entry for
        // entry, checked here by size and by the second row.
        waitFor(() -> replies[0] == 2);
        assertEquals(activity.states.size(), activity.stateNameList.size());
        assertEquals(activity.states.get(1).name, activity.stateNameList.get(1));
    }

    @Test
    public void positionZeroLoadsNothing() {
        // Position 0 is the placeholder row, so nothing is requested and the state spinner stays
        // hidden.
        activity.onItemSelected(activity.spinnerbank, null, 0, 0);
        settle();
        assertTrue(activity.stateNameList.isEmpty());
        assertEquals(View.GONE, activity.spinerstatus.getVisibility());
    }

    @Test
    public void aPageWithTooFewSelectsGivesAnEmptyList() {
        // Asking for the select at index 1 of a page that has only one gives an empty list rather
        // than an error.
        assertTrue(IFSCActivity.parseOptions(activity, "<select><option value='a'>A</option></select>", 1).isEmpty());
    }

    @Test
    public void aPageWithoutTheRecordSaysDataNotFound() {
        // The first page carries no second script element.
        activity.loadOptions("", IFSCActivity.MODE_SEARCH);
        // The toast is the only outcome; no activity is started.
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Data not found", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void aRecordMissingAKeyToastsAndOpensNothing() {
        choose(activity.spinnerbank, "northf", "Northfield Bank");
        // This branch's record has no email.
        activity.loadOptions("bank/northfield-bank/karnataka/mysuru/saraswathipuram/", IFSCActivity.MODE_SEARCH);
        waitFor(() -> ShadowToast.getLatestToast() != null);
        // org.json's getString throws JSONException with this text for a missing key, and the
        // activity shows it as a toast.
        assertEquals("No value for email", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
