/*
 * Robolectric tests of the notice board of school 0: feed paging and pull-to-refresh, liking,
 * comments, the saved type filter, a post opened from a notification, editing, deleting and
 * blocking a post, and image, audio and video media. Each test checks both what the screen shows
 * and what reached the server, by reading server().requests and the rows of its tables. The
 * helpers drive the interface. feed waits for a filled list, and position scrolls through it one
 * row at a time, waiting for the next page whenever a full page of ten ends. modify, confirm and
 * done walk the popup, the question dialog and the result dialog of a removal, in that order.
 * Posts added by addPost get a text made unique with System.nanoTime, so row can find each one by
 * its text alone.
 */
package com.lorveno;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;
import static server.SchoolServer.str;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DownloadManager;
import android.app.Instrumentation;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.google.gson.JsonObject;
import com.lorveno.utils.ModifySuccessDialog;
import com.lorveno.utils.SuccessDialog;
import com.lorveno.videoPlayerManager.PlayerMessageState;
import com.lorveno.videoPlayerManager.ui.VideoViewLayout;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Map;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

/** The notice board feed, likes, comments, filter, one post, edit and delete, and media. */
public class NoticeboardTest extends AppTest {

    /**
     * The text of the post whose comments the tests count in nb_comments under msg_id 12.
     */
    private static final String REOPENS = "School reopens on Monday. Uniforms are compulsory.";

    @Test
    public void theFeedShowsPostsWithTheirMediaLoadsMoreAtItsEndAndRefreshes() throws Exception {
        // The first page holds ten posts.
        RecyclerView list = feed(openSchool(0));
        assertEquals(10, list.getAdapter().getItemCount());
        // Reaching the last of the ten loads the next page; that request carries seq_code 10, the
        // number of posts already shown.
        list.scrollToPosition(9);
        waitFor(() -> list.getAdapter().getItemCount() > 10);
        assertEquals("10", last("getNoticeBoard").get("seq_code").getAsString());

        // Counts are padded to two digits (one like shows as 01), while zero shows as a bare 0.
        View post = row(list, "Sports day highlights.");
        assertEquals("01", text(post, R.id.msgLikeCount_TextView));
        assertEquals("Like", text(post, R.id.msgLikeLabel_TextView));
        assertEquals("0", text(post, R.id.msgCommentCount_TextView));
        assertEquals("Comments", text(post, R.id.msgCommentsLabel_TextView));
        assertNotNull(post.findViewById(R.id.nb_videoPlay_ImageView));
        assertEquals("https://learning.greenvalley.example/practice",
                text(row(list, "Practice sheets for the holidays."), R.id.nb_link_LinkUrl_TextView));
        assertEquals(View.VISIBLE, row(list, "Term 1 syllabus and exam schedule.")
                .findViewById(R.id.horizontal_pdf_ScrollViewLL).getVisibility());
        assertNotNull(row(list, "Message from the principal.").findViewById(R.id.nb_audioPlay_ImageView));
        // row throws when no post has this text, so this line only checks that the post is
        // present.
        row(list, "Maths homework for class 5 A: exercise 4.2, questions 1 to 10.");

        list.scrollToPosition(0);
        // The list must be at its very top, with row 0 flush at 0, or SwipeRefreshLayout treats
        // the drag as a scroll of the list and not as a pull.
        waitFor(() -> list.findViewHolderForAdapterPosition(0) != null && list.getChildAt(0).getTop() == 0);
        pullDown((SwipeRefreshLayout) list.getParent());
        // A refresh starts over from the first page, so the list drops back to ten posts and the
        // request's seq_code is 0.
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        assertEquals("0", last("getNoticeBoard").get("seq_code").getAsString());
    }

    @Test
    public void aTapOnLikeLikesThePostAndTheLikesListNamesWhoLiked() throws Exception {
        Activity board = openSchool(0);
        RecyclerView list = feed(board);
        View post = row(list, "Parent teacher meeting on Saturday at 10 am.");
        // The first tap on the icon likes the post; the second tap further down unlikes it.
        post.findViewById(R.id.msgLike_ImageView).performClick();
        waitFor(() -> text(post, R.id.msgLikeCount_TextView).equals("01"));
        assertEquals("Like", text(post, R.id.msgLikeLabel_TextView));
        // The like is stored under msg_id 10 and this installation's inst_key.
        assertEquals(1, server().where("nb_likes", "msg_id", "10", "inst_key", "INST-1001").size());

        // A tap on the whole like layout, not the icon, opens the list of who liked the post over
        // the feed.
        post.findViewById(R.id.msgLikeLayout).performClick();
        ListView names = list(board);
        assertEquals("Meena Joshi (Office)", names.getItemAtPosition(0));
        assertEquals("1 Like", text(board, R.id.nb_list_Title_TextView));
        // Closing the list lets the next tap reach the feed row again.
        board.findViewById(R.id.nb_list_Back_ImageView).performClick();

        post.findViewById(R.id.msgLike_ImageView).performClick();
        waitFor(() -> text(post, R.id.msgLikeCount_TextView).equals("0"));
        assertEquals(0, server().where("nb_likes", "msg_id", "10", "inst_key", "INST-1001").size());
    }

    @Test
    public void aPostsCommentsLoadAndOneWrittenIsPostedShownAndCounted() throws Exception {
        Activity board = openSchool(0);
        RecyclerView list = feed(board);
        row(list, REOPENS).findViewById(R.id.msgComment_ImageView).performClick();
        ListView comments = list(board);
        assertEquals("Thank you for the update.", ((Map<?, ?>) comments.getItemAtPosition(0)).get("text"));
        // Recording the request count proves that an empty send reaches no server.
        int sent = server().requests.size();
        board.findViewById(R.id.nb_list_Send_TextView).performClick();
        assertNotNull(shownDialog(d -> "Please write a comment".equals(message(d))));
        assertEquals(sent, server().requests.size());

        // The nanoTime suffix makes the comment unique, so find by com_text matches only this one.
        String mine = "Is the canteen open on Monday? " + System.nanoTime();
        ((EditText) board.findViewById(R.id.nb_list_Comment_EditText)).setText(mine);
        board.findViewById(R.id.nb_list_Send_TextView).performClick();
        // count is read right after the tap. The list must grow to it, with the new comment last
        // at count - 1, and the title must show the same number.
        int count = server().where("nb_comments", "msg_id", "12").size() + 1;
        waitFor(() -> comments.getAdapter().getCount() == count);
        assertEquals(mine, ((Map<?, ?>) comments.getItemAtPosition(count - 1)).get("text"));
        assertEquals(count + " Comments", text(board, R.id.nb_list_Title_TextView));
        assertEquals("Meena Joshi (Office)", str(server().find("nb_comments", "", "com_text", mine), "usr_name"));

        // Back on the feed, the row's comment count must match, padded to two digits by %02d (for
        // example 2 shows as 02).
        board.onBackPressed();
        waitFor(() -> text(row(list, REOPENS), R.id.msgCommentCount_TextView).equals(String.format("%02d", count)));
    }

    @Test
    public void aSavedFilterNarrowsTheFeedToItsTypesAndClearingItShowsAll() throws Exception {
        Activity board = openSchool(0);
        RecyclerView list = feed(board);
        // Turning on Video stores a filter of type M, so the feed holds exactly the M posts of
        // school 1.
        choose(board, "Video", true);
        int videos = server().where("nb_posts", "sch_id", "1", "msg_typ", "M").size();
        waitFor(() -> list.getAdapter().getItemCount() == videos);
        assertEquals("Sports day highlights.", text(row(list, "Sports day highlights."), R.id.msgText_TextView));
        assertEquals("[\"M\"]", last("saveNbFilter").get("flt_list").toString());

        // Turning it off saves an empty flt_list, and the feed returns to a full first page of
        // ten.
        choose(board, "Video", false);
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        assertEquals("[]", last("saveNbFilter").get("flt_list").toString());
    }

    /** Opens the filter, sets the choice with this name and applies it. */
    private static void choose(Activity board, String name, boolean on) throws Exception {
        // Opens the filter dialog.
        board.findViewById(R.id.fragNb_Filter_ImageView).performClick();
        // Waits until the dialog is showing with its content inflated, which is when the submit
        // button can be found.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_submitBtn) != null);
        Dialog filter = ShadowDialog.getLatestDialog();
        RecyclerView choices = (RecyclerView) filter.findViewById(R.id.contact_viewpager_ContactList_RecyclerView);
        // The dialog's list is measured and laid out by hand at 480 by 800 so that it creates its
        // child rows; getChildCount is 0 before this.
        choices.measure(0, 0);
        choices.layout(0, 0, 480, 800);
        // Six choices exist, and only the children laid out here are searched, so the named choice
        // must be among them.
        assertEquals(6, choices.getAdapter().getItemCount());
        for (int i = 0; i < choices.getChildCount(); i++) {
            CheckBox box = (CheckBox) choices.getChildAt(i).findViewById(R.id.filter_item_CheckBox);
            if (name.equals(box.getText().toString())) {
                // The box must start in the opposite state, so a single click leaves it set to on.
                assertEquals(!on, box.isChecked());
                box.performClick();
            }
        }
        filter.findViewById(R.id.tv_submitBtn).performClick();
        // Submitting saves the filter and closes the dialog.
        waitFor(() -> !filter.isShowing());
    }

    @Test
    public void aNotificationOpensItsPostWithItsLikesAndComments() throws Exception {
        // NT is the drawer entry that opens the notifications screen.
        Activity notes = openFromDrawer(openSchool(0), "NT");
        RecyclerView list = (RecyclerView) notes.findViewById(R.id.fragNotifications_RecyclerView);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        // Laid out by hand so that position 0 has a view holder to click.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        View note = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(REOPENS, text(note, R.id.notificationMessageTV));
        note.performClick();
        // The notification opens a screen that shows only that post, in a list with the same id as
        // the feed.
        Activity one = follow(notes);
        View post = row(feed(one), REOPENS);
        // This post has two likes, shown padded as 02.
        assertEquals("02", text(post, R.id.msgLikeCount_TextView));

        post.findViewById(R.id.msgLikeLayout).performClick();
        ListView names = list(one);
        assertEquals("Rohit Mehta", names.getItemAtPosition(0));
        assertEquals("Sunita Rao", names.getItemAtPosition(1));
        // On this screen, the likes and comments lists reuse the toolbar title, and going back
        // restores Notifications.
        assertEquals("2 Likes", text(one, R.id.messageListToolBarTitle));
        one.findViewById(R.id.messageBackArrowBtn).performClick();
        assertEquals("Notifications", text(one, R.id.messageListToolBarTitle));

        post.findViewById(R.id.msgCommentLayout).performClick();
        ListView comments = list(one);
        assertEquals("Thank you for the update.", ((Map<?, ?>) comments.getItemAtPosition(0)).get("text"));
        int count = server().where("nb_comments", "msg_id", "12").size();
        // The title is singular when the count is 1 (1 Comment) and plural otherwise (3 Comments).
        assertEquals(count + (count == 1 ? " Comment" : " Comments"), text(one, R.id.messageListToolBarTitle));
    }

    @Test
    public void theAuthorEditsAPostAndThenDeletesIt() throws Exception {
        String text = "Sports practice moves to 4 pm. " + System.nanoTime();
        // Delete as del_name makes the removal option delete the post; see the blocking test for
        // Block.
        String id = addPost(text, "Delete");
        Activity board = openSchool(0);
        RecyclerView list = feed(board);
        modify(row(list, text), R.id.dialog_modify_Edit_TextView);
        Activity compose = follow(board);
        EditText message = (EditText) compose.findViewById(R.id.frag_post_TextMessage_EditText);
        assertEquals(text, message.getText().toString());
        String edited = text + " Bring water.";
        message.setText(edited);
        compose.findViewById(R.id.frag_post_Send_ImageButton).performClick();
        // Runs the paused main looper 12 simulated seconds ahead, so delayed work after sending
        // can complete before the success dialog is awaited.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(12));
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof SuccessDialog);
        ShadowDialog.getLatestDialog().dismiss();
        // Dismissing the success dialog ends the compose screen.
        waitFor(compose::isFinishing);
        assertEquals(edited, str(server().find("nb_posts", "", "msg_id", id), "msg_text"));
        // The feed swaps in a new adapter when it reloads, so keeping the old one shows when the
        // reload has happened.
        RecyclerView.Adapter<?> before = list.getAdapter();
        returnTo(board);
        waitFor(() -> list.getAdapter() != before);

        modify(row(list, edited), R.id.dialog_modify_Delete_TextView);
        confirm(board, "Do you want to delete the post?");
        // Captured before OK, because the reload that follows OK replaces the adapter.
        RecyclerView.Adapter<?> shown = list.getAdapter();
        done("The post has been deleted.").findViewById(R.id.modify_success_Ok_TextView).performClick();
        waitFor(() -> list.getAdapter() != shown);
        // The post is gone from the feed and from nb_posts.
        assertEquals(-1, position(list, edited));
        assertEquals(0, server().where("nb_posts", "msg_id", id).size());
    }

    @Test
    public void aBlockedPostIsMarkedAndARemovalTheServerRefusesIsShown() throws Exception {
        String text = "Lost and found: a blue water bottle. " + System.nanoTime();
        // With Block as del_name, the same delete option asks to block. It marks the post with
        // stat B and keeps it in the feed.
        String blocked = addPost(text, "Block");
        String gone = "Library closed today. " + System.nanoTime();
        String goneId = addPost(gone, "Delete");
        Activity board = openSchool(0);
        RecyclerView list = feed(board);
        modify(row(list, text), R.id.dialog_modify_Delete_TextView);
        confirm(board, "Do you want to block the post?");
        RecyclerView.Adapter<?> shown = list.getAdapter();
        done("The post has been blocked.").findViewById(R.id.modify_success_Ok_TextView).performClick();
        waitFor(() -> list.getAdapter() != shown);
        // A blocked post stays listed with its block marker visible.
        assertEquals(View.VISIBLE, row(list, text).findViewById(R.id.noticeboard_block).getVisibility());
        assertEquals("B", str(server().find("nb_posts", "", "msg_id", blocked), "stat"));

        // Blocking a post that is already blocked shows the same result dialog without sending any
        // request.
        int sent = server().requests.size();
        modify(row(list, text), R.id.dialog_modify_Delete_TextView);
        confirm(board, "Do you want to block the post?");
        done("The post has been blocked.");
        assertEquals(sent, server().requests.size());

        // The post is removed on the server behind the app's back, so the app's delete request
        // gets the server's error, shown as a dialog message.
        synchronized (server()) {
            server().table("nb_posts").remove(server().find("nb_posts", "", "msg_id", goneId));
        }
        modify(row(list, gone), R.id.dialog_modify_Delete_TextView);
        confirm(board, "Do you want to delete the post?");
        assertNotNull(shownDialog(d -> "This post is no longer available".equals(message(d))));
        // Removes the blocked post added above, so later feeds do not list it.
        synchronized (server()) {
            server().table("nb_posts").remove(server().find("nb_posts", "", "msg_id", blocked));
        }
    }

    @Test
    public void aPostsImagesOpenFullScreenItsVideoPlaysAndIsSavedAndASavedAudioPlays() throws Exception {
        // Storage permission is granted so the app can write saved media to external storage.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity board = openSchool(0);
        RecyclerView list = feed(board);
        ViewGroup media = (ViewGroup) row(list, "Independence day preparations.").findViewById(R.id.msgMedia_RelativeLayout);
        waitFor(() -> media.findViewById(R.id.image2_ImageView) != null);
        // The second image opens the pager at index 1 of 3.
        media.findViewById(R.id.image2_ImageView).performClick();
        ViewPager pager = (ViewPager) follow(board).findViewById(R.id.nb_image_ViewPager);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());

        // An audio file with the stream's name in management_app on external storage, which this
        // test expects the app to play.
        File saved = new File(new File(Environment.getExternalStorageDirectory(), "management_app"), "principal-message.mp3");
        saved.getParentFile().mkdirs();
        Files.write(saved.toPath(), new byte[]{1});
        // ShadowMediaPlayer can prepare a source only if media info is registered for it. The
        // 30000 ms duration is why the total time reads 00:30.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(saved.getAbsolutePath()), new MediaInfo(30000, 0));
        View audio = row(list, "Message from the principal.");
        audio.findViewById(R.id.nb_audioPlay_ImageView).performClick();
        waitFor(() -> audio.findViewById(R.id.nb_audio_Pause_ImageButton).getVisibility() == View.VISIBLE
                && text(audio, R.id.nb_audio_TotalTime_TextView).equals("00:30"));

        // The video play icon opens the post on its own screen, where the player is found.
        row(list, "Sports day highlights.").findViewById(R.id.nb_videoPlay_ImageView).performClick();
        Activity one = follow(board);
        ViewGroup video = (ViewGroup) row(feed(one), "Sports day highlights.").findViewById(R.id.msgMedia_RelativeLayout);
        // Child 0 of the media layout is the player layout; a tap on its third child starts
        // playback.
        VideoViewLayout player = (VideoViewLayout) video.getChildAt(0);
        player.getChildAt(2).performClick();
        assertEquals(PlayerMessageState.STARTED, player.getVideoPlayerManager().getCurrentPlayerState());
        ShadowVideoView screen = shadowOf((VideoView) player.getChildAt(0));
        assertEquals(ShadowVideoView.START, screen.getCurrentVideoState());
        assertEquals("http://api.schoolportal.example/files/nb/sports-day.mp4", screen.getVideoURIString());
        // Playing the video also queued a download of the same URL into management_app, under the
        // file name from the URL.
        ShadowDownloadManager downloads = shadowOf((DownloadManager) one.getSystemService(Context.DOWNLOAD_SERVICE));
        DownloadManager.Request request = downloads.getRequest(downloads.getRequestCount() - 1);
        assertEquals("http://api.schoolportal.example/files/nb/sports-day.mp4", shadowOf(request).getUri().toString());
        assertEquals(Uri.fromFile(new File(saved.getParentFile(), "sports-day.mp4")), shadowOf(request).getDestination());
    }

    @Test
    public void aStreamedAudioPlayedToItsEndAndPlayedAgainStopsWhenTheBoardIsLeft() throws Exception {
        // A 2000 ms stream, so the total time reads 00:02 and three idle seconds run it to its
        // end.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://api.schoolportal.example/files/nb/principal-message.mp3"),
                new MediaInfo(2000, 0));
        Activity board = openSchool(0);
        View audio = row(feed(board), "Message from the principal.");
        View play = audio.findViewById(R.id.nb_audio_Play_ImageButton);
        View pause = audio.findViewById(R.id.nb_audio_Pause_ImageButton);
        audio.findViewById(R.id.nb_audioPlay_ImageView).performClick();
        waitFor(() -> pause.getVisibility() == View.VISIBLE && text(audio, R.id.nb_audio_TotalTime_TextView).equals("00:02"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // At the end, the pause button hides and the play button shows again.
        waitFor(() -> play.getVisibility() == View.VISIBLE && pause.getVisibility() == View.GONE);

        play.performClick();
        waitFor(() -> pause.getVisibility() == View.VISIBLE);
        // Pausing the board while the replay runs must stop it and put the buttons back.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(board);
        assertEquals(View.VISIBLE, play.getVisibility());
        assertEquals(View.GONE, pause.getVisibility());
    }

    /** Puts a post of this installation's author in the server's records, newer than the others there. */
    private static String addPost(String text, String removal) throws Exception {
        // Held while reading the next id and adding the post, so the id cannot be taken between
        // the two steps by other code that locks the server.
        synchronized (server()) {
            // Copies post 9, keeping its other fields, including its author; deepCopy leaves the
            // stored post 9 unchanged.
            JsonObject post = server().find("nb_posts", "", "msg_id", "9").deepCopy();
            String id = server().nextId("nb_posts", "msg_id");
            post.addProperty("msg_id", id);
            post.addProperty("msg_text", text);
            post.addProperty("msg_time", "2024-06-15 08:00:00");
            // del_name decides the removal: Delete removes the post and Block marks it blocked, as
            // the tests above show.
            post.addProperty("del_name", removal);
            server().table("nb_posts").add(post);
            return id;
        }
    }

    /** Taps the row's modify icon and the option in the popup it opens. */
    private static void modify(View row, int option) {
        row.findViewById(R.id.noticeboard_item_Modify_ImageView).performClick();
        // The option is looked up in the popup window the application shadow recorded last.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(option).performClick();
    }

    /** Checks the question of the removal dialog and taps its confirming button. */
    private static void confirm(Activity board, String question) throws Exception {
        // The question dialog is the one that has a delete button.
        AlertDialog dialog = shownDialog(d -> d.findViewById(R.id.tv_deleteBtn) != null);
        assertEquals(question, ((TextView) dialog.findViewById(R.id.alert_Title)).getText().toString());
        dialog.findViewById(R.id.tv_deleteBtn).performClick();
    }

    private static ModifySuccessDialog done(String message) throws Exception {
        // Waits for the result dialog to show; the caller decides whether to tap its OK.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof ModifySuccessDialog && ShadowDialog.getLatestDialog().isShowing());
        ModifySuccessDialog done = (ModifySuccessDialog) ShadowDialog.getLatestDialog();
        assertEquals(message, ((TextView) done.findViewById(R.id.modify_success_Message_TextView)).getText().toString());
        return done;
    }

    /** The screen comes to the front again, as when the screen it opened closes. */
    private static void returnTo(Activity screen) {
        // Pausing and then resuming runs the same callbacks as coming back from a closed screen,
        // which is when the feed reloads.
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        instrumentation.callActivityOnPause(screen);
        instrumentation.callActivityOnResume(screen);
    }

    private static RecyclerView feed(Activity board) throws Exception {
        RecyclerView list = (RecyclerView) board.findViewById(R.id.fragNb_RecyclerView);
        // An attached adapter is not enough; the rows must have arrived too.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        return list;
    }

    /** The row of the post with this text, scrolled into view. */
    private static View row(RecyclerView list, String text) throws Exception {
        int p = position(list, text);
        if (p < 0) {
            throw new AssertionError("no post " + text);
        }
        // position has just scrolled to p, so its view holder exists.
        return list.findViewHolderForAdapterPosition(p).itemView;
    }

    /**
     * Where the post with this text is in the list (scrolled into view), or -1. The end of a full
     * page of a feed that the server holds more posts for loads the next page.
     */
    private static int position(RecyclerView list, String text) throws Exception {
        // The bound is read again on each pass, so posts appended by a page load are searched too.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            final int p = i;
            list.scrollToPosition(p);
            // Scrolling takes effect only after the next layout, so the holder is awaited.
            waitFor(() -> list.findViewHolderForAdapterPosition(p) != null);
            if (text.equals(text(list.findViewHolderForAdapterPosition(p).itemView, R.id.msgText_TextView))) {
                return p;
            }
            // For example, with ten posts shown, p = 9 and 14 posts for school 1 on the server,
            // the loop waits for more than ten posts and then goes on at position 10. A last page
            // shorter than ten is never awaited.
            if (p == list.getAdapter().getItemCount() - 1 && (p + 1) % 10 == 0
                    && server().where("nb_posts", "sch_id", "1").size() > p + 1) {
                waitFor(() -> list.getAdapter().getItemCount() > p + 1);
            }
        }
        return -1;
    }

    /** The list of likes or comments opened over the feed, once it is filled. */
    private static ListView list(Activity board) throws Exception {
        // The list view is added to the screen only once opened, so both the view and its adapter
        // are awaited.
        waitFor(() -> board.findViewById(R.id.nb_list_ListView) != null
                && ((ListView) board.findViewById(R.id.nb_list_ListView)).getAdapter() != null);
        return (ListView) board.findViewById(R.id.nb_list_ListView);
    }

    private static String message(Dialog dialog) {
        // Null when the dialog has no standard message view.
        TextView message = (TextView) dialog.findViewById(android.R.id.message);
        return message == null ? null : message.getText().toString();
    }

    /** The last request the app sent with this api_name. */
    private static JsonObject last(String api) {
        // Searched backwards so the latest request wins.
        for (int i = server().requests.size() - 1; i >= 0; i--) {
            if (api.equals(server().requests.get(i).get("api_name").getAsString())) {
                return server().requests.get(i);
            }
        }
        throw new AssertionError("no " + api);
    }

    /**
     * A finger drags down from the top of the list and lets go; the spinner then settles over
     * the frames the screen draws.
     */
    private static void pullDown(SwipeRefreshLayout swipe) throws Exception {
        long down = SystemClock.uptimeMillis();
        // Down at y 10, moves in 20 px steps to y 610, then up, so the pull goes far past the
        // distance that starts a refresh.
        swipe.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 100, 10, 0));
        for (int y = 30; y <= 610; y += 20) {
            swipe.dispatchTouchEvent(MotionEvent.obtain(down, down + y, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        swipe.dispatchTouchEvent(MotionEvent.obtain(down, down + 620, MotionEvent.ACTION_UP, 100, 610, 0));
        // Counted after release; the refresh counts as started when its request arrives.
        int sent = server().requests.size();
        // An off-screen 480 by 800 bitmap to draw frames on.
        Canvas frame = new Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888));
        waitFor(() -> {
            // a frame's drawing time, as the window sets it, moves the spinner's animation on
            ReflectionHelpers.setField(ReflectionHelpers.getField(swipe, "mAttachInfo"), "mDrawingTime", SystemClock.uptimeMillis());
            swipe.getRootView().draw(frame);
            return server().requests.size() > sent;
        });
    }
}
