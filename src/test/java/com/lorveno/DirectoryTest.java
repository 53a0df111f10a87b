/*
 * Robolectric tests that drive the calendar, the contact directory and the staff room through the
 * inherited AppTest helpers. Each test opens school 0, enters a screen from the drawer by its
 * short code and waits for data that loads asynchronously. It then checks the views and the
 * intents the screen starts. The private helpers keep no state between them: goToMonth counts the
 * next or previous taps from the shown month to a target, tapDay finds a grid cell by its date
 * string in CalendarAdapter.dayString, and started polls the shadow activity for the next launched
 * intent.
 */
package com.lorveno;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.lorveno.activities.ContactDetailsActivity;
import com.lorveno.activities.FullScreenImageActivity;
import com.lorveno.adapter.CalendarAdapter;
import com.lorveno.model.calendar.CalendarData;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/** The calendar, the contact directory with a contact's details, and the staff room. */
public class DirectoryTest extends AppTest {

    /** Green Valley's calendar from the drawer, once its events have loaded (the month's title shows). */
    private static Activity openCalendar() throws Exception {
        Activity calendar = openFromDrawer(openSchool(0), "CL");
        // The title stays empty until loading finishes, so its first non-empty text marks the
        // calendar as ready; goToMonth parses that text and would fail on an empty title.
        waitFor(() -> ((TextView) calendar.findViewById(R.id.title)).getText().length() > 0);
        return calendar;
    }

    /** Taps next or previous until the calendar shows the month ("yyyy-MM"), counted from the month it shows. */
    private static void goToMonth(Activity calendar, String yearMonth) throws Exception {
        TextView title = (TextView) calendar.findViewById(R.id.title);
        // The title reads like "December 2026" with US month names, so parsing it with this
        // pattern gives the first day of the month shown.
        SimpleDateFormat shown = new SimpleDateFormat("MMMM yyyy", Locale.US);
        Calendar from = Calendar.getInstance();
        from.setTime(shown.parse(title.getText().toString()));
        Calendar to = Calendar.getInstance();
        to.setTime(new SimpleDateFormat("yyyy-MM", Locale.US).parse(yearMonth));
        // Month difference across years, with Calendar.MONTH counted from zero: August to December
        // 2026 is 0*12 + 11 - 7 = 4 next taps, and December to November 2026 is -1, one previous
        // tap.
        int months = (to.get(Calendar.YEAR) - from.get(Calendar.YEAR)) * 12 + to.get(Calendar.MONTH) - from.get(Calendar.MONTH);
        if (months == 0) {
            // the month's own list fills on a change of month: go on and come back
            calendar.findViewById(R.id.next).performClick();
            // Setting -1 makes the loop below tap previous exactly once, which lands back on the
            // month that was already shown.
            months = -1;
        }
        for (int i = 0; i < Math.abs(months); i++) {
            // The sign picks the button and the absolute value the number of taps; each click is
            // expected to move exactly one month, which the assertion below checks.
            calendar.findViewById(months > 0 ? R.id.next : R.id.previous).performClick();
        }
        // Formatting the target with the title's own pattern lets the comparison match the title
        // text exactly.
        assertEquals(shown.format(to.getTime()), title.getText().toString());
    }

    /** The titles the list shows. */
    private static String titles(ListView list) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Each item is cast to CalendarData, so this works only on the calendar's event list;
            // titles are joined with ", " and an empty list gives an empty string.
            out.append(out.length() > 0 ? ", " : "").append(((CalendarData) list.getAdapter().getItem(i)).getCal_title());
        }
        return out.toString();
    }

    /**
     * Clicks the grid cell for a date written like "2026-12-24"; its position is that string's
     * index in CalendarAdapter.dayString, so the date must be one the shown grid lists.
     */
    private static void tapDay(Activity calendar, String day) {
        GridView grid = (GridView) calendar.findViewById(R.id.gridview);
        int position = CalendarAdapter.dayString.indexOf(day);
        // The cell view is built fresh from the adapter instead of taken from a laid-out grid, so
        // no layout pass is needed; position serves as both position and id.
        grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
    }

    /** Waits for the next activity the screen starts (any kind) and returns its intent. */
    private static Intent started(Activity screen) throws Exception {
        // A one-element array lets the lambda keep the intent it found, since a lambda may capture
        // only effectively final locals.
        Intent[] next = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so each call to started yields a
        // later launch than the one before.
        waitFor(() -> (next[0] = shadowOf(screen).getNextStartedActivity()) != null);
        return next[0];
    }

    @Test
    public void calendarShowsAMonthsEventsAndADaysEvents() throws Exception {
        Activity calendar = openCalendar();
        ListView events = (ListView) calendar.findViewById(R.id.calendarEventListView);
        // August 2026 has a single event; December has two, in the order the list's adapter holds
        // them.
        goToMonth(calendar, "2026-08");
        assertEquals("Independence Day", titles(events));
        goToMonth(calendar, "2026-12");
        assertEquals("Annual Day, Winter break begins", titles(events));
        // Tapping a day narrows the same list to that day's events.
        tapDay(calendar, "2026-12-24");
        assertEquals("Winter break begins", titles(events));
    }

    @Test
    public void aMonthOrDayWithoutEventsShowsNoneAndADayOfTheNextMonthMovesToIt() throws Exception {
        Activity calendar = openCalendar();
        View none = calendar.findViewById(R.id.no_events);
        goToMonth(calendar, "2026-11");
        // November 2026 has no events, so the no-events view shows; December has some and hides
        // it.
        assertEquals(View.VISIBLE, none.getVisibility());
        goToMonth(calendar, "2026-12");
        assertEquals(View.GONE, none.getVisibility());
        // December 2026's grid ends with 9 January 2027
        tapDay(calendar, "2027-01-02");
        // Tapping a day of the following month moves the calendar to that month, and January 2027
        // has no events.
        assertEquals("January 2027", ((TextView) calendar.findViewById(R.id.title)).getText().toString());
        assertEquals(View.VISIBLE, none.getVisibility());
    }

    @Test
    public void anOfflineCalendarMovesToTheNextMonthAndShowsADayWithoutEvents() throws Exception {
        Activity school = openSchool(0);
        // Clearing the active network before the calendar opens makes it start offline.
        shadowOf((ConnectivityManager) school.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Activity calendar = openFromDrawer(school, "CL");
        assertEquals("The internet connection appears to be offline", alert());
        TextView title = (TextView) calendar.findViewById(R.id.title);
        View none = calendar.findViewById(R.id.no_events);
        // Even offline, moving to the next month fills the title and shows the no-events view.
        calendar.findViewById(R.id.next).performClick();
        assertTrue(title.getText().length() > 0);
        assertEquals(View.VISIBLE, none.getVisibility());
        String shown = title.getText().toString();
        // Index 15 picks a cell without knowing the month; the unchanged title shows it belongs to
        // the month on screen.
        tapDay(calendar, CalendarAdapter.dayString.get(15));
        assertEquals(shown, title.getText().toString());
        assertEquals(View.VISIBLE, none.getVisibility());
        // With no events the list view is hidden rather than left empty.
        assertEquals(View.GONE, calendar.findViewById(R.id.calendarEventListView).getVisibility());
    }

    @Test
    public void aContactsDetailsCallAndMail() throws Exception {
        Activity directory = openFromDrawer(openSchool(0), "CD");
        ListView contacts = (ListView) directory.findViewById(R.id.contactListView);
        waitFor(() -> contacts.getAdapter() != null);
        // Three contacts are listed, and item 1 is the plain string Principal, so the adapter's
        // items are titles.
        assertEquals(3, contacts.getAdapter().getCount());
        assertEquals("Principal", contacts.getAdapter().getItem(1));
        contacts.performItemClick(contacts.getAdapter().getView(1, null, contacts), 1, 1);
        Activity details = follow(directory);
        assertTrue(details instanceof ContactDetailsActivity);
        assertEquals("Principal", ((TextView) details.findViewById(R.id.header)).getText().toString());
        assertEquals("9822000001", ((TextView) details.findViewById(R.id.mobile_no)).getText().toString());
        // This contact's address and fax rows are hidden.
        assertEquals(View.GONE, details.findViewById(R.id.address_layout).getVisibility());
        assertEquals(View.GONE, details.findViewById(R.id.fax_layout).getVisibility());

        // without the phone permission a tap only asks for it
        details.findViewById(R.id.mobile_icon).performClick();
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(details).getLastRequestedPermission().requestedPermissions[0]);
        // The tap starts some activity; taking its intent here keeps it from being mistaken for
        // the call checked below.
        started(details);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        // Once the permission is granted, tapping the office number places the call directly with
        // ACTION_CALL.
        details.findViewById(R.id.office_no).performClick();
        Intent call = started(details);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:0201234501", call.getDataString());

        details.findViewById(R.id.email_icon).performClick();
        // The started intent is a chooser, so the ACTION_SEND intent is read from its EXTRA_INTENT
        // extra.
        Intent mail = started(details).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("principal@greenvalley.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
    }

    @Test
    public void staffRoomListsStaffSearchesDialsAndShowsAPhoto() throws Exception {
        Activity staffRoom = openFromDrawer(openSchool(0), "SR");
        RecyclerView list = (RecyclerView) staffRoom.findViewById(R.id.contactLV);
        waitFor(() -> list.getAdapter() != null);
        // Three staff rows before the search; the text "english" narrows them to one.
        assertEquals(3, list.getAdapter().getItemCount());
        ((EditText) staffRoom.findViewById(R.id.contactSearchET)).setText("english");
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        // The RecyclerView needs a measure and layout pass before findViewHolderForAdapterPosition
        // can return the row.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Farah Khan", ((TextView) row.findViewById(R.id.contactNameTV)).getText().toString());

        // the dialer needs no permission: none is granted here
        row.findViewById(R.id.calMob).performClick();
        Intent dial = started(staffRoom);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:9833000503", dial.getDataString());

        // Tapping the photo opens FullScreenImageActivity with the image URL in the "image" extra,
        // and its close button finishes it.
        row.findViewById(R.id.contactIcon).performClick();
        Activity photo = follow(staffRoom);
        assertTrue(photo instanceof FullScreenImageActivity);
        assertEquals("http://api.school-app.example/files/staff503.png", photo.getIntent().getStringExtra("image"));
        photo.findViewById(R.id.full_screen_image_Close_ImageButton).performClick();
        assertTrue(photo.isFinishing());
    }
}
