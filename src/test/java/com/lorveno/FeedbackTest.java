/*
 * Drives the app under Robolectric against the test server from AppTest to check the feedback
 * list, a feedback thread with its attachments and replies, and the notification list. Each test
 * opens a school's board and goes through the drawer. It then waits for adapters to fill and
 * compares the bound rows with rows held in the server's tables, such as fb_tickets, fb_posts and
 * nt_notifications. Paging is checked by laying a RecyclerView out tall enough to bind every row,
 * which makes the list ask for its next page, and by reading the seq_code of each request the
 * server logged after a noted count. For writes, the test looks up the row the server stored after
 * the tap.
 */
package com.lorveno;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lorveno.activities.FeedBackImageActivity;
import com.lorveno.activities.SpecificNoticeBoardActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The feedback list, a feedback thread with a reply, and the notifications. */
public class FeedbackTest extends AppTest {

    @Test
    public void feedbackListLoadsPageByPageAsItsEndShows() throws Exception {
        Activity board = openSchool(0);
        // Marks where this test's requests begin in the server's log, so pagesAsked sees only the
        // requests this test causes.
        int sent = server().requests.size();
        RecyclerView list = feedbackList(openFromDrawer(board, "FB"));
        // The expected total comes from the server's own tickets for sch_id 1, so the test follows
        // the fixture rather than a fixed number.
        int all = server().where("fb_tickets", "sch_id", "1").size();
        scrollToEnd(list, all);
        // Only the first two list requests are compared: the first asks from 0, and the second,
        // sent once the end of the first page is bound, asks from 2.
        assertEquals("[0, 2]", pagesAsked("getFBListApi_v1", sent).subList(0, 2).toString());
        // The last position is reached only once every page has loaded, and that row must show
        // this ticket's title.
        assertEquals("Bus 4 arrives late", text(row(list, all - 1), R.id.feedbackTitleTV));
        assertEquals("FB-1 · Transport", text(row(list, all - 1), R.id.feedbackCategoryTV));
    }

    @Test
    public void searchShowsTheMatchingFeedbackAndClearShowsAllAgain() throws Exception {
        Activity screen = openFromDrawer(openSchool(0), "FB");
        RecyclerView list = feedbackList(screen);
        int all = server().where("fb_tickets", "sch_id", "1").size();
        scrollToEnd(list, all);
        EditText search = (EditText) screen.findViewById(R.id.schoolSearchET);
        View clear = screen.findViewById(R.id.clearMessage);
        // Typing alone shows the clear button. The mixed-case "parK" must still find the one park
        // title.
        search.setText("parK");
        assertEquals(View.VISIBLE, clear.getVisibility());
        // The search runs on the keyboard's search action, not on each keystroke.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("New stop near the park", text(row(list, 0), R.id.feedbackTitleTV));

        // Clearing hides the button again, and the list must come back to its full count.
        clear.performClick();
        assertEquals(View.GONE, clear.getVisibility());
        scrollToEnd(list, all);
    }

    @Test
    public void feedbackGivenOnAnAlbumReachesTheSchoolAndItsList() throws Exception {
        Activity lounge = openFromDrawer(openSchool(0), "LN");
        ListView albums = (ListView) lounge.findViewById(R.id.loungeListView);
        waitFor(() -> albums.getAdapter() != null);
        // Builds row 1 of the album list and clicks it, which acts as a tap on the second album.
        albums.getAdapter().getView(1, null, albums).performClick();
        Activity album = follow(lounge);
        album.findViewById(R.id.feedBackButton).performClick();
        // Lets the main looper run so the dialog opened by the tap is shown before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        // The nanoTime suffix keeps the title apart from any ticket the server data already holds,
        // so the lookup by fed_til finds this one.
        String title = "Shade for sports day " + System.nanoTime();
        ((EditText) dialog.findViewById(R.id.feedbackTitleET)).setText(title);
        // With only a title filled in, OK shows the feedback_empty toast and leaves the dialog
        // open.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.feedback_empty),
                ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());

        ((EditText) dialog.findViewById(R.id.feedbackMessageET)).setText("Please put up a shade for parents.");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The dialog closes only once the feedback is sent, and the server must then hold the
        // ticket as Open for school 1.
        waitFor(() -> !dialog.isShowing());
        JsonObject ticket = server().find("fb_tickets", "no ticket", "fed_til", title);
        assertEquals("1", ticket.get("sch_id").getAsString());
        assertEquals("Open", ticket.get("status").getAsString());

        RecyclerView list = feedbackList(openFromDrawer(lounge, "FB"));
        scrollToEnd(list, server().where("fb_tickets", "sch_id", "1").size());
        // The new ticket shows at position 0, ahead of the older ones.
        assertEquals(title, text(row(list, 0), R.id.feedbackTitleTV));
        // The user line joins the poster's name and role with the ticket's post time as the server
        // stored it.
        assertEquals("Anita Kulkarni (Principal) · " + ticket.get("post_tm").getAsString(),
                text(row(list, 0), R.id.feedbackUserTV));
    }

    @Test
    public void aThreadShowsItsMessagesAndOpensTheirAttachments() throws Exception {
        Activity thread = openThread("Bus 4 arrives late");
        // Waits for at least the three posts this thread holds.
        RecyclerView posts = thread(thread, 3);
        View first = row(posts, 0);
        assertEquals("Bus 4 reached our stop 25 minutes late all this week.", text(first, R.id.message_body_l));
        // The rows use different layouts: a left-side message, a process note, and a row that
        // shows initials.
        assertEquals("Feedback forwarded to the transport desk", text(row(posts, 1), R.id.specific_process));
        assertEquals("AK", text(row(posts, 2), R.id.specific_R_IndexTV));

        // The first attachment opens an image screen with the file's URL as img_url, and the test
        // waits for the picture to load.
        first.findViewById(R.id.child_left_doc_1).performClick();
        FeedBackImageActivity image = (FeedBackImageActivity) follow(thread);
        assertEquals("http://api.school-app.example/files/feedback/bus-stop.jpg",
                image.getIntent().getStringExtra("img_url"));
        ImageView picture = (ImageView) image.findViewById(R.id.feedbackImageView);
        waitFor(() -> picture.getDrawable() != null);

        // the file needs storage: the first tap asks for it, a tap once it is granted downloads and opens it
        first.findViewById(R.id.child_left_doc_2).performClick();
        // Index 1 of the requested permissions is checked, so the request carries more than one
        // permission, with storage second.
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                shadowOf(thread).getLastRequestedPermission().requestedPermissions[1]);
        // Drains any activity the first tap started, so the later wait sees only what the second
        // tap starts.
        shadowOf(thread).getNextStartedActivity();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Registers a viewer for ACTION_VIEW with type application/pdf so the app's intent to open
        // the file resolves.
        ComponentName viewer = new ComponentName("org.example.pdf", "org.example.pdf.Viewer");
        IntentFilter pdf = new IntentFilter(Intent.ACTION_VIEW);
        pdf.addDataType("application/pdf");
        shadowOf(thread.getPackageManager()).addActivityIfNotPresent(viewer);
        shadowOf(thread.getPackageManager()).addIntentFilterForActivity(viewer, pdf);
        first.findViewById(R.id.child_left_doc_2).performClick();
        Intent[] opened = new Intent[1];
        // The one-slot array lets the lambda keep the intent it polled, because locals used in a
        // lambda must be effectively final.
        waitFor(() -> (opened[0] = shadowOf(thread).getNextStartedActivity()) != null);
        assertEquals("application/pdf", opened[0].getType());
        // The intent points at a local file named after the attachment, and its bytes must contain
        // the fixture's text, so the download finished before the file was opened.
        assertEquals("bus-timings.pdf", new File(opened[0].getData().getPath()).getName());
        assertTrue(new String(Files.readAllBytes(new File(opened[0].getData().getPath()).toPath()), "UTF-8")
                .contains("Bus 4 timings"));
    }

    @Test
    public void aReplyIsSentAndThenShowsInTheThreadButAnEmptyOneIsNot() throws Exception {
        Activity thread = openThread("Drinking water on floor 2");
        // The server's posts for master_id 3 give the count the thread must show before the reply.
        int before = server().where("fb_posts", "master_id", "3").size();
        RecyclerView posts = thread(thread, before);
        EditText box = (EditText) thread.findViewById(R.id.specificFeedbackReplyET);
        // A reply of only spaces counts as empty: the toast appears and nothing is added.
        box.setText("   ");
        thread.findViewById(R.id.specificFeedbackSendBtn).performClick();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.feedback_reply_empty),
                ShadowToast.getTextOfLatestToast());

        String reply = "A new cooler is fitted " + System.nanoTime();
        box.setText(reply);
        thread.findViewById(R.id.specificFeedbackSendBtn).performClick();
        // The sent reply is appended at position before, the first index past the old posts.
        waitFor(() -> posts.getAdapter().getItemCount() == before + 1);
        assertEquals(reply, text(row(posts, before), R.id.message_body_r));
        // The box is emptied once the reply is sent.
        assertEquals("", box.getText().toString());
        // On the server the reply is stored as a post with align R, and the ticket's status moves
        // to Answered.
        assertEquals(reply, server().find("fb_posts", "", "master_id", "3", "align", "R").get("msg").getAsString());
        assertEquals("Answered", server().find("fb_tickets", "", "master_id", "3").get("status").getAsString());
    }

    @Test
    public void notificationsLoadPageByPageAndATapOpensThePostTheyReferTo() throws Exception {
        Activity board = openSchool(0);
        // Marks the log position before the notification screen opens.
        int sent = server().requests.size();
        Activity screen = openFromDrawer(board, "NT");
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.fragNotifications_RecyclerView);
        int all = server().where("nt_notifications", "sch_id", "1").size();
        scrollToEnd(list, all);
        // Here the whole list is compared, so exactly two notification requests are sent, from 0
        // and from 2.
        assertEquals("[0, 2]", pagesAsked("notificationList", sent).toString());
        // Row 0 must hold the reopening notice and row all - 1 the homework notice, which checks
        // the list's order.
        View newest = row(list, 0);
        assertEquals("School reopens on Monday. Uniforms are compulsory.", text(newest, R.id.notificationMessageTV));
        assertEquals("Maths homework for class 5 A: exercise 4.2, questions 1 to 10.",
                text(row(list, all - 1), R.id.notificationMessageTV));

        // Tapping the row opens the notice-board post it refers to, and that screen's list holds
        // just that one post.
        newest.performClick();
        SpecificNoticeBoardActivity post = (SpecificNoticeBoardActivity) follow(screen);
        RecyclerView posts = (RecyclerView) post.findViewById(R.id.fragNb_RecyclerView);
        waitFor(() -> posts.getAdapter().getItemCount() == 1);
        assertTrue(shows(row(posts, 0), "School reopens on Monday. Uniforms are compulsory."));
    }

    /**
     * Waits until at least one row has arrived, then hands back the list.
     */
    private static RecyclerView feedbackList(Activity screen) throws Exception {
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.feedbackRecycleView);
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        return list;
    }

    /** Opens the feedback list from the notice board and taps the feedback with the given title. */
    private static Activity openThread(String title) throws Exception {
        Activity screen = openFromDrawer(openSchool(0), "FB");
        RecyclerView list = feedbackList(screen);
        // Loads every page first, so the search acts on the full list.
        scrollToEnd(list, server().where("fb_tickets", "sch_id", "1").size());
        EditText search = (EditText) screen.findViewById(R.id.schoolSearchET);
        search.setText(title);
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Both conditions are needed, because a count of one alone could match a different title.
        waitFor(() -> list.getAdapter().getItemCount() == 1 && title.equals(text(row(list, 0), R.id.feedbackTitleTV)));
        row(list, 0).performClick();
        return follow(screen);
    }

    /**
     * Waits until the thread's adapter has at least atLeast posts; more may follow.
     */
    private static RecyclerView thread(Activity thread, int atLeast) throws Exception {
        RecyclerView posts = (RecyclerView) thread.findViewById(R.id.specificFeedbackRecyclerView);
        waitFor(() -> posts.getAdapter().getItemCount() >= atLeast);
        return posts;
    }

    /** Lays the list out until its last row has been bound and every page has come. */
    private static void scrollToEnd(RecyclerView list, int count) throws Exception {
        // Each poll lays the list out again, which binds its last row and so asks for the next
        // page, until the adapter holds exactly count rows. A count the list never reaches keeps
        // it waiting.
        waitFor(() -> layout(list).getAdapter().getItemCount() == count);
    }

    /** The seq_codes of the given api's requests sent since the given count of requests. */
    private static List<String> pagesAsked(String api, int since) {
        List<String> codes = new ArrayList<>();
        // Looks only at requests logged from since onward; since must not exceed the log size, or
        // subList throws.
        for (JsonObject request : server().requests.subList(since, server().requests.size())) {
            if (api.equals(request.get("api_name").getAsString())) {
                codes.add(request.get("seq_code").getAsString());
            }
        }
        return codes;
    }

    /** Lays the list out tall enough for all its rows, which binds them. */
    private static RecyclerView layout(RecyclerView list) {
        // EXACTLY forces 480 by 8000 whatever the rows ask for, and that height is what lets every
        // fixture row be bound at once.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 8000);
        return list;
    }

    private static View row(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition gives null for a position that is not laid out, so a
        // row beyond what fits in 8000 pixels throws here.
        return layout(list).findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Searches the view tree depth-first and is true at the first TextView whose whole text equals
     * the given one; partial matches don't count.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
