/*
 * Drives the filter-list screen the way a caller would, by building its start intent, then reads
 * back the list rows, taps them and checks the result intent handed back on finishing. The open,
 * rows, tap and result helpers wrap Robolectric so each step drains the main looper before its
 * assertions. The ParentFilter instances and OfferUtil are shared across activities, so selections
 * made in one screen can be seen by the next one opened. Prior selections are packed into a
 * MultipleFilter through IntentBundleUtils, the same way a caller would pass them in.
 */
package in.cyvozo.android.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import in.cyvozo.android.R;
import in.cyvozo.android.model.MultipleFilter;
import in.cyvozo.android.model.ParentFilter;
import in.cyvozo.android.util.Exception.FilterTypeNotFoundException;
import in.cyvozo.android.util.IntentBundleUtils;
import in.cyvozo.android.util.OfferUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

/** The screen's jobs, each started as a caller starts it, on the shipped show data. */
@RunWith(RobolectricTestRunner.class)
public class BaseFilterActivityTest {

    /**
     * A plain started activity that stands as the caller for every start intent and for
     * IntentBundleUtils.
     */
    private Activity caller;

    @Before
    public void setUp() {
        // Clears the three shared selections, which outlive any one activity; keepsTwo compares
        // them exactly, so leftovers from another test would break it.
        caller = Robolectric.buildActivity(Activity.class).setup().get();
        ParentFilter.getABLanguageInstance().removeAllFilters();
        ParentFilter.getPaymentModeInstance().removeAllFilters();
        ParentFilter.getLanguageInstance().removeAllFilters();
    }

    /**
     * Idling the main looper runs work the screen posts during setup, so rows are laid out before
     * a test reads them.
     */
    private static BaseFilterActivity open(Intent intent) {
        BaseFilterActivity activity = Robolectric.buildActivity(BaseFilterActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** The rows shown, a checked one marked with a trailing "*". */
    private static List<String> rows(Activity activity) {
        // getChildCount counts only rows currently laid out as children, so the list reflects what
        // is on screen.
        RecyclerView list = activity.findViewById(R.id.recylerViewLanguage);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            CheckedTextView row = (CheckedTextView) list.getChildAt(i);
            rows.add(row.getText() + (row.isChecked() ? "*" : ""));
        }
        return rows;
    }

    private static void tap(Activity activity, String label) {
        RecyclerView list = activity.findViewById(R.id.recylerViewLanguage);
        // The label must be among the shown rows, checked or not; a checked row carries the
        // trailing "*", so a second lookup adds it.
        int row = rows(activity).indexOf(label);
        if (row < 0) row = rows(activity).indexOf(label + "*");
        list.getChildAt(row).performClick();
        // Drains posted work so list changes made by the click, such as revealed children, show in
        // the next rows call.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<String> result(Activity activity, String key) {
        // Each call asserts the screen is closing with RESULT_OK, so a test may call this once per
        // key on the same activity.
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        return shadowOf(activity).getResultIntent().getStringArrayListExtra(key);
    }

    /** A MultipleFilter with the given dimension and comma-separated ids pairs selected. */
    private MultipleFilter filter(String... keysAndIds) {
        Intent intent = new Intent();
        for (int i = 0; i < keysAndIds.length; i += 2) {
            intent.putExtra(keysAndIds[i], new ArrayList<>(Arrays.asList(keysAndIds[i + 1].split(","))));
        }
        return IntentBundleUtils.getIntentToFilters(caller, intent);
    }

    @Test
    public void timeBandRevealsItsShowTimesAndDoneReturnsBoth() {
        BaseFilterActivity activity = open(BaseFilterActivity.startActivityIntent(caller, 1090));
        assertEquals(List.of("Morning", "Afternoon", "Evening"), rows(activity));
        tap(activity, "Evening");
        assertEquals(List.of("Morning", "Afternoon", "Evening*", "06:45 PM", "09:30 PM"), rows(activity));
        tap(activity, "09:30 PM");
        shadowOf(activity).clickMenuItem(R.id.doneFilter);
        assertEquals(List.of("evening"), result(activity, "time"));
        assertEquals(List.of("2130"), result(activity, "showtime"));
    }

    @Test
    public void dateTapClosesWithThatDate() {
        BaseFilterActivity activity = open(BaseFilterActivity.startActivityIntent(caller, 1091));
        assertEquals(List.of("Fri, 18 Dec", "Sat, 19 Dec"), rows(activity));
        tap(activity, "Sat, 19 Dec");
        assertEquals(List.of("2026-12-19"), result(activity, "date"));
    }

    @Test
    public void theatreRevealsItsScreensAndDoneReturnsBoth() {
        BaseFilterActivity activity = open(BaseFilterActivity.startActivityIntent(caller, 1093));
        assertEquals(List.of("Galaxy: MG Road", "Regal: Koramangala"), rows(activity));
        tap(activity, "Regal: Koramangala");
        tap(activity, "Audi 1");
        shadowOf(activity).clickMenuItem(R.id.doneFilter);
        assertEquals(List.of("t2"), result(activity, "theatre"));
        assertEquals(List.of("t2-s1"), result(activity, "screen"));
    }

    @Test
    public void movieTapClosesWithThatMovie() {
        BaseFilterActivity activity = open(BaseFilterActivity.startActivityIntent(caller, 1094));
        assertEquals(List.of("The Long Monsoon", "Harbour Lights", "Kaveri"), rows(activity));
        tap(activity, "Kaveri");
        assertEquals(List.of("m3"), result(activity, "movie"));
    }

    @Test
    public void offerTapClosesWithThatOfferAndAppliesIt() {
        BaseFilterActivity activity = open(BaseFilterActivity.startActivityIntent(caller, 1095));
        assertEquals(List.of("20% off with Club card", "Buy 1 get 1 free"), rows(activity));
        tap(activity, "Buy 1 get 1 free");
        assertEquals(List.of("o2"), result(activity, "offer"));
        assertEquals("o2", OfferUtil.getInstance().getSelectedOfferId());
        assertTrue(OfferUtil.getInstance().isOfferApplied());
    }

    /** Opens the list, checks two rows, presses Done, and finds them kept and checked on reopening. */
    private static void keepsTwo(Intent intent, List<String> all, ParentFilter kept, String first, String second) {
        BaseFilterActivity activity = open(intent);
        assertEquals(all, rows(activity));
        tap(activity, first);
        tap(activity, second);
        shadowOf(activity).clickMenuItem(R.id.doneFilter);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(List.of(first, second), kept.getSelectedFilters());
        assertTrue(rows(open(intent)).containsAll(List.of(first + "*", second + "*")));
    }

    @Test
    public void bookingLanguagesAreKept() {
        keepsTwo(BaseFilterActivity.startActivityIntent(caller, 1096), List.of("English", "Hindi", "Tamil"),
                ParentFilter.getABLanguageInstance(), "English", "Tamil");
    }

    @Test
    public void paymentModesAreKept() {
        keepsTwo(BaseFilterActivity.startActivityIntent(caller, 1097), List.of("Credit card", "Debit card", "UPI", "Net banking"),
                ParentFilter.getPaymentModeInstance(), "Debit card", "UPI");
    }

    @Test
    public void movieLanguagesFollowTheFilterAndAreKept() {
        // With movies m1 and m3 already picked, only the languages those movies offer appear.
        keepsTwo(BaseFilterActivity.startActivityIntent(caller, 1098, false, filter("movie", "m1,m3")), List.of("Hindi", "Tamil"),
                ParentFilter.getLanguageInstance(), "Hindi", "Tamil");
    }

    @Test
    public void displayLanguageTapChangesTheNextTitle() {
        BaseFilterActivity activity = open(BaseFilterActivity.startActivityIntent(caller, 1099));
        // The current display language starts checked. Tapping the other one finishes the screen,
        // and a fresh list then has its title in that language.
        assertEquals(List.of("English*", "हिन्दी"), rows(activity));
        tap(activity, "हिन्दी");
        assertTrue(activity.isFinishing());
        BaseFilterActivity next = open(BaseFilterActivity.startActivityIntent(caller, 1091));
        assertEquals("तारीख चुनें", next.getSupportActionBar().getTitle());
    }

    @Test
    public void seatLayoutPicksAChildWithItsParentOrAParentAlone() {
        BaseFilterActivity theatres = open(BaseFilterActivity.startActivityIntent(caller, 1093, true));
        assertEquals(List.of("Galaxy: MG Road", "Screen 1", "Screen 2", "Regal: Koramangala", "Audi 1"), rows(theatres));
        tap(theatres, "Screen 2");
        assertEquals(List.of("t1"), result(theatres, "theatre"));
        assertEquals(List.of("t1-s2"), result(theatres, "screen"));

        BaseFilterActivity times = open(BaseFilterActivity.startActivityIntent(caller, 1090, true, filter("showtime", "0930")));
        tap(times, "Evening");
        assertEquals(List.of("evening"), result(times, "time"));
        assertEquals(List.of(), result(times, "showtime"));
    }

    /** Types into the search box and waits for the filter, which answers from a thread of its own. */
    private static void search(SearchView searchView, String text, BooleanSupplier done) throws InterruptedException {
        searchView.setQuery(text, false);
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void searchKeepsMatchingRowsAndShowsNoResults() throws InterruptedException {
        BaseFilterActivity activity = open(BaseFilterActivity.startActivityIntent(caller, 1094));
        SearchView searchView = activity.findViewById(R.id.searchView);
        search(searchView, "HARB", () -> rows(activity).size() == 1);
        assertEquals(List.of("Harbour Lights"), rows(activity));
        TextView noResults = activity.findViewById(R.id.transition_text_content);
        search(searchView, "zzz", () -> noResults.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.findViewById(R.id.recylerViewLanguage).getVisibility());
        assertEquals("No results found", noResults.getText().toString());
    }

    @Test
    public void clearShowsOnceCheckedAndReturnsAnEmptySelection() {
        BaseFilterActivity activity = open(BaseFilterActivity.startActivityIntent(caller, 1093));
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        assertEquals(false, toolbar.getMenu().findItem(R.id.clearFilter).isVisible());
        tap(activity, "Galaxy: MG Road");
        tap(activity, "Screen 1");
        assertEquals(true, toolbar.getMenu().findItem(R.id.clearFilter).isVisible());
        shadowOf(activity).clickMenuItem(R.id.clearFilter);
        assertEquals(List.of(), result(activity, "theatre"));
        assertEquals(List.of(), result(activity, "screen"));
    }

    @Test
    public void backCancels() {
        BaseFilterActivity activity = open(BaseFilterActivity.startActivityIntent(caller, 1093));
        tap(activity, "Galaxy: MG Road");
        // Back finishes with RESULT_CANCELED even though a row was tapped first.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }

    @Test
    public void priorSelectionsShapeTheListAndAllComeBack() {
        String[] prior = {"offer", "o2", "movie", "m1", "theatre", "t1", "screen", "t1-s2",
                "date", "2026-12-18", "time", "evening", "showtime", "1845"};
        BaseFilterActivity activity = open(BaseFilterActivity.startActivityIntent(caller, 1094, false, filter(prior)));
        assertEquals(List.of("The Long Monsoon*"), rows(activity));
        tap(activity, "The Long Monsoon");
        for (int i = 0; i < prior.length; i += 2) {
            assertEquals(List.of(prior[i + 1]), result(activity, prior[i]));
        }
    }

    @Test
    public void unknownTypeIsRefused() {
        // The type asked for here has no list, so setup throws and no screen opens.
        Intent intent = BaseFilterActivity.startActivityIntent(caller, 1092);
        assertThrows(FilterTypeNotFoundException.class, () -> open(intent));
    }

    /** A dimension's own selection leaves its list whole, another's narrows it; unchecking a parent hides its children. */
    @Test
    public void validValuesAndParentChildren() {
        BaseFilterActivity activity = open(BaseFilterActivity.startActivityIntent(caller, 1093, false,
                filter("theatre", "t1", "screen", "t1-s1", "date", "2026-12-19")));
        // Screen 2 is absent and Screen 1 shows checked under its theatre. Unchecking the theatre
        // hides its screen and drops both picks from the result.
        assertEquals(List.of("Galaxy: MG Road*", "Screen 1*", "Regal: Koramangala"), rows(activity));
        tap(activity, "Galaxy: MG Road");
        assertEquals(List.of("Galaxy: MG Road", "Regal: Koramangala"), rows(activity));
        shadowOf(activity).clickMenuItem(R.id.doneFilter);
        assertEquals(List.of(), result(activity, "theatre"));
        assertEquals(List.of(), result(activity, "screen"));
    }
}
