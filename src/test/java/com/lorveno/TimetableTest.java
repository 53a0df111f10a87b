/*
 * Exercises the timetable screens reached from the first school's drawer: the class, teacher and
 * substitution tabs, the substitute picker with its mail dialog, the assign-day screen and the
 * add-leave screen. Each test checks what the screens show and the tt_sub_assign, tt_sent_mails,
 * tt_holidays and tt_leaves records the server holds afterwards. Most tests start through
 * openTimetable, which picks a date and waits until that date's substitution count is shown.
 * ListView rows are read through the adapter's getView with no recycled view; RecyclerView rows
 * are read by measuring and laying the list out so that its holders are bound.
 */
package com.lorveno;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lorveno.activities.TimetableActivity;
import com.lorveno.activities.TimetableAddLeaveTeacherActivity;
import com.lorveno.activities.TimetableAssignDayActivity;
import com.lorveno.activities.Timetable_TeacherAssign;
import com.lorveno.model.homestatus.HomeStatusListData;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import server.SchoolServer;

/**
 * Timetable: the drawer's timetable by class, teacher and substitution, a substitute
 * picked and mailed, days assigned as holidays or another day's timetable, teachers on leave. The
 * records are of Monday 10-06-2024 (Anita Rao on leave) and 15-08-2024 (a holiday); leave and days
 * that can still be cancelled are made on dates of 2099, all picked on the date pickers.
 */
public class TimetableTest extends AppTest {

    @Test
    public void aClassOrTeacherShowsItsPeriodsAndTheDayItsSubstitutions() throws Exception {
        // The chosen date has two substitutions, both for the teacher on leave.
        TimetableActivity timetable = openTimetable(2024, 6, 10, 2);
        assertEquals("Anita Rao", timetable.sub_selected_teacher.getText().toString());
        assertEquals("5 A - Maths", cell(timetable, R.id.subs_timetable_lv, 0, R.id.tt_row_second));
        // Only the start of the first substitution is fixed: it begins with the teacher on leave
        // and an arrow.
        assertTrue(cell(timetable, R.id.subs_timetable_lv, 0, R.id.tt_row_third).startsWith("Anita Rao → "));
        assertEquals("Anita Rao → Rahul Das", cell(timetable, R.id.subs_timetable_lv, 1, R.id.tt_row_third));

        timetable.findViewById(R.id.teacher_tab).performClick();
        // The teacher tab shows seven period rows once loaded.
        waitFor(() -> rows(timetable, R.id.teacher_timetable_lv) == 7);
        assertEquals("Anita Rao", timetable.selected_teacher.getText().toString());
        // "2/6" is the period text shown for the selected teacher.
        assertEquals("2/6", timetable.selected_teacher_periods.getText().toString());
        assertEquals("5 A", cell(timetable, R.id.teacher_timetable_lv, 0, R.id.tt_row_third));
        // A period with no class shows Free in the subject column.
        assertEquals("Free", cell(timetable, R.id.teacher_timetable_lv, 2, R.id.tt_row_second));

        timetable.findViewById(R.id.ttclass_tab).performClick();
        waitFor(() -> rows(timetable, R.id.class_timetable_lv) == 7);
        assertEquals("Science", cell(timetable, R.id.class_timetable_lv, 2, R.id.tt_row_second));
        // The class header opens a chooser; picking another class reloads the rows, hence the wait
        // on the first row's teacher.
        timetable.findViewById(R.id.class_headerRL).performClick();
        chooseItem("6 B");
        waitFor(() -> cell(timetable, R.id.class_timetable_lv, 0, R.id.tt_row_third).equals("Vikram Singh"));
        assertEquals("6 B", timetable.selected_class.getText().toString());
    }

    @Test
    public void aSubstituteIsSearchedPickedSavedAndMailed() throws Exception {
        TimetableActivity timetable = openTimetable(2024, 6, 10, 2);
        // Opens the first substitution row's picker, which shows that period's class and subject.
        Timetable_TeacherAssign assign = openSubstitution(timetable, 0);
        assertEquals("5 A - Maths", text(assign, R.id.subj_content));
        assign.findViewById(R.id.ttany_tab).performClick();
        RecyclerView free = (RecyclerView) assign.findViewById(R.id.anyListView);
        // The "any" tab lists three teachers who are free.
        assertEquals(3, rows(free));
        ((EditText) assign.findViewById(R.id.teacherSearchET)).setText("sun");
        waitFor(() -> rows(free) == 1);
        free.findViewHolderForAdapterPosition(0).itemView.performClick();
        assign.findViewById(R.id.contactDoneButton).performClick();
        // null keeps the address the mail dialog already holds.
        sendMail(null);
        // The picker finishes only after the mail is sent.
        waitFor(assign::isFinishing);

        // The assignment for substitution "1-1" now holds teacher id 5.
        JsonObject given = (JsonObject) server().where("tt_sub_assign", "subs_id", "1-1").get(0);
        assertEquals("5", SchoolServer.str(given, "tech_id"));
        JsonArray mails = server().where("tt_sent_mails", "date", "2024-06-10");
        // The newest mail for the date holds a single line naming the period, class, subject and
        // both teachers.
        assertEquals("Period 1, 5 A Maths: Anita Rao -> Sunita Pillai\n",
                SchoolServer.str((JsonObject) mails.get(mails.size() - 1), "body"));
    }

    @Test
    public void aSaveWithoutTeacherOrMailWithoutAddressIsRefused() throws Exception {
        TimetableActivity timetable = openTimetable(2024, 6, 10, 2);
        timetable.findViewById(R.id.email_btn).performClick();
        // An empty address is refused by a toast and no mail is sent.
        sendMail("");
        waitFor(() -> "Please enter an email id".equals(ShadowToast.getTextOfLatestToast()));

        // the substitute already given to this one (Rahul Das) is not in the class's list, so none is picked
        Timetable_TeacherAssign assign = openSubstitution(timetable, 1);
        // With no teacher picked, Done is refused by a toast.
        assign.findViewById(R.id.contactDoneButton).performClick();
        waitFor(() -> "Please select a teacher".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aDayIsAssignedToADateAndRemoved() throws Exception {
        TimetableAssignDayActivity days = openAssignDays();
        ListView assigned = (ListView) days.findViewById(R.id.assign_timetable_lv);
        // The seeded holiday row shows Holiday, and its remove action is hidden.
        View holiday = row(assigned, "15-08-2024");
        assertEquals("Holiday", text(holiday, R.id.tt_row_second));
        assertEquals(View.GONE, holiday.findViewById(R.id.tt_row_action).getVisibility());

        // Picks the Monday timetable on a future date; fn_tab then limits it to the forenoon.
        assignDay(days, "Monday timetable", 2099, 8, 17);
        days.findViewById(R.id.fn_tab).performClick();
        days.findViewById(R.id.contactDoneButton).performClick();
        // The new row appears once the save reply is in.
        waitFor(() -> position(assigned, "17-08-2099") >= 0);
        JsonObject saved = (JsonObject) server().where("tt_holidays", "date", "2099-08-17").get(0);
        // The server stores the chosen day as MON and the half as FN.
        assertEquals("MON", SchoolServer.str(saved, "day_id"));
        assertEquals("FN", SchoolServer.str(saved, "day_typ"));
        View monday = row(assigned, "17-08-2099");
        assertEquals("Forenoon", text(monday, R.id.tt_row_third));

        // The row's action removes the assignment from both the list and the server.
        monday.findViewById(R.id.tt_row_action).performClick();
        waitFor(() -> position(assigned, "17-08-2099") < 0);
        assertEquals(0, server().where("tt_holidays", "date", "2099-08-17").size());
    }

    @Test
    public void aDayWithoutPickOrOnAnAssignedDateIsRefused() throws Exception {
        TimetableAssignDayActivity days = openAssignDays();
        days.findViewById(R.id.assign_tab).performClick();
        // With no day picked, Done shows an alert dialog rather than a toast.
        days.findViewById(R.id.contactDoneButton).performClick();
        assertEquals("Please select the Assign Day.",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // The alert is dismissed so that it does not stay open for the rest of the test.
        ShadowAlertDialog.getLatestAlertDialog().dismiss();

        assignDay(days, "Holiday", 2024, 8, 15);
        days.findViewById(R.id.contactDoneButton).performClick();
        // A date that already has a day assigned is refused by the server.
        waitFor(() -> "A day is already assigned on 2024-08-15".equals(ShadowToast.getTextOfLatestToast()));
        days.findViewById(R.id.contactCancelButton).performClick();
        assertTrue(days.isFinishing());
    }

    @Test
    public void aTeacherIsMarkedOnLeaveForPeriodsAndTheLeaveCancelled() throws Exception {
        // The date starts with no substitutions.
        TimetableActivity timetable = openTimetable(2099, 6, 15, 0);
        TimetableAddLeaveTeacherActivity leave = openAddLeave(timetable);
        RecyclerView teachers = (RecyclerView) leave.findViewById(R.id.teacherListView);
        // Row 2's view is taken before any click, so the same holder is clicked even if the first
        // click rebinds the list.
        View meera = teachers.findViewHolderForAdapterPosition(2).itemView;
        teachers.findViewHolderForAdapterPosition(1).itemView.performClick();
        meera.performClick();
        leave.findViewById(R.id.period_tab).performClick();
        // The period tab offers a sixth period.
        assertEquals(View.VISIBLE, leave.findViewById(R.id.per_6_ll).getVisibility());
        leave.findViewById(R.id.per_2).performClick();
        leave.findViewById(R.id.per_5).performClick();
        // Leave for periods 2 and 5 is saved for both teachers and the screen finishes.
        leave.findViewById(R.id.contactDoneButton).performClick();
        waitFor(leave::isFinishing);
        JsonObject saved = (JsonObject) server().where("tt_leaves", "date", "2099-06-15", "tech_id", "2").get(0);
        // Leave for chosen periods is stored as PR, with the period ids joined by commas.
        assertEquals("PR", SchoolServer.str(saved, "lea_typ"));
        assertEquals("2,5", SchoolServer.str(saved, "per_ids"));

        // Picking the date again reloads its substitutions, now expected to show one row.
        pickDay(timetable, 2099, 6, 15, 1);
        assertTrue(cell(timetable, R.id.subs_timetable_lv, 0, R.id.tt_row_third).startsWith("Vikram Singh → "));
        // The last-listed teacher's leave cancelled, then the only one left.
        cancelLeave(timetable, "Meera Iyer");
        // Waits for three results of the first cancel together: the record removed, the header
        // moved to the remaining teacher, and that teacher's substitutions shown.
        waitFor(() -> server().where("tt_leaves", "date", "2099-06-15", "tech_id", "3").size() == 0
                && "Vikram Singh".equals(timetable.sub_selected_teacher.getText().toString())
                && rows(timetable, R.id.subs_timetable_lv) > 0 && cell(timetable, R.id.subs_timetable_lv, 0, R.id.tt_row_third).startsWith("Vikram Singh → "));
        cancelLeave(timetable, "Vikram Singh");
        // With no leave left, the no-information view replaces the substitution list.
        waitFor(() -> timetable.subs_No_information_tt.getVisibility() == View.VISIBLE);
        assertEquals(0, server().where("tt_leaves", "date", "2099-06-15", "tech_id", "2").size());
    }

    @Test
    public void leaveWithoutTeachersOrPeriodsIsRefusedAndPastLeaveCannotBeCancelled() throws Exception {
        TimetableActivity timetable = openTimetable(2024, 6, 10, 2);
        // The substitution header lists the teachers on leave with their leave type.
        timetable.findViewById(R.id.sub_teacher_headerRL).performClick();
        AlertDialog teachers = shownDialog(dialog -> position(dialog.getListView(), "Anita Rao (FD)") >= 0);
        // For this past date the dialog hides its neutral button, so the leave cannot be
        // cancelled.
        assertEquals(View.GONE, teachers.getButton(DialogInterface.BUTTON_NEUTRAL).getVisibility());
        teachers.dismiss();

        TimetableAddLeaveTeacherActivity leave = openAddLeave(timetable);
        RecyclerView list = (RecyclerView) leave.findViewById(R.id.teacherListView);
        // The teacher already on leave stays listed at the top, marked as on leave.
        assertEquals("Anita Rao (on leave)", text(list.findViewHolderForAdapterPosition(0).itemView, R.id.teacher_name));
        leave.findViewById(R.id.contactDoneButton).performClick();
        // Done with no teacher picked is refused by a toast.
        waitFor(() -> "Please select the teachers".equals(ShadowToast.getTextOfLatestToast()));
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        leave.findViewById(R.id.period_tab).performClick();
        leave.findViewById(R.id.contactDoneButton).performClick();
        // Picking a teacher but no period is refused the same way.
        waitFor(() -> "Please select the periods".equals(ShadowToast.getTextOfLatestToast()));
        // Cancel closes the screen without saving.
        leave.findViewById(R.id.contactCancelButton).performClick();
        assertTrue(leave.isFinishing());
    }

    /**
     * The drawer's timetable of the first school on the date, once its substitutions are shown
     * (the requests go out one after another, so the date's replies come after today's).
     */
    private static TimetableActivity openTimetable(int year, int month, int day, int substitutions) throws Exception {
        TimetableActivity timetable = (TimetableActivity) openFromDrawer(openSchool(0), "TT");
        // Waits for the given substitution count, so a reply for another date cannot pass for this
        // one.
        pickDay(timetable, year, month, day, substitutions);
        return timetable;
    }

    /** Chooses the teacher on the substitution tab and cancels the teacher's leave. */
    private static void cancelLeave(TimetableActivity timetable, String teacher) throws Exception {
        timetable.findViewById(R.id.sub_teacher_headerRL).performClick();
        // Choosing the teacher makes the header show that teacher; the wait confirms it before the
        // dialog is opened again.
        chooseItem(teacher + " (PR)");
        waitFor(() -> teacher.equals(timetable.sub_selected_teacher.getText().toString()));
        timetable.findViewById(R.id.sub_teacher_headerRL).performClick();
        // The neutral button of the reopened dialog cancels the chosen teacher's leave.
        shownDialog(dialog -> position(dialog.getListView(), teacher + " (PR)") >= 0)
                .getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
    }

    /** Picks the date and waits for the number of its substitutions. */
    private static void pickDay(TimetableActivity timetable, int year, int month, int day, int substitutions) throws Exception {
        timetable.findViewById(R.id.calendar_btn).performClick();
        // month is used as given in the title check below, so callers pass months counted from 1.
        pickDate(year, month, day);
        // The toolbar title is zero-padded day and month then the year: day 7, month 3 gives
        // "07-03-" followed by the year. The count is 0 while the no-information view shows,
        // otherwise the substitution row count.
        waitFor(() -> String.format("%02d-%02d-%d", day, month, year).equals(text(timetable, R.id.messageListToolBarTitle))
                && substitutions == (timetable.subs_No_information_tt.getVisibility() == View.VISIBLE ? 0
                : rows(timetable, R.id.subs_timetable_lv)));
    }

    private static Timetable_TeacherAssign openSubstitution(TimetableActivity timetable, int position) throws Exception {
        ListView list = (ListView) timetable.findViewById(R.id.subs_timetable_lv);
        // A fresh row view is clicked through the list, as a tap on that row would be.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        Timetable_TeacherAssign assign = (Timetable_TeacherAssign) follow(timetable);
        // The picker is ready once its class list has an adapter.
        waitFor(() -> ((RecyclerView) assign.findViewById(R.id.classListView)).getAdapter() != null);
        return assign;
    }

    /** Taps Send on the mail dialog, with the address changed unless null. */
    private static void sendMail(String address) throws Exception {
        // Waits for the dialog whose positive button reads Send, so an earlier dialog is not taken
        // for the mail one.
        AlertDialog mail = shownDialog(dialog -> dialog.getButton(DialogInterface.BUTTON_POSITIVE) != null
                && "Send".contentEquals(dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText()));
        if (address != null) {
            ((EditText) shadowOf(mail).getView()).setText(address);
        }
        mail.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the main looper's pending tasks so that the click's work happens before the caller
        // checks its result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static TimetableAddLeaveTeacherActivity openAddLeave(TimetableActivity timetable) throws Exception {
        timetable.findViewById(R.id.addLeaveTeacher_btn).performClick();
        TimetableAddLeaveTeacherActivity leave = (TimetableAddLeaveTeacherActivity) follow(timetable);
        RecyclerView teachers = (RecyclerView) leave.findViewById(R.id.teacherListView);
        // The leave screen lists five teachers once loaded.
        waitFor(() -> rows(teachers) == 5);
        return leave;
    }

    /** The assign-day screen that the timetable row of the notice board's drawer opens. */
    private static TimetableAssignDayActivity openAssignDays() throws Exception {
        Activity board = openSchool(0);
        ListView drawer = (ListView) board.findViewById(R.id.act_dashboard_DrawerItemList_ListView);
        waitFor(() -> drawer.getAdapter() != null && drawer.getAdapter().getCount() > 0);
        for (int i = 0; i < drawer.getAdapter().getCount(); i++) {
            if ("TT".equals(((HomeStatusListData) drawer.getAdapter().getItem(i)).getMen_code())) {
                // The timetable row's right box, not the row itself, opens the assign-day screen.
                drawer.getAdapter().getView(i, null, drawer).findViewById(R.id.rightBoxRL).performClick();
            }
        }
        TimetableAssignDayActivity days = (TimetableAssignDayActivity) follow(board);
        // The screen is ready once the seeded holiday row is listed.
        waitFor(() -> position((ListView) days.findViewById(R.id.assign_timetable_lv), "15-08-2024") >= 0);
        return days;
    }

    /** On the assign tab, picks the day to assign and the date. */
    private static void assignDay(TimetableAssignDayActivity days, String name, int year, int month, int day) throws Exception {
        days.findViewById(R.id.assign_tab).performClick();
        RecyclerView list = (RecyclerView) days.findViewById(R.id.holidayListView);
        // The assign tab offers six kinds of day.
        waitFor(() -> rows(list) == 6);
        for (int i = 0; i < 6; i++) {
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            if (name.equals(text(row, R.id.class_name))) {
                row.performClick();
                // Only the first matching option is clicked; a name with no match leaves nothing
                // picked.
                break;
            }
        }
        days.findViewById(R.id.date).performClick();
        pickDate(year, month, day);
    }

    /** The row count of a list, laid out so that every row is bound. */
    private static int rows(RecyclerView list) {
        // An unspecified height lets the list take its full height, so every row is bound, not
        // just those that fit a screen.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        list.layout(0, 0, 480, list.getMeasuredHeight());
        // A list with no adapter counts as empty.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    private static int rows(Activity screen, int list) {
        ListView view = (ListView) screen.findViewById(list);
        return view.getAdapter() == null ? 0 : view.getAdapter().getCount();
    }

    private static String cell(Activity screen, int list, int position, int id) {
        ListView view = (ListView) screen.findViewById(list);
        // Builds the row afresh with no recycled view and reads one of its text views.
        return text(view.getAdapter().getView(position, null, view), id);
    }

    /** The position of the row whose first column shows the text, or -1. */
    private static int position(ListView list, String text) {
        // The loop stops at once on a missing list or adapter, giving -1.
        for (int i = 0; list != null && list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            // Timetable rows are matched on their first column; plain dialog rows have no such
            // column, so their item's text is compared instead.
            if (row.findViewById(R.id.tt_row_first) != null ? text.equals(text(row, R.id.tt_row_first))
                    : text.equals(String.valueOf(list.getItemAtPosition(i)))) {
                return i;
            }
        }
        return -1;
    }

    private static View row(ListView list, String text) {
        // The text must be listed, since the position found is used as is.
        return list.getAdapter().getView(position(list, text), null, list);
    }

}
