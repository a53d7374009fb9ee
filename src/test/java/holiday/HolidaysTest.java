/*
 * Robolectric tests for the holiday screens. HolidaysActivity hosts HolidayFormFragment in
 * fragContainer. Its year spinner loads first, its state spinner loads after a year is picked, and
 * its button fetches the holiday page and replaces the form with HolidayResultFragment. The answer
 * helper skips the network by calling HolidayResponseCallback directly with a mode (0 for years, 1
 * for states, 2 for holidays) and a crafted HTML body. This lets the parsing rules be checked page
 * by page.
 */
package holiday;

import static com.alvilix.ifsccodes.Host.settle;
import static com.alvilix.ifsccodes.Host.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.Adapter;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alvilix.ifsccodes.R;
import com.alvilix.ifsccodes.activity.HolidaysActivity;

import java.util.ArrayList;
import java.util.List;

import model.HolidayGroup;
import network.RetrofitClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import retrofit2.Response;

@RunWith(RobolectricTestRunner.class)
public class HolidaysTest {
    private HolidaysActivity activity;
    private HolidayFormFragment form;

    @Before
    public void setUp() {
        server.StandInServer.ensureStarted();
        activity = Robolectric.buildActivity(HolidaysActivity.class).setup().get();
        form = (HolidayFormFragment) shown();
        // More than one item is needed because item 0 is the "Select Year" prompt.
        waitFor(() -> form.yrSp.getCount() > 1);
    }

    private Fragment shown() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragContainer);
    }

    private static List<String> items(Adapter adapter) {
        List<String> items = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            items.add(String.valueOf(adapter.getItem(i)));
        }
        return items;
    }

    private void answer(int mode, String html) {
        new HolidayFormFragment.HolidayResponseCallback(mode, form)
                .onResponse(RetrofitClient.instance.createApi().getPage("x"), Response.success(html));
    }

    private static String page(String items) {
        // The holidays are read from the third <ul>, so two filler lists come first. The last test
        // shows that a page with a single list yields nothing.
        return "<ul><li>menu</li></ul><ul><li>path</li></ul><ul>" + items + "</ul>";
    }

    private static String entry(String date, String name) {
        return "<li><span>" + date + "</span><span>" + name + "</span></li>";
    }

    @Test
    public void yearThenStateThenButtonShowsTheGroupedHolidaysAndBackReturns() {
        assertEquals(List.of("Select Year", "2025", "2024"), items(form.yrSp.getAdapter()));
        form.yrSp.setSelection(1);
        waitFor(() -> form.stSp.getCount() > 1);
        assertEquals(List.of("Select State", "Karnataka", "Kerala", "Maharashtra", "Puducherry", "Tamil Nadu"),
                items(form.stSp.getAdapter()));

        // Picking a state fetches nothing by itself: the bar stays invisible and holidayData stays
        // null until the button is pressed.
        form.stSp.setSelection(1);
        settle();
        assertEquals(View.INVISIBLE, form.pb3.getVisibility());
        assertNull(form.holidayData);

        activity.findViewById(R.id.btn).performClick();
        // The click shows the progress bar synchronously, before any reply arrives.
        assertEquals(View.VISIBLE, form.pb3.getVisibility());
        waitFor(() -> shown() instanceof HolidayResultFragment);
        assertTrue(shown() instanceof HolidayResultFragment);
        RecyclerView rv = activity.findViewById(R.id.rv);
        List<HolidayGroup> groups = ((HolidayAdapter) rv.getAdapter()).groups;
        assertEquals(6, groups.size());
        assertEquals("January 2025", groups.get(0).title);
        assertEquals(2, groups.get(0).holidays.size());
        assertEquals("Makara Sankranti", groups.get(0).holidays.get(0).name);
        assertEquals("14 Jan 2025, Tuesday", groups.get(0).holidays.get(0).date);
        assertEquals("Republic Day", groups.get(0).holidays.get(1).name);
        assertEquals("November 2025", groups.get(5).title);
        assertEquals("Kannada Rajyotsava", groups.get(5).holidays.get(0).name);

        activity.onBackPressed();
        waitFor(() -> shown() instanceof HolidayFormFragment);
        assertTrue(shown() instanceof HolidayFormFragment);
    }

    @Test
    public void groupsFollowTheHeadingsAndDropEntriesBeforeTheFirst() {
        // Trace: "Early" comes before any heading and is dropped. March gets A and B, May gets C,
        // and June is kept as a group with no holidays, giving three groups.
        answer(2, page(entry("1 Jan", "Early") + "<li>March</li>" + entry("3 Mar", "A") + entry("9 Mar", "B")
                + "<li>May</li>" + entry("1 May", "C") + "<li>June</li>"));
        List<HolidayGroup> groups = form.holidayData;
        assertEquals(3, groups.size());
        assertEquals("March", groups.get(0).title);
        assertEquals("A", groups.get(0).holidays.get(0).name);
        assertEquals("9 Mar", groups.get(0).holidays.get(1).date);
        assertEquals(2, groups.get(0).holidays.size());
        assertEquals("May", groups.get(1).title);
        assertEquals(1, groups.get(1).holidays.size());
        assertEquals("June", groups.get(2).title);
        assertTrue(groups.get(2).holidays.isEmpty());

        // With no heading at all, every entry lands in one group whose title is empty.
        answer(2, page(entry("1 Jan", "X") + entry("2 Jan", "Y")));
        assertEquals(1, form.holidayData.size());
        assertEquals("", form.holidayData.get(0).title);
        assertEquals(2, form.holidayData.get(0).holidays.size());
    }

    @Test
    public void yearsAlwaysOffer2025() {
        // The page lists only 2024, yet 2025 is inserted right after the prompt.
        answer(0, "<select><option value=\"\">Select Year</option><option value=\"/holidays/2024/\">2024</option></select>");
        assertEquals(List.of("Select Year", "2025", "2024"), items(form.yrSp.getAdapter()));
        // Each row loads its own year's states: 2025 (added) has five, 2024 two.
        form.yrSp.setSelection(1);
        // Six items means the prompt plus the five states of 2025. Selecting 2024 then reloads the
        // spinner with its own two states.
        waitFor(() -> form.stSp.getCount() == 6);
        assertEquals("Kerala", form.stSp.getAdapter().getItem(2));
        form.yrSp.setSelection(2);
        waitFor(() -> form.stSp.getCount() == 3);
        assertEquals(List.of("Select State", "Karnataka", "Maharashtra"), items(form.stSp.getAdapter()));

        // With no <select> the list holds only 2025, without the prompt, and a toast reports the
        // missing data.
        answer(0, "<p>no select</p>");
        assertEquals(List.of("2025"), items(form.yrSp.getAdapter()));
        assertEquals("No year data found!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void noStatesOrNoHolidaysSaySo() {
        // A <select> that yields no states leaves stateOptions empty and raises a toast.
        answer(1, "<select><option>2025</option></select>");
        assertTrue(form.stateOptions.isEmpty());
        assertEquals("Data not found!", ShadowToast.getTextOfLatestToast());

        ShadowToast.reset();
        // A page with fewer than three lists gives empty holidayData and a toast, and no dialog is
        // opened.
        answer(2, "<ul><li>only one list</li></ul>");
        assertTrue(form.holidayData.isEmpty());
        assertEquals("Data not found!", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
    }
}
