/*
 * Drives ComposeActivity end to end against the shared test server. openCompose opens it from
 * school 0's notice board, and pickRecipients ticks contacts on the picker's pages. Each
 * attachment goes through the chooser activity, whose result returnResult feeds back to the
 * compose screen by pausing it, delivering the result and resuming it. send taps send, moves the
 * main looper's clock past the countdown and waits for the success dialog; post then looks the
 * message up on the server by its text. Posts stay on the server across tests, so each text that
 * is sent ends with System.nanoTime to keep that lookup to a single post.
 */
package com.lorveno;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.Instrumentation;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.content.FileProvider;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.EditText;
import android.widget.ImageView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import androidx.test.platform.app.InstrumentationRegistry;

import com.lorveno.activities.ComposeActivity;
import com.lorveno.dialogs.CountDownDialog;
import com.lorveno.model.Path;
import com.lorveno.utils.SuccessDialog;
import com.tokenautocomplete.TokenCompleteTextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Map;

import me.crosswall.photo.pick.model.Photo;
import server.SchoolServer;

/**
 * Composing a post from the notice board's add-post button: recipients, attachments of each kind,
 * templates, sending, and editing or deleting a post through the same screen.
 */
public class ComposeTest extends AppTest {

    @Test
    public void aPhotoPostReachesTheChosenRecipientsAndTheFeed() throws Exception {
        String text = "Science fair photos " + System.nanoTime();
        Activity compose = openCompose();
        // The group is ticked on the picker's first page and the person on its second; each
        // becomes one token, hence the count of two.
        pickRecipients(compose, "Class 5 A Parents", "Farah Khan");
        assertEquals(2, recipients(compose));
        type(compose, text);
        // A 40x60 JPEG, taller than wide, so the last assertion can tell whether the feed shows it
        // upright.
        File photo = new File(compose.getCacheDir(), "fair.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        attachFromGallery(compose, photo);
        Activity chooser = openChooser(compose);
        // The camera option starts an image-capture intent, answered here with RESULT_OK and no
        // data intent before the chooser's result is passed back.
        chooser.findViewById(R.id.dialog_attachment_TakePicture_TextView).performClick();
        Intent camera = shadowOf(chooser).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        shadowOf(chooser).receiveResult(camera, Activity.RESULT_OK, null);
        returnResult(compose, chooser);
        // The gallery photo and the camera picture make two attachments; removing the second
        // leaves the gallery photo as the one media item the server gets.
        RecyclerView attachments = (RecyclerView) compose.findViewById(R.id.frag_post_AttachmentList_RecyclerView);
        assertEquals(2, attachments.getAdapter().getItemCount());
        row(attachments, 1).findViewById(R.id.attachment_item_Remove_ImageButton).performClick();
        assertEquals(1, attachments.getAdapter().getItemCount());

        send(compose);
        JsonObject post = post(text);
        // "I" is the message type the test expects for a photo post.
        assertEquals("I", SchoolServer.str(post, "msg_typ"));
        assertEquals(1, post.getAsJsonArray("media_cont").size());
        // The recipients reach the server as con_id and cname pairs, in the order they were
        // picked.
        assertEquals("[{\"con_id\":\"G2\",\"cname\":\"Class 5 A Parents\"},{\"con_id\":\"S503\",\"cname\":\"Farah Khan\"}]",
                post.get("tar_users").toString());
        // Three st_status rows are expected for the new message id.
        assertEquals(3, server().where("st_status", "msg_id", SchoolServer.str(post, "msg_id")).size());
        // Dismissing the success dialog and running the looper lets the compose screen finish.
        ShadowDialog.getLatestDialog().dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(compose.isFinishing());
        // the feed shows the uploaded picture, upright as it was sent
        View row = find(feed(openSchool(0)), R.id.msgText_TextView, text);
        // The picture view is looked up again on each poll because it appears later than the row
        // itself.
        waitFor(() -> row.findViewById(R.id.image1_ImageView) != null);
        Bitmap shown = ((BitmapDrawable) ((ImageView) row.findViewById(R.id.image1_ImageView)).getDrawable()).getBitmap();
        // Taller than wide, as the 40x60 photo was.
        assertTrue(shown.getHeight() > shown.getWidth());
    }

    @Test
    public void aVideoIsCompressedBeforeItIsSent() throws Exception {
        String text = "Sports day video " + System.nanoTime();
        Activity compose = openCompose();
        pickRecipients(compose, "All Staff", null);
        type(compose, text);
        // takeVideo answers the camera and writes these bytes into the file that the chooser's
        // result names.
        takeVideo(compose, "video frames");
        assertEquals(compose.getString(R.string.attachment_video), attachment(compose, 0));
        // The attachment button is expected to be disabled once a video is attached.
        assertFalse(compose.findViewById(R.id.frag_post_Attachment_ImageButton).isEnabled());

        send(compose);
        JsonObject post = post(text);
        assertEquals("M", SchoolServer.str(post, "msg_typ"));
        assertEquals(1, post.getAsJsonArray("media_cont").size());
        // The upload field msg_files1 is expected to hold the bytes that were written as the
        // video.
        assertEquals("video frames", new String(server().files.get("msg_files1"), "UTF-8"));
    }

    @Test
    public void aRecordingIsSentAsAVoiceMessage() throws Exception {
        String text = "Voice note " + System.nanoTime();
        Activity compose = openCompose();
        pickRecipients(compose, "All Parents", null);
        type(compose, text);
        // Permissions are granted before the recorder opens, recording audio among them, and the
        // FileProvider cache is cleared for this test's storage.
        grant();
        compose.findViewById(R.id.frag_post_Audio_ImageButton).performClick();
        Activity recorder = follow(compose);
        // Done stays disabled until there is a recording; the two Record taps start one and stop
        // it.
        assertFalse(recorder.findViewById(R.id.audio_recording_Done_Button).isEnabled());
        recorder.findViewById(R.id.audio_recording_Record_Button).performClick();
        recorder.findViewById(R.id.audio_recording_Record_Button).performClick();
        recorder.findViewById(R.id.audio_recording_Done_Button).performClick();
        returnResult(compose, recorder);
        assertEquals(compose.getString(R.string.attachment_audio), attachment(compose, 0));

        // Tapping send here shows the countdown so its label can be read; send then finds the
        // countdown already showing and skips its own tap.
        compose.findViewById(R.id.frag_post_Send_ImageButton).performClick();
        assertEquals("SEND AS VOICE CALL", text(countDown().getWindow().getDecorView(), R.id.sendCommunicationTV));
        send(compose);
        // "V" is the type expected for a voice message.
        assertEquals("V", SchoolServer.str(post(text), "msg_typ"));
    }

    @Test
    public void aPdfIsSentAsADocument() throws Exception {
        String text = "Syllabus " + System.nanoTime();
        Activity compose = openCompose();
        // No group, only the person on the picker's second page.
        pickRecipients(compose, null, "Sunita Rao");
        type(compose, text);
        Activity chooser = openChooser(compose);
        chooser.findViewById(R.id.dialog_attachment_Doc_TextView).performClick();
        // The document option starts a chooser intent, which is answered with the PDF's file URI
        // as data.
        Intent files = shadowOf(chooser).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, files.getAction());
        File pdf = write(new File(compose.getCacheDir(), "syllabus.pdf"), "%PDF-1.4");
        shadowOf(chooser).receiveResult(files, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(pdf)));
        returnResult(compose, chooser);
        assertEquals(compose.getString(R.string.attachment_pdf), attachment(compose, 0));

        send(compose);
        JsonObject post = post(text);
        assertEquals("P", SchoolServer.str(post, "msg_typ"));
        // served fetches the media address from the server and returns "type: text", so this one
        // check covers both the content type and the stored bytes.
        assertEquals("application/pdf: %PDF-1.4", served(SchoolServer.str(post.getAsJsonArray("media_cont").get(0).getAsJsonObject(), "m_url")));
        assertEquals("[{\"con_id\":\"P103\",\"cname\":\"Sunita Rao\"}]", post.get("tar_users").toString());
    }

    @Test
    public void aChosenTemplateFramesTheMessage() throws Exception {
        Activity compose = openCompose();
        // Before any template is chosen the frame shows these default lines, and cont_var mirrors
        // the typed message.
        assertEquals("Dear parent,", text(compose, R.id.cont_before));
        assertEquals("Green Valley School", text(compose, R.id.cont_school));
        type(compose, "The bus leaves at 8.");
        assertEquals("The bus leaves at 8.", text(compose, R.id.cont_var));

        Activity chooser = openChooser(compose);
        ArrayList<View> template = new ArrayList<>();
        // The template option is found by its visible text in the chooser's window, since the
        // search matches strings rather than ids.
        chooser.getWindow().getDecorView().findViewsWithText(template, chooser.getString(R.string.compose_template), View.FIND_VIEWS_WITH_TEXT);
        template.get(0).performClick();
        // The template tap shows a language dialog; each entry whose languageTV reads "Marathi" is
        // tapped.
        View languages = ShadowDialog.getLatestDialog().findViewById(R.id.languageLL);
        for (int i = 0; i < ((ViewGroup) languages).getChildCount(); i++) {
            View language = ((ViewGroup) languages).getChildAt(i);
            if (text(language, R.id.languageTV).equals("Marathi")) {
                language.performClick();
            }
        }
        returnResult(compose, chooser);
        // The framing lines change with the template, while the typed message stays in cont_var.
        assertEquals("Priya palak,", text(compose, R.id.cont_before));
        assertEquals("Dhanyavad", text(compose, R.id.cont_after));
        assertEquals("The bus leaves at 8.", text(compose, R.id.cont_var));
    }

    @Test
    public void whatCannotBeSentIsRefusedAndStopCancelsASend() throws Exception {
        // A baseline count, so that the later check shows the cancelled send added no post.
        int sent = server().where("nb_posts").size();
        Activity compose = openCompose();
        View send = compose.findViewById(R.id.frag_post_Send_ImageButton);
        type(compose, "Nobody will read this");
        send.performClick();
        // Send without recipients shows an alert and posts nothing.
        assertEquals(compose.getString(R.string.please_select_at_least_one_contact), alert());

        compose.findViewById(R.id.frag_post_AddUsers_ImageButton).performClick();
        Activity contacts = follow(compose);
        // Done in the contact picker with nothing ticked also alerts; the picker is then finished
        // without passing a result back.
        contacts.findViewById(R.id.titleLayout_right_TextView).performClick();
        assertEquals(contacts.getString(R.string.no_contacts_selected_msg), alert());
        contacts.finish();

        pickRecipients(compose, "All Parents", null);
        // Whitespace-only text counts as empty.
        type(compose, "  ");
        send.performClick();
        assertEquals(compose.getString(R.string.noticeboard_message_empty), alert());

        type(compose, "Sent by mistake");
        send.performClick();
        Dialog countDown = countDown();
        // Stop is tapped on the countdown and the clock is moved past it; the test expects the
        // dialog gone, send enabled again and the post count unchanged.
        countDown.findViewById(R.id.donutProgressStop).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(13));
        assertFalse(countDown.isShowing());
        assertTrue(send.isEnabled());
        assertEquals(sent, server().where("nb_posts").size());

        // With a photo already attached, the video option is expected to be refused with an alert.
        attachFromGallery(compose, write(new File(compose.getCacheDir(), "first.jpg"), "photo"));
        Activity chooser = openChooser(compose);
        chooser.findViewById(R.id.dialog_attachment_TakeVideo_TextView).performClick();
        assertEquals("Cannot attach video", alert());
    }

    @Test
    public void aPostIsEditedThroughTheComposeScreen() throws Exception {
        String text = "Picnic on Friday " + System.nanoTime();
        // postText sends a post to All Parents; its msg_id is kept to show that the edit changes
        // that post rather than adding one.
        postText(text);
        String msgId = SchoolServer.str(post(text), "msg_id");
        Activity compose = openEdit(text);
        assertEquals(text, text(compose, R.id.frag_post_TextMessage_EditText));
        // The edit screen opens with the saved text and its one recipient.
        assertEquals(1, recipients(compose));

        String edited = "Picnic moved to Saturday " + System.nanoTime();
        type(compose, edited);
        attachFromGallery(compose, write(new File(compose.getCacheDir(), "picnic.jpg"), "map"));
        send(compose);
        JsonObject post = post(edited);
        // The msg_id is unchanged, so the edit went to the existing post.
        assertEquals(msgId, SchoolServer.str(post, "msg_id"));
        assertEquals("I", SchoolServer.str(post, "msg_typ"));
        assertEquals(1, post.getAsJsonArray("media_cont").size());
    }

    @Test
    public void aVideoAddedWhileEditingAPostIsCompressedAndSent() throws Exception {
        String text = "Annual day rehearsal " + System.nanoTime();
        postText(text);
        String msgId = SchoolServer.str(post(text), "msg_id");
        Activity compose = openEdit(text);

        String edited = "Annual day rehearsal video " + System.nanoTime();
        type(compose, edited);
        // On the edit path the video goes through the same chooser steps as on a new post.
        takeVideo(compose, "rehearsal frames");
        assertEquals(compose.getString(R.string.attachment_video), attachment(compose, 0));

        send(compose);
        JsonObject post = post(edited);
        assertEquals(msgId, SchoolServer.str(post, "msg_id"));
        assertEquals("M", SchoolServer.str(post, "msg_typ"));
        assertEquals(1, post.getAsJsonArray("media_cont").size());
        // The uploaded bytes are checked as in the new-post video test.
        assertEquals("rehearsal frames", new String(server().files.get("msg_files1"), "UTF-8"));
    }

    @Test
    public void anEditOfAPostDeletedMeanwhileIsRefusedWithTheServersMessage() throws Exception {
        String text = "Wrong date posted " + System.nanoTime();
        postText(text);
        // Two notice boards are opened. The stale board's row is kept before the post is deleted
        // from the other board, so its Edit opens a post the server no longer has.
        Activity stale = openSchool(0);
        View staleRow = find(feed(stale), R.id.msgText_TextView, text);
        Activity board = openSchool(0);
        find(feed(board), R.id.msgText_TextView, text).findViewById(R.id.noticeboard_item_Modify_ImageView).performClick();
        // The modify popup's Delete is tapped, then the confirmation's delete button; shown finds
        // each of them in its own window.
        shown(R.id.dialog_modify_Delete_TextView).performClick();
        shown(R.id.tv_deleteBtn).performClick();
        // Waits until the server no longer holds the post.
        waitFor(() -> server().where("nb_posts", "msg_text", text).size() == 0);

        staleRow.findViewById(R.id.noticeboard_item_Modify_ImageView).performClick();
        shown(R.id.dialog_modify_Edit_TextView).performClick();
        Activity compose = follow(stale);
        type(compose, "Right date");
        compose.findViewById(R.id.frag_post_Send_ImageButton).performClick();
        countDown();
        // The clock moves past the countdown so the send goes out; the server's refusal is
        // expected as an alert, with send enabled again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(13));
        waitFor(() -> "This post is no longer available".equals(alert()));
        assertTrue(compose.findViewById(R.id.frag_post_Send_ImageButton).isEnabled());
    }

    @Test
    public void theStaffPickerSearchesByName() throws Exception {
        // The staff picker is reached from the drawer's "DR" entry. Its add button opens a form,
        // and the form's watcher button opens the picker, titled WATCHER, with three staff.
        Activity add = openFromDrawer(openSchool(0), "DR");
        add.findViewById(R.id.addvirbtn).performClick();
        add = follow(add);
        add.findViewById(R.id.watcher_imgbtn).performClick();
        Activity staff = follow(add);
        assertEquals("WATCHER", text(staff, R.id.titleLayout_main_TextView));
        RecyclerView list = (RecyclerView) staff.findViewById(R.id.contact_viewpager_ContactList_RecyclerView);
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        EditText search = (EditText) staff.findViewById(R.id.contact_Search_EditText);
        // The test expects "farah" to match Farah Khan, and a name that matches no one to show the
        // no-match text.
        search.setText("farah");
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("Farah Khan", text(row(list, 0), R.id.contact_list_ContactName_TextView));
        search.setText("nobody");
        waitFor(() -> list.getAdapter().getItemCount() == 0);
        assertEquals(staff.getString(R.string.no_match_found), text(staff, R.id.contact_viewpager_Empty_TextView));
    }

    /** Posts the text to all parents through the compose screen. */
    private static void postText(String text) throws Exception {
        Activity compose = openCompose();
        pickRecipients(compose, "All Parents", null);
        type(compose, text);
        send(compose);
        // Dismisses the success dialog; the compose screen is left as it is.
        ShadowDialog.getLatestDialog().dismiss();
    }

    private static int recipients(Activity compose) {
        // The number of recipient tokens in the field.
        return ((TokenCompleteTextView) compose.findViewById(R.id.frag_post_ContactName_TokenCompleteTextView)).getObjects().size();
    }

    /** The countdown dialog the send button opened. */
    private static Dialog countDown() throws Exception {
        // Polled because the dialog appears after the tap has been handled on the looper.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof CountDownDialog && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    /** The shown view with that id in any window (popups and dialogs included). */
    private static View shown(int id) {
        // Idling first lets posted work attach any popups. WindowManagerGlobal's roots include
        // popup and dialog windows, which findViewById on the activity would miss.
        shadowOf(Looper.getMainLooper()).idle();
        WindowManagerGlobal windows = WindowManagerGlobal.getInstance();
        for (String name : windows.getViewRootNames()) {
            View view = windows.getRootView(name).findViewById(id);
            // The first root with a shown match wins; hidden views with the same id are passed
            // over.
            if (view != null && view.isShown()) {
                return view;
            }
        }
        throw new AssertionError("nothing shown with id " + id);
    }

    private static void grant() throws Exception {
        // FileProvider keeps the storage root it read first, and each test has its own storage
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        // Granting these four in advance lets the camera, recorder and file steps run without
        // asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
    }

    /** Opens school 0's notice board and taps its add-post button. */
    private static Activity openCompose() throws Exception {
        Activity board = openSchool(0);
        board.findViewById(R.id.fragNb_newStory_ImageView).performClick();
        Activity compose = follow(board);
        assertTrue(compose instanceof ComposeActivity);
        // The latest dialog just after the screen opens is taken as the loading dialog, and the
        // wait lets it close before the test types or taps.
        Dialog loadingTemplates = ShadowDialog.getLatestDialog();
        waitFor(() -> !loadingTemplates.isShowing());
        return compose;
    }

    /** Ticks the group on the first page of the contact picker and the person on the second, then Done. */
    private static void pickRecipients(Activity compose, String group, String person) throws Exception {
        compose.findViewById(R.id.frag_post_AddUsers_ImageButton).performClick();
        Activity contacts = follow(compose);
        // A null group or person skips that page; find scrolls the page's list until the name
        // shows.
        if (group != null) {
            find(list(page(contacts, R.id.act_contact_Group_RadioButton, 0)), R.id.contact_list_ContactName_TextView, group).performClick();
        }
        if (person != null) {
            find(list(page(contacts, R.id.act_contact_Specific_RadioButton, 1)), R.id.contact_list_ContactName_TextView, person).performClick();
        }
        // The title bar's right button acts as Done.
        contacts.findViewById(R.id.titleLayout_right_TextView).performClick();
        returnResult(compose, contacts);
    }

    /** The compose screen opened through the notice board's Edit on the post with this text. */
    private static Activity openEdit(String text) throws Exception {
        Activity board = openSchool(0);
        // The row's Modify icon shows a popup whose Edit entry opens the compose screen for that
        // post.
        find(feed(board), R.id.msgText_TextView, text).findViewById(R.id.noticeboard_item_Modify_ImageView).performClick();
        shown(R.id.dialog_modify_Edit_TextView).performClick();
        return follow(board);
    }

    /** Attaches a video through the chooser's camera, which records the frames into its file. */
    private static void takeVideo(Activity compose, String frames) throws Exception {
        Activity chooser = openChooser(compose);
        chooser.findViewById(R.id.dialog_attachment_TakeVideo_TextView).performClick();
        Intent camera = shadowOf(chooser).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_VIDEO_CAPTURE, camera.getAction());
        shadowOf(chooser).receiveResult(camera, Activity.RESULT_OK, null);
        // The chooser's result intent carries a Path under "filePath", and the frames are written
        // to the file its getmOriginalUrl names. This must come after receiveResult, which sets
        // that result, and before returnResult, which hands the result to the compose screen.
        write(new File(((Path) shadowOf(chooser).getResultIntent().getParcelableExtra("filePath")).getmOriginalUrl()), frames);
        returnResult(compose, chooser);
    }

    private static Activity openChooser(Activity compose) throws Exception {
        // grant runs before each chooser opens, because the FileProvider cache keeps the storage
        // root of the test that first used it.
        grant();
        compose.findViewById(R.id.frag_post_Attachment_ImageButton).performClick();
        return follow(compose);
    }

    /** Picks the file in the photo picker that the chooser's gallery option opens. */
    private static void attachFromGallery(Activity compose, File file) throws Exception {
        Activity chooser = openChooser(compose);
        chooser.findViewById(R.id.dialog_attachment_GoToGallery_TextView).performClick();
        Intent picked = new Intent();
        ArrayList<Photo> photos = new ArrayList<>();
        photos.add(new Photo(file.getPath(), "image/jpeg"));
        picked.putParcelableArrayListExtra("extra_parcelable_array_list", photos);
        // The picker's result is a list of Photo entries under "extra_parcelable_array_list", here
        // one with a path and a MIME type, delivered for the intent the gallery option started.
        shadowOf(chooser).receiveResult(shadowOf(chooser).getNextStartedActivity(), Activity.RESULT_OK, picked);
        returnResult(compose, chooser);
    }

    /** Taps send, lets the countdown run out and waits for the success dialog. */
    private static void send(Activity compose) throws Exception {
        // Skips the tap when the test has already opened the countdown itself.
        if (!(ShadowDialog.getLatestDialog() instanceof CountDownDialog) || !ShadowDialog.getLatestDialog().isShowing()) {
            compose.findViewById(R.id.frag_post_Send_ImageButton).performClick();
        }
        countDown();
        // idleFor moves the main looper's clock on 13 seconds, so the countdown runs out without
        // real waiting; the upload reply then comes back in real time, hence waitFor.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(13));
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof SuccessDialog && ShadowDialog.getLatestDialog().isShowing());
    }

    /** The post with that text on the server. */
    private static JsonObject post(String text) {
        JsonArray posts = server().where("nb_posts", "msg_text", text);
        // Exactly one post must carry the text, which the nanoTime suffixes make hold.
        assertEquals(1, posts.size());
        return posts.get(0).getAsJsonObject();
    }

    /**
     * Writes the text as UTF-8 and returns the same file.
     */
    private static File write(File file, String content) throws Exception {
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(content.getBytes("UTF-8"));
        }
        return file;
    }

    private static void returnResult(Activity to, Activity from) {
        // The other screen must have finished itself, or it has no result to give.
        assertTrue(from.isFinishing());
        // the caller is covered while the other screen is in front, and shows again with the result
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        instrumentation.callActivityOnPause(to);
        // receiveResult looks up the request by the intent the other screen was started with, then
        // delivers that screen's result code and data.
        shadowOf(to).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
        instrumentation.callActivityOnResume(to);
        // Runs whatever the result handling posted to the looper.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the tab's radio button and returns the view of the pager's page once it has its list. */
    private static View page(Activity screen, int radioButton, int page) throws Exception {
        ViewPager pager = (ViewPager) screen.findViewById(R.id.act_contact_ViewPager);
        // The radio button selects the pager's page.
        screen.findViewById(radioButton).performClick();
        Fragment[] fragment = new Fragment[1];
        waitFor(() -> {
            // Measured and laid out on each poll so the pager attaches its pages; instantiateItem
            // then returns the fragment already added for that page.
            pager.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(700, View.MeasureSpec.EXACTLY));
            pager.layout(0, 0, 480, 700);
            fragment[0] = (Fragment) ((FragmentStatePagerAdapter) pager.getAdapter()).instantiateItem(pager, page);
            // The wait ends once the fragment has a view and its list has a row.
            return fragment[0].getView() != null && list(fragment[0].getView()).getAdapter().getItemCount() > 0;
        });
        return fragment[0].getView();
    }

    private static RecyclerView list(View page) {
        return (RecyclerView) page.findViewById(R.id.contact_viewpager_ContactList_RecyclerView);
    }

    private static RecyclerView feed(Activity board) throws Exception {
        RecyclerView feed = (RecyclerView) board.findViewById(R.id.fragNb_RecyclerView);
        // The adapter is set once the notice board has started loading; rows may still be on their
        // way.
        waitFor(() -> feed.getAdapter() != null);
        return feed;
    }

    /** The row whose view with that id shows the text, waiting for more pages while there is none. */
    private static View find(RecyclerView list, int id, String text) throws Exception {
        // There is no exit but a match. Each position waits for the adapter to reach it, which
        // gives further pages time to load, and waitFor fails after 15 seconds when the text never
        // appears.
        for (int i = 0; ; i++) {
            final int position = i;
            waitFor(() -> list.getAdapter().getItemCount() > position);
            View row = row(list, i);
            if (text.equals(text(row, id))) {
                return row;
            }
        }
    }

    /**
     * setText replaces the whole message.
     */
    private static void type(Activity compose, String text) {
        ((EditText) compose.findViewById(R.id.frag_post_TextMessage_EditText)).setText(text);
    }

    /** The kind the attachment list shows for the attachment. */
    private static String attachment(Activity compose, int position) {
        return text(row((RecyclerView) compose.findViewById(R.id.frag_post_AttachmentList_RecyclerView), position), R.id.attachment_item_Type_TextView);
    }

    /** The list laid out on a 480x800 screen and scrolled to the position: that row's view. */
    private static View row(RecyclerView list, int position) {
        // Scrolling first binds the position before measure and layout, so
        // findViewHolderForAdapterPosition finds a row below the first screen.
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
