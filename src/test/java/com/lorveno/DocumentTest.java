/*
 * Robolectric tests for documents: each opens school 0, reaches the document list from the drawer
 * under the code DR and drives the list, the filter, the details, comment and status dialogs and
 * the add or edit form. Assertions check the views and also the SchoolServer's state:
 * server().requests shows which API calls the app sent, and server().where shows the stored rows.
 * Expected counts such as the number of documents therefore come from that data instead of being
 * fixed. The private helpers do the repeated steps: rows lays a RecyclerView out so its rows are
 * bound, row and text find rows by what they show, dialog finds a dialog fragment by its tag, and
 * returnResult hands a finished activity's result back by hand. Titles and comments carry
 * System.nanoTime, so the text from each run is distinct among the stored rows.
 */
package com.lorveno;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DialogFragment;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.lorveno.activities.DocumentListSuperActivity;
import com.lorveno.model.documentList.DocumentDetails;
import com.lorveno.model.documentList.DocumentListResponse;
import com.lorveno.utils.SuccessDialog;

import me.crosswall.photo.pick.model.Photo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;

import server.SchoolServer;

/**
 * Documents: the drawer's document screen (DocumentListSuperActivity), its list page by
 * page, the status filter, a document's details with comments, status and file downloads, and
 * adding or editing a document with staff and files.
 */
public class DocumentTest extends AppTest {

    @Test
    public void theDrawerOpensTheDocumentsWhichLoadPageByPage() throws Exception {
        Activity home = openSchool(0);
        // Requests are counted before the screen opens, so asked and the loop below look only at
        // what the documents screen sent.
        int sent = server().requests.size();
        Activity screen = openFromDrawer(home, "DR");
        assertTrue(screen instanceof DocumentListSuperActivity);
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.doc_list_rv);
        // The expected row count is school 1's rows in doc_vault, taken from the server data.
        int all = server().where("doc_vault", "sch_id", "1").size();
        // Showing the last row asks for the next page until the server names none.
        waitFor(() -> rows(list) == all);
        // A getDocList request carrying seq_id 3 must be among them, so paging went beyond the
        // first request.
        assertTrue(asked(sent, "getDocList", "seq_id", "3"));

        // each listed document, with its files and comment count, passes whole through a Parcel
        for (JsonObject request : new ArrayList<JsonObject>(server().requests.subList(sent, server().requests.size()))) {
            if (!"getDocList".equals(SchoolServer.str(request, "api_name"))) {
                continue;
            }
            // Each getDocList request is answered again by the server, the answer is parsed as a
            // DocumentListResponse, and every document in it is checked.
            for (DocumentDetails document : new Gson().fromJson(server().answer(request.toString()), DocumentListResponse.class).getRes_data().getDoc_list()) {
                Parcel parcel = Parcel.obtain();
                document.writeToParcel(parcel, 0);
                // Writing leaves the parcel's position at its end, so it is rewound to 0 before
                // reading.
                parcel.setDataPosition(0);
                // Comparing Gson JSON of the original and the copy checks every serialized field
                // without DocumentDetails needing an equals method.
                assertEquals(new Gson().toJson(document), new Gson().toJson(DocumentDetails.CREATOR.createFromParcel(parcel)));
            }
        }
    }

    @Test
    public void theFilterShowsOnlyTheTickedStatus() throws Exception {
        Activity screen = openFromDrawer(openSchool(0), "DR");
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.doc_list_rv);
        // The filter is opened only once rows exist, so it works on a loaded list.
        waitFor(() -> rows(list) > 0);
        screen.findViewById(R.id.doc_filter_btn).performClick();
        filterOnHold(screen);
    }

    @Test
    public void aFilterOpenWhileTheScreenIsRecreatedStillFiltersItsList() throws Exception {
        Intent documents = openFromDrawer(openSchool(0), "DR").getIntent();
        // A second instance is built from the drawer's intent, so the test holds its controller
        // and can recreate it.
        ActivityController<DocumentListSuperActivity> screen = Robolectric.buildActivity(DocumentListSuperActivity.class, documents).setup();
        waitFor(() -> rows((RecyclerView) screen.get().findViewById(R.id.doc_list_rv)) > 0);
        screen.get().findViewById(R.id.doc_filter_btn).performClick();
        // The filter dialog must be showing before recreation.
        dialog(screen.get(), "documentFilter");
        // Recreation destroys and rebuilds the activity; filterOnHold then looks up the dialog and
        // list through screen.get(), the new instance.
        screen.recreate();
        filterOnHold(screen.get());
    }

    @Test
    public void aDocumentShowsItsCommentsAndTakesANewOne() throws Exception {
        Activity details = openDocument("Annual sports day budget");
        LinearLayout comments = (LinearLayout) details.findViewById(R.id.doc_view_comment_ll);
        // The document already has at least two comments before the new one is posted.
        waitFor(() -> comments.getChildCount() >= 2);
        assertEquals("Annual sports day budget", ((TextView) details.findViewById(R.id.doc_view_title_tv)).getText().toString());
        String comment = "Costs checked " + System.nanoTime();
        comment(details, comment);
        waitFor(() -> shows(comments, comment));
        // The new comment is stored exactly once under doc_id 1.
        assertEquals(1, server().where("doc_comments", "doc_id", "1", "u_com", comment).size());
    }

    @Test
    public void anApproverChangesTheStatus() throws Exception {
        Activity details = openDocument("Library book purchase list");
        TextView status = (TextView) details.findViewById(R.id.doc_view_status_tv);
        waitFor(() -> status.getText().length() > 0);
        details.findViewById(R.id.doc_view_status_btn).performClick();
        View dialog = dialog(details, "docStatus");
        RecyclerView statuses = (RecyclerView) dialog.findViewById(R.id.contact_viewpager_ContactList_RecyclerView);
        // rows is called for its layout side effect, so row can find bound view holders.
        rows(statuses);
        // Id 0 makes row match the row view's own text.
        row(statuses, 0, "Rejected").performClick();
        dialog.findViewById(R.id.tv_addComBtn_Submit).performClick();
        waitFor(() -> status.getText().toString().equals("Rejected"));
        // The server stores the chosen status as the code R.
        assertEquals("R", SchoolServer.str(server().where("doc_vault", "doc_id", "2").get(0).getAsJsonObject(), "stat_code"));
    }

    @Test
    public void aWatcherCannotChangeTheStatusAndEmptyCommentsAreRefused() throws Exception {
        Activity details = openDocument("Bus route change request");
        TextView status = (TextView) details.findViewById(R.id.doc_view_status_tv);
        waitFor(() -> status.getText().toString().equals("On hold"));
        // For this document the status button is hidden, so the status cannot be changed from this
        // screen.
        assertEquals(View.GONE, details.findViewById(R.id.doc_view_status_btn).getVisibility());
        // Counting requests first lets the check below show that the empty comment never reached
        // the server.
        int sent = server().requests.size();
        comment(details, "");
        assertEquals("Please Enter Comments", alert());
        assertFalse(asked(sent, "postDocComments", "doc_id", "4"));
        // Blanks pass the screen's check; the server refuses them.
        comment(details, "   ");
        // The server's refusal comes back asynchronously, so the test waits for the alert instead
        // of reading it once.
        waitFor(() -> "Please enter a comment".equals(alert()));
    }

    @Test
    public void tappingAFileDownloadsIt() throws Exception {
        Activity details = openDocument("Annual sports day budget");
        LinearLayout files = (LinearLayout) details.findViewById(R.id.doc_view_attach_ll);
        // The document shows one attachment view, and tapping it queues a DownloadManager request.
        waitFor(() -> files.getChildCount() == 1);
        files.getChildAt(0).performClick();
        DownloadManager downloads = (DownloadManager) details.getSystemService(Context.DOWNLOAD_SERVICE);
        // The newest request sits at the last index, the request count minus one.
        ShadowDownloadManager.ShadowRequest request = shadowOf(shadowOf(downloads).getRequest(shadowOf(downloads).getRequestCount() - 1));
        assertEquals("http://api.schoolportal.example/uploads/sports_budget.pdf", request.getUri().toString());
        // The destination file takes the name of the file in the URL.
        assertTrue(request.getDestination().getPath().endsWith("/sports_budget.pdf"));
    }

    @Test
    public void aNewDocumentIsSavedWithItsApproverAndAFile() throws Exception {
        Activity add = openAddDocument();
        String title = "Fire drill plan " + System.nanoTime();
        ((TextView) add.findViewById(R.id.doc_title_et)).setText(title);
        ((TextView) add.findViewById(R.id.doc_desc_et)).setText("Evacuation routes for every floor.");
        pickStaff(add, "Anita Kulkarni");
        File picture = new File(add.getCacheDir(), "drill_map.png");
        // The picture's content is the bytes "map", which the server later serves back with type
        // image/png.
        Files.write(picture.toPath(), "map".getBytes(StandardCharsets.ISO_8859_1));
        attach(add, picture);
        // Picking the file adds exactly one attachment row.
        assertEquals(1, rows((RecyclerView) add.findViewById(R.id.frag_post_AttachmentList_RecyclerView)));
        add.findViewById(R.id.messageListToolBarTitleSave).performClick();
        // Saving ends with a SuccessDialog, which marks the server write as done.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof SuccessDialog);
        JsonObject doc = server().where("doc_vault", "doc_title", title).get(0).getAsJsonObject();
        // app_1 holds the first approver's id as a one-element JSON array of strings.
        assertEquals("[\"501\"]", doc.get("app_1").toString());
        assertEquals("image/png: map", served(SchoolServer.str(doc.getAsJsonArray("attach").get(0).getAsJsonObject(), "attach_path")));
    }

    @Test
    public void theAuthorEditsADocumentAndDropsItsFile() throws Exception {
        Activity screen = openDocuments();
        // The edit action is in the row of the document whose title starts with that text.
        row((RecyclerView) screen.findViewById(R.id.doc_list_rv), R.id.doc_row_title_tv, "Science lab safety policy")
                .findViewById(R.id.doc_row_edit_tv).performClick();
        Activity edit = follow(screen);
        TextView title = (TextView) edit.findViewById(R.id.doc_title_et);
        // The edit form fills its fields asynchronously, and the loaded title marks it ready.
        waitFor(() -> title.getText().toString().equals("Science lab safety policy"));
        RecyclerView files = (RecyclerView) edit.findViewById(R.id.frag_post_AttachmentList_RecyclerView);
        assertEquals(1, rows(files));
        // Removing the only attachment before saving leaves the stored document with none.
        files.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.doc_attach_remove_btn).performClick();
        String description = "Goggles at all times " + System.nanoTime();
        ((TextView) edit.findViewById(R.id.doc_desc_et)).setText(description);
        edit.findViewById(R.id.messageListToolBarTitleSave).performClick();
        // The same JsonObject is read on each poll, so the wait passes only once that stored row
        // itself changes.
        JsonObject doc = server().where("doc_vault", "doc_id", "3").get(0).getAsJsonObject();
        waitFor(() -> SchoolServer.str(doc, "doc_desc").equals(description));
        // Editing keeps the document's first approver.
        assertEquals("[\"501\"]", doc.get("app_1").toString());
        assertEquals(0, doc.getAsJsonArray("attach").size());
    }

    @Test
    public void aDocumentNeedsATitleAndAFirstApprover() throws Exception {
        Activity add = openAddDocument();
        View save = add.findViewById(R.id.messageListToolBarTitleSave);
        save.performClick();
        // The title is checked first; once a title is set, the first approver becomes the missing
        // field.
        assertEquals("Please Fill Title", alert());
        ((TextView) add.findViewById(R.id.doc_title_et)).setText("Untitled " + System.nanoTime());
        save.performClick();
        assertEquals("Please Select Approver 1", alert());
        // Done with nobody ticked asks whether to leave the picker.
        add.findViewById(R.id.approved1_imgbtn).performClick();
        Activity contacts = follow(add);
        contacts.findViewById(R.id.titleLayout_right_TextView).performClick();
        // The picker shows its own message and stays open.
        assertEquals(contacts.getString(R.string.no_contacts_selected_msg), alert());
        assertFalse(contacts.isFinishing());
    }

    /** The document list with all of school 1's documents loaded. */
    private static Activity openDocuments() throws Exception {
        Activity screen = openFromDrawer(openSchool(0), "DR");
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.doc_list_rv);
        int all = server().where("doc_vault", "sch_id", "1").size();
        // Waiting for every row means row() can then find any document, including ones loaded on
        // later pages.
        waitFor(() -> rows(list) == all);
        return screen;
    }

    /**
     * Opens the details of the first document whose title starts with the given text, since row
     * matches by prefix.
     */
    private static Activity openDocument(String title) throws Exception {
        Activity screen = openDocuments();
        row((RecyclerView) screen.findViewById(R.id.doc_list_rv), R.id.doc_row_title_tv, title).performClick();
        return follow(screen);
    }

    /**
     * Opens the add form from the list's add button without waiting for the list to load.
     */
    private static Activity openAddDocument() throws Exception {
        Activity screen = openFromDrawer(openSchool(0), "DR");
        screen.findViewById(R.id.addvirbtn).performClick();
        return follow(screen);
    }

    /**
     * Opens the comment dialog, types the text and sends it, then idles the main looper so the
     * screen's handling of the tap has run before the caller checks alerts or requests.
     */
    private static void comment(Activity details, String text) throws Exception {
        details.findViewById(R.id.doc_view_add_comment_btn).performClick();
        View dialog = dialog(details, "docComment");
        ((TextView) dialog.findViewById(R.id.add_comment_tv)).setText(text);
        dialog.findViewById(R.id.tv_addComBtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Ticks the staff member in VirtualContactActivity as first approver and taps Done. */
    private static void pickStaff(Activity add, String name) throws Exception {
        add.findViewById(R.id.approved1_imgbtn).performClick();
        Activity contacts = follow(add);
        RecyclerView staff = (RecyclerView) contacts.findViewById(R.id.contact_viewpager_ContactList_RecyclerView);
        waitFor(() -> rows(staff) > 0);
        row(staff, R.id.contact_list_ContactName_TextView, name).findViewById(R.id.contact_list_SelectedStatus_CheckBox).performClick();
        contacts.findViewById(R.id.titleLayout_right_TextView).performClick();
        // Done finishes the picker, and its result is handed back to the add form by hand.
        returnResult(add, contacts);
    }

    /** Picks the file from the gallery of the attachment chooser. */
    private static void attach(Activity add, File file) throws Exception {
        // The storage permission is granted before the attachment chooser opens.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        add.findViewById(R.id.frag_post_Attachment_ImageButton).performClick();
        Activity chooser = follow(add);
        chooser.findViewById(R.id.dialog_attachment_GoToGallery_TextView).performClick();
        Intent picked = new Intent();
        ArrayList<Photo> photos = new ArrayList<Photo>();
        photos.add(new Photo(file.getPath(), "image/png"));
        picked.putParcelableArrayListExtra("extra_parcelable_array_list", photos);
        // No gallery runs: the chooser's pending request is answered directly with RESULT_OK and
        // the file as a Photo list under the extra key it reads.
        shadowOf(chooser).receiveResult(shadowOf(chooser).getNextStartedActivityForResult().intent, Activity.RESULT_OK, picked);
        returnResult(add, chooser);
    }

    /**
     * Delivers from's result to to as if to had started from for a result; from must already be
     * finishing, and its own intent is passed as the request intent.
     */
    private static void returnResult(Activity to, Activity from) {
        assertTrue(from.isFinishing());
        shadowOf(to).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
    }

    /**
     * True when any comment view in the layout shows exactly the text; children without a comment
     * text view are skipped.
     */
    private static boolean shows(LinearLayout layout, String text) {
        for (int i = 0; i < layout.getChildCount(); i++) {
            TextView body = (TextView) layout.getChildAt(i).findViewById(R.id.doc_comment_text_tv);
            if (body != null && body.getText().toString().equals(text)) {
                return true;
            }
        }
        return false;
    }

    /** Lays the list out at full height, so every row is bound, and returns its row count. */
    private static int rows(RecyclerView list) {
        // Width is fixed at 480 and height left unspecified, so the list measures as tall as all
        // its rows and binds every one.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        list.layout(0, 0, 480, list.getMeasuredHeight());
        // A list without an adapter yet counts as zero rows, so waits can poll before loading
        // finishes.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /**
     * Reads the text of the view with that id in the row at position, or of the row itself for id
     * 0; the list must already be laid out so the holder exists.
     */
    private static String text(RecyclerView list, int position, int id) {
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        return ((TextView) (id == 0 ? row : row.findViewById(id))).getText().toString();
    }

    /** The row of a laid out list whose view of the given id (0: the row itself) shows the text. */
    private static View row(RecyclerView list, int id, String text) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            // Matches by prefix, so extra text after the wanted text still matches; the first
            // matching row wins.
            if (((TextView) (id == 0 ? row : row.findViewById(id))).getText().toString().startsWith(text)) {
                return row;
            }
        }
        throw new AssertionError("no row " + text);
    }

    /** Ticks "On hold" in the screen's open filter dialog and submits: the list keeps its one document on hold. */
    private static void filterOnHold(Activity screen) throws Exception {
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.doc_list_rv);
        View dialog = dialog(screen, "documentFilter");
        RecyclerView statuses = (RecyclerView) dialog.findViewById(R.id.contact_viewpager_ContactList_RecyclerView);
        rows(statuses);
        row(statuses, 0, "On hold").performClick();
        dialog.findViewById(R.id.tv_submitBtn).performClick();
        // Only "Bus route change request" is on hold, so the filtered list shrinks to that single
        // row.
        waitFor(() -> rows(list) == 1 && text(list, 0, R.id.doc_row_title_tv).equals("Bus route change request"));
    }

    /** The content of the dialog fragment shown under the tag. */
    private static View dialog(Activity screen, String tag) throws Exception {
        waitFor(() -> screen.getFragmentManager().findFragmentByTag(tag) != null);
        // The decor view of the fragment's dialog holds the dialog's content, so views inside it
        // can be found by id.
        return ((DialogFragment) screen.getFragmentManager().findFragmentByTag(tag)).getDialog().getWindow().getDecorView();
    }

    /** Whether the app sent the api with the field's value after the first requests. */
    private static boolean asked(int from, String api, String key, String value) {
        // Only requests from index from onward are checked, copied first; a request counts only
        // when both api_name and the field match.
        for (JsonObject request : new ArrayList<JsonObject>(server().requests.subList(from, server().requests.size()))) {
            if (api.equals(SchoolServer.str(request, "api_name")) && value.equals(SchoolServer.str(request, key))) {
                return true;
            }
        }
        return false;
    }
}
