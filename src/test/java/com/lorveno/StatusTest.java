/*
 * Checks the delivery status of a notice-board post across four tabs, the recipients of a daily
 * notice, and the paged daily-notice list with its search. Rows are read by laying the
 * RecyclerViews out at a fixed 480-pixel width so that their view holders are bound. openStatus
 * taps a post's status area; tab clicks a radio button and polls until that page's fragment has a
 * view and a filled reply. find walks the list one position at a time and waits for each next
 * item, and in the notice test that scrolling is what brings in the second page.
 */
package com.lorveno;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.lorveno.activities.DailyNoticeActivity;
import com.lorveno.activities.NoticeboardMesActivity;
import com.lorveno.activities.StatusActivity;
import com.lorveno.model.mstatus.ContactResponse;

import org.junit.Test;

/**
 * Delivery status of a post (its four tabs), the recipients of a daily notice, and the daily
 * notices with their search.
 */
public class StatusTest extends AppTest {

    /**
     * The four radio buttons, in the order of pager pages 0 to 3 that tab maps them to.
     */
    private static final int READ = R.id.act_read, DELIVERED = R.id.act_deliver, PENDING = R.id.act_pending, SMS = R.id.act_sms;

    @Test
    public void statusOfAPostSplitsItsRecipientsAcrossTheFourTabs() throws Exception {
        Activity status = openStatus("School reopens on Monday. Uniforms are compulsory.");
        assertTrue(status instanceof StatusActivity);
        // names joins the names in list order with ", ", so the order of people on each tab is
        // part of what is checked.
        assertEquals("Rohit Mehta", names(tab(status, READ)));
        assertEquals("Sunita Rao, Farah Khan", names(tab(status, DELIVERED)));
        assertEquals("Imran Shaikh", names(tab(status, PENDING)));
        assertEquals("Anita Kulkarni", names(tab(status, SMS)));
    }

    @Test
    public void statusTabsWithNobodyOrNoMatchSayWhy() throws Exception {
        // A post that nobody has read gives an empty read tab with its explanation shown.
        Activity status = openStatus("Photos from the science exhibition.");
        View read = tab(status, READ);
        assertEquals(0, list(read).getAdapter().getItemCount());
        assertEquals(status.getString(R.string.no_specific_contacts), emptyText(read));

        status = openStatus("School reopens on Monday. Uniforms are compulsory.");
        View delivered = tab(status, DELIVERED);
        ((EditText) delivered.findViewById(R.id.contact_Search_EditText)).setText("farah");
        waitFor(() -> list(delivered).getAdapter().getItemCount() == 1);
        assertEquals("Farah Khan", names(delivered));
        ((EditText) delivered.findViewById(R.id.contact_Search_EditText)).setText("nobody");
        waitFor(() -> list(delivered).getAdapter().getItemCount() == 0);
        // When a search matches nobody, the empty text changes to the no-match message.
        assertEquals(status.getString(R.string.no_match_found), emptyText(delivered));
    }

    @Test
    public void dailyNoticesLoadPageByPageAndTheSearchNarrowsThem() throws Exception {
        Activity notices = openFromDrawer(openSchool(0), "DN");
        assertTrue(notices instanceof DailyNoticeActivity);
        RecyclerView list = (RecyclerView) notices.findViewById(R.id.messageLV);
        // The first load brings five notices.
        waitFor(() -> list.getAdapter().getItemCount() == 5);
        assertEquals("Unit test results will be shared on Saturday.", text(row(list, 0), R.id.messageContentTV));
        // The holiday notice is not among the first five, so find keeps scrolling and waiting
        // until more rows arrive.
        View holiday = find(list, R.id.messageContentTV, "School stays closed on Friday for Ganesh Chaturthi.");
        assertEquals("2/3", text(holiday, R.id.messageCountStatusTV));
        // After that scroll the list holds seven notices, the two pages together.
        assertEquals(7, list.getAdapter().getItemCount());

        EditText search = (EditText) notices.findViewById(R.id.messageSearchET);
        search.setText("exam");
        // Fires the search the way the keyboard's search key would, because setText alone does not
        // search.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Two notices match "exam", and the second one carries the Exam category.
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("Exam", text(row(list, 1), R.id.messageCategoryTV));

        search.setText("no such notice");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> list.getAdapter().getItemCount() == 0);

        // Clearing the search brings back only the first page of five.
        notices.findViewById(R.id.clearMessage).performClick();
        waitFor(() -> list.getAdapter().getItemCount() == 5);

        // Read to its end and opened again through its drawer, it starts from the first page.
        find(list, R.id.messageContentTV, "School stays closed on Friday for Ganesh Chaturthi.");
        waitFor(() -> list.getAdapter().getItemCount() == 7);
        // Opening the daily notices again from their own drawer must start from the first page,
        // not keep the seven rows read before.
        Activity again = openFromDrawer(notices, "DN");
        RecyclerView relisted = (RecyclerView) again.findViewById(R.id.messageLV);
        waitFor(() -> relisted.getAdapter().getItemCount() == 5);
        find(relisted, R.id.messageContentTV, "School stays closed on Friday for Ganesh Chaturthi.");
        assertEquals(7, relisted.getAdapter().getItemCount());
        // Leaves the reopened screen so that it does not stay open behind later tests.
        again.onBackPressed();
    }

    @Test
    public void recipientsOfADailyNoticeLoadAndTheSearchNarrowsThem() throws Exception {
        Activity notices = openFromDrawer(openSchool(0), "DN");
        RecyclerView list = (RecyclerView) notices.findViewById(R.id.messageLV);
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        // The status area of the holiday notice opens its recipient list.
        find(list, R.id.messageContentTV, "School stays closed on Friday for Ganesh Chaturthi.").findViewById(R.id.statusRL).performClick();
        Activity recipients = follow(notices);
        // Going back from the notice list must not disturb the recipients screen already opened.
        notices.onBackPressed();
        assertTrue(recipients instanceof NoticeboardMesActivity);
        RecyclerView contacts = (RecyclerView) recipients.findViewById(R.id.contactLV);
        // The holiday notice has three recipients, loaded after a reply.
        waitFor(() -> contacts.getAdapter().getItemCount() == 3);
        assertEquals("Rohit Mehta", text(row(contacts, 0), R.id.contactNameTV));
        assertEquals("S", text(row(contacts, 1), R.id.contactIcon));

        ((EditText) recipients.findViewById(R.id.contactSearchET)).setText("imran");
        assertEquals(1, contacts.getAdapter().getItemCount());
        assertEquals("Imran Shaikh", text(row(contacts, 0), R.id.contactNameTV));
        // The clear button shows while there is search text and brings back all three rows.
        assertEquals(View.VISIBLE, recipients.findViewById(R.id.clearMessage).getVisibility());
        recipients.findViewById(R.id.clearMessage).performClick();
        assertEquals(3, contacts.getAdapter().getItemCount());
    }

    /** Opens school 0's notice board and taps the status row of the post with that text. */
    private static Activity openStatus(String postText) throws Exception {
        Activity board = openSchool(0);
        RecyclerView feed = (RecyclerView) board.findViewById(R.id.fragNb_RecyclerView);
        waitFor(() -> feed.getAdapter() != null);
        // The post is found by its text, and its status area is the view that opens the status
        // screen.
        find(feed, R.id.msgText_TextView, postText).findViewById(R.id.msgCheckbox_Layout1).performClick();
        return follow(board);
    }

    /** Taps the tab's radio button and returns the view of the tab's page once the reply is in. */
    private static View tab(Activity status, int radioButton) throws Exception {
        ViewPager pager = (ViewPager) status.findViewById(R.id.act_contact_ViewPager);
        status.findViewById(radioButton).performClick();
        // Any id other than the first three falls to page 3, the SMS tab.
        int page = radioButton == READ ? 0 : radioButton == DELIVERED ? 1 : radioButton == PENDING ? 2 : 3;
        // A one-element array lets the lambda hand the fragment back out, since a lambda cannot
        // assign a local variable.
        Fragment[] fragment = new Fragment[1];
        waitFor(() -> {
            // Measuring and laying out the pager on each poll makes it create the page that was
            // just selected.
            pager.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(700, View.MeasureSpec.EXACTLY));
            pager.layout(0, 0, 480, 700);
            // instantiateItem returns the fragment the adapter already holds for that page, so the
            // page's own arguments can be read.
            fragment[0] = (Fragment) ((FragmentStatePagerAdapter) pager.getAdapter()).instantiateItem(pager, page);
            ContactResponse reply = fragment[0].getArguments().getParcelable("contactResponse");
            // The page is ready only when its view exists and its contactResponse argument carries
            // data from the server.
            return fragment[0].getView() != null && reply.getResData() != null;
        });
        return fragment[0].getView();
    }

    private static RecyclerView list(View page) {
        return (RecyclerView) page.findViewById(R.id.contact_viewpager_ContactList_RecyclerView);
    }

    private static String emptyText(View page) {
        TextView empty = (TextView) page.findViewById(R.id.contact_viewpager_Empty_TextView);
        // A hidden empty text counts as "", so a test can tell a shown message from one left over
        // but hidden.
        return empty.getVisibility() == View.VISIBLE ? empty.getText().toString() : "";
    }

    /** The names on a status tab, in order. */
    private static String names(View page) {
        RecyclerView list = list(page);
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Each row is scrolled to and laid out by row before its name is read, so long lists
            // are read in full.
            out.append(i > 0 ? ", " : "").append(text(row(list, i), R.id.contact_list_ContactName_TextView));
        }
        return out.toString();
    }

    /** The row whose view with that id shows the text, waiting for more pages while there is none. */
    private static View find(RecyclerView list, int id, String text) throws Exception {
        // The loop has no bound: it returns the first matching row, otherwise it waits for one
        // more item at each step.
        for (int i = 0; ; i++) {
            final int position = i;
            waitFor(() -> list.getAdapter().getItemCount() > position);
            View row = row(list, i);
            if (text.equals(text(row, id))) {
                return row;
            }
        }
    }

    /** The list laid out on a 480x800 screen and scrolled to the position: that row's view. */
    private static View row(RecyclerView list, int position) {
        // Scrolls first so that the row at that position is among those bound by the layout that
        // follows.
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        // Throws if the row is still not bound after the layout, since
        // findViewHolderForAdapterPosition then returns null.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
