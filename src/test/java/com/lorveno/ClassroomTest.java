/*
 * Drives ClassroomActivity as a user would. openSchool(0) and the drawer's "CR" entry give the
 * student list, a tap on a row's contactRawRL opens the student, and the record tabs are read
 * back. shown polls the records ListView until it holds exactly the expected count, then copies
 * each row's "title" and "detail" into a {title, detail} pair; openStudent and tab call it after
 * their taps. Selected tabs are checked by comparing the radio buttons' pictures. One test edits a
 * record on the shared server and restores it in a finally block.
 */
package com.lorveno;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lorveno.activities.ClassroomActivity;
import com.lorveno.activities.FullScreenImageActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

/** The classroom's student list, and one student's attendance, exams, fees and messages. */
public class ClassroomTest extends AppTest {

    /** Green Valley's classroom from the drawer, its student list loaded and laid out. */
    private static RecyclerView studentList(Activity screen) throws Exception {
        // The adapter fills once the server's reply is handled on the main looper, so the wait
        // polls for a first row; waitFor fails the test after 15 seconds.
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.contactLV);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        return list;
    }

    private static RecyclerView.ViewHolder row(RecyclerView list, int position) {
        // A RecyclerView binds no rows until it is measured and laid out, and
        // findViewHolderForAdapterPosition gives null for an unbound position; unspecified measure
        // specs and a 480x800 layout bind the rows that fit.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        return list.findViewHolderForAdapterPosition(position);
    }

    /**
     * Opens the student at the list position (0 Diya Mehta, 1 Aarav Mehta, 2 Kabir Rao) and waits for
     * the profile and the attendance tab it opens on, with that many absent days.
     */
    private static ClassroomActivity openStudent(int position, String name, int absentDays) throws Exception {
        // Starts from the splash screen on every call, so each student is opened from a fresh
        // school list and classroom screen.
        Activity screen = openFromDrawer(openSchool(0), "CR");
        // The tap goes to contactRawRL; the row's contactIcon opens the photo screen instead, as
        // the first test shows.
        row(studentList(screen), position).itemView.findViewById(R.id.contactRawRL).performClick();
        ClassroomActivity student = (ClassroomActivity) follow(screen);
        // mTitle is read straight off the activity; the name appears once the profile reply has
        // been handled.
        waitFor(() -> name.equals(student.mTitle.getText().toString()));
        shown(student, absentDays);
        return student;
    }

    /** Taps a tab and waits until the shown list holds that many rows; returns its rows' {title, detail}. */
    private static String[][] tab(Activity student, int tabId, int rows) throws Exception {
        student.findViewById(tabId).performClick();
        return shown(student, rows);
    }

    private static String[][] shown(Activity student, int rows) throws Exception {
        // Filled inside the polled lambda, so a later poll overwrites it; it is returned once a
        // poll has matched the count and copied every row.
        String[][] shown = new String[rows][];
        waitFor(() -> {
            ListView list = (ListView) student.findViewById(R.id.classroom_records_ListView);
            // The count must match exactly. A rows value of 0 waits for an empty list, and a list
            // not yet inflated, or still holding the previous tab's rows at another count, keeps
            // the wait going.
            if (list == null || list.getAdapter().getCount() != rows) {
                return false;
            }
            for (int i = 0; i < rows; i++) {
                Map<?, ?> row = (Map<?, ?>) list.getAdapter().getItem(i);
                shown[i] = new String[]{(String) row.get("title"), (String) row.get("detail")};
            }
            return true;
        });
        return shown;
    }

    @Test
    public void studentsLoadByClassSearchFiltersThemAndTapsOpenTheStudentAndThePhoto() throws Exception {
        Activity screen = openFromDrawer(openSchool(0), "CR");
        RecyclerView list = studentList(screen);
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("Diya Mehta", ((TextView) row(list, 0).itemView.findViewById(R.id.contactNameTV)).getText().toString());

        ((EditText) screen.findViewById(R.id.contactSearchET)).setText("5 a");
        // The test expects the lower-case "5 a" search to match "Class 5 A", leaving two of the
        // three students with Kabir Rao second.
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        RecyclerView.ViewHolder kabir = row(list, 1);
        assertEquals("Class 5 A · Roll 2", ((TextView) kabir.itemView.findViewById(R.id.contactDetailsTV)).getText().toString());

        kabir.itemView.findViewById(R.id.contactIcon).performClick();
        Activity photo = follow(screen);
        assertTrue(photo instanceof FullScreenImageActivity);
        assertEquals("http://api.school-app.example/files/stu103.png", photo.getIntent().getStringExtra("image"));

        // follow takes the next started intent; the photo's intent was already taken by the follow
        // above, so this one opens the student.
        kabir.itemView.findViewById(R.id.contactRawRL).performClick();
        ClassroomActivity student = (ClassroomActivity) follow(screen);
        waitFor(() -> "Kabir Rao".equals(student.mTitle.getText().toString()));
    }

    @Test
    public void attendanceShowsTheAbsentAndTheLateDays() throws Exception {
        ClassroomActivity student = openStudent(1, "Aarav Mehta", 2);
        String[][] absent = shown(student, 2);
        // Each tab button shows an on or an off picture, so comparing the bitmaps tells which tab
        // is selected.
        assertTrue(showsPicture(student, R.id.first_tab, R.mipmap.absent_tab_on));
        assertTrue(showsPicture(student, R.id.second_tab, R.mipmap.late_tab_off));
        assertEquals("2025-07-14", absent[0][0]);
        assertEquals("Family function", absent[1][1]);
        // second_tab is the late tab here; the other sections reuse the same id for reports, fee
        // details and homework.
        String[][] late = tab(student, R.id.second_tab, 1);
        assertTrue(showsPicture(student, R.id.first_tab, R.mipmap.absent_tab_off));
        assertTrue(showsPicture(student, R.id.second_tab, R.mipmap.late_tab_on));
        assertEquals("2025-07-21 at 08:25", late[0][0]);
        assertEquals("Bus delay", late[0][1]);
    }

    @Test
    public void examsShowResultsAndAReportDownloadsOnceStorageIsAllowed() throws Exception {
        ClassroomActivity student = openStudent(1, "Aarav Mehta", 2);
        String[][] results = tab(student, R.id.exam_tab, 3);
        assertEquals("Unit Test 1: Mathematics", results[0][0]);
        assertEquals("46 out of 50", results[0][1]);
        String[][] reports = tab(student, R.id.second_tab, 2);
        assertTrue(showsPicture(student, R.id.first_tab, R.mipmap.result_tab_off));
        assertTrue(showsPicture(student, R.id.second_tab, R.mipmap.report_tab_on));
        assertEquals("Term 1 Report", reports[1][0]);

        ListView list = (ListView) student.findViewById(R.id.classroom_records_ListView);
        // without the storage permission the tap only asks for it
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        // This wait takes whatever the permission-less tap started off the queue, so the wait
        // after the grant sees the viewer's intent. The request asserted next must carry write
        // storage as its second permission.
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(student).getNextStartedActivity()) != null);
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(student).getLastRequestedPermission().requestedPermissions[1]);

        // Granting storage and registering an activity that views application/pdf lets the next
        // tap save the report and start a view intent that the package manager can resolve.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowPackageManager packages = shadowOf(student.getPackageManager());
        ComponentName viewer = new ComponentName("com.example.pdf", "com.example.pdf.Viewer");
        packages.addActivityIfNotPresent(viewer);
        IntentFilter pdf = new IntentFilter(Intent.ACTION_VIEW);
        pdf.addDataType("application/pdf");
        packages.addIntentFilterForActivity(viewer, pdf);
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        waitFor(() -> (started[0] = shadowOf(student).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_VIEW, started[0].getAction());
        assertEquals("application/pdf", started[0].getType());
        // The saved file is compared by name and by bytes, read as ISO-8859-1 so that each byte
        // becomes one character.
        File file = new File(started[0].getData().getPath());
        assertEquals("9001_ut1_101.pdf", file.getName());
        assertEquals("%PDF-1.4\n% Unit Test 1 Report, Aarav Mehta\n%%EOF\n",
                new String(Files.readAllBytes(file.toPath()), StandardCharsets.ISO_8859_1));
    }

    @Test
    public void feesShowTheTotalsAndTheLinesInSchoolYearOrder() throws Exception {
        ClassroomActivity student = openStudent(1, "Aarav Mehta", 2);
        // The third status value is the first less the second: 9800 − 7000 = 2800.
        String[][] status = tab(student, R.id.fee_tab, 3);
        assertEquals("9800", status[0][1]);
        assertEquals("7000", status[1][1]);
        assertEquals("2800", status[2][1]);
        // Four fee lines in school-year order, June first; the fourth is still due.
        String[][] details = tab(student, R.id.second_tab, 4);
        assertTrue(showsPicture(student, R.id.first_tab, R.mipmap.status_tab_off));
        assertTrue(showsPicture(student, R.id.second_tab, R.mipmap.details_tab_on));
        assertEquals("June · Tuition", details[0][0]);
        assertEquals("800, paid 0 (Due)", details[3][1]);
    }

    @Test
    public void recentShowsTheMessagesAndTheHomework() throws Exception {
        ClassroomActivity student = openStudent(1, "Aarav Mehta", 2);
        String[][] messages = tab(student, R.id.recent_tab, 1);
        assertEquals("Parent meeting", messages[0][0]);
        String[][] homework = tab(student, R.id.second_tab, 2);
        assertTrue(showsPicture(student, R.id.first_tab, R.mipmap.specific_tab_off));
        assertTrue(showsPicture(student, R.id.second_tab, R.mipmap.admin_homework_tab_on));
        assertEquals("English", homework[1][0]);
        assertEquals("2025-08-05 · Write a paragraph on the monsoon.", homework[1][1]);
    }

    @Test
    public void theHeaderSwitchesToABrotherOrSister() throws Exception {
        ClassroomActivity student = openStudent(1, "Aarav Mehta", 2);
        // The header tap shows a DialogFragment tagged "StudentSwitch". The wait also needs its
        // view, which exists only after the fragment transaction has run on the main looper.
        student.findViewById(R.id.headerRL).performClick();
        DialogFragment[] dialog = new DialogFragment[1];
        waitFor(() -> (dialog[0] = (DialogFragment) student.getSupportFragmentManager().findFragmentByTag("StudentSwitch")) != null
                && dialog[0].getView() != null);
        // The dialog's view is the sibling list, two entries here; tapping the second switches the
        // screen to Diya Mehta.
        ListView siblings = (ListView) dialog[0].getView();
        assertEquals(2, siblings.getAdapter().getCount());
        siblings.performItemClick(siblings.getAdapter().getView(1, null, siblings), 1, 1);
        waitFor(() -> "Diya Mehta".equals(student.mTitle.getText().toString()));
        // Diya has no absent days, Aarav two
        shown(student, 0);
    }

    @Test
    public void anOnlyChildCannotSwitchAndAStudentTheServerNoLongerHasShowsItsError() throws Exception {
        ClassroomActivity only = openStudent(2, "Kabir Rao", 1);
        assertTrue(!only.findViewById(R.id.headerRL).isEnabled());

        Activity screen = openFromDrawer(openSchool(0), "CR");
        RecyclerView list = studentList(screen);
        // find returns Kabir's record from the server's data, and changing its sch_id to "2" makes
        // opening him from this list end in the server's error. The server is shared by every test
        // in the run, so the finally block puts "1" back whatever happens.
        JsonObject kabir = server().find("cr_students", "", "stu_id", "103");
        kabir.addProperty("sch_id", "2");
        try {
            row(list, 2).itemView.findViewById(R.id.contactRawRL).performClick();
            ClassroomActivity student = (ClassroomActivity) follow(screen);
            // The error arrives as a toast, and the title stays empty.
            waitFor(() -> "Student not found".equals(ShadowToast.getTextOfLatestToast()));
            assertEquals("", student.mTitle.getText().toString());
        } finally {
            kabir.addProperty("sch_id", "1");
        }
    }
}
