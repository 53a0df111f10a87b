/*
 * Checks the management screens reached through the fees PIN and the drawer against the test
 * server's tables: the fee dashboard with its daily, unpaid and forecast views, financials, school
 * strength, admission and attendance. openFees gets past the PIN screen either by typing the PIN
 * held for the school or, when none is held, by setting one through the re-enter and
 * security-question screens. Screens load behind a dialog, so settle waits for the latest dialog
 * to close before figures are read. Tests that remove fixture rows to reach an empty or error
 * state put them back in a finally block, so later tests see the full data.
 */
package com.lorveno;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lorveno.activities.FeeDashBoardActivity;
import com.lorveno.activities.FinancialActivity;
import com.lorveno.activities.NotificationActivity;
import com.lorveno.activities.PassCodeActivity;
import com.lorveno.activities.PieChartActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import server.SchoolServer;

/** Fees behind the PIN, financials, school strength, admission and attendance. */
public class FeesTest extends AppTest {

    @Test
    public void theRightPinOpensTheFeeDashboardWithTheSchoolsFigures() throws Exception {
        // Position 1 pairs with sch_id 2, because openFees maps a position p to sch_id p + 1.
        Activity dashboard = openFees(1);
        assertTrue(dashboard instanceof FeeDashBoardActivity);
        settle();
        // Riverside's one fee, due and unpaid since June 2024, against its one payment
        assertEquals("₹ 15000", text(dashboard, R.id.unPaidAmountTV));
        assertEquals("₹ 0", text(dashboard, R.id.feeForcastingAmountTV));
        // The 15000 collected against 15000 unpaid is half of 30000, which gives 50%.
        assertEquals("50% of fees collected (₹ 15000)", text(dashboard, R.id.graphValueTV));
    }

    @Test
    public void theDashboardsDrawerOpensNotificationsAndFinancials() throws Exception {
        Activity dashboard = openFees(0);
        assertTrue(openFromDrawer(dashboard, "NT") instanceof NotificationActivity);
        // Opening notifications finishes the dashboard, yet its drawer still opens financials
        // afterwards.
        assertTrue(dashboard.isFinishing());
        assertTrue(openFromDrawer(dashboard, "TI") instanceof FinancialActivity);
    }

    @Test
    public void aWrongPinKeepsTheFeesLocked() throws Exception {
        Activity pin = openFromDrawer(openSchool(1), "FA");
        assertTrue(pin instanceof PassCodeActivity);
        // Once the fourth box is filled the PIN is checked; 0000 draws the wrong-pin alert.
        typePin(pin, "0000");
        assertEquals("You have entered a wrong pin", alertMessage());
        // follow with 1000 gives null, so the wrong PIN opened no screen.
        assertNull(follow(pin, 1000));
        // closing the alert empties the boxes, and the right PIN typed anew opens the fees
        pressOk();
        // heldPin("2") reads the PIN of the school at position 1 from the server rather than
        // fixing it here.
        typePin(pin, heldPin("2"));
        assertTrue(follow(pin) instanceof FeeDashBoardActivity);
    }

    @Test
    public void theFirstPinIsSetWithASecurityQuestionAndOpensTheFees() throws Exception {
        JsonArray pins = server().table("st_pins");
        // Removes school 1's held PINs so the PIN screen starts by setting a new one.
        for (JsonElement held : server().where("st_pins", "inst_key", "INST-1001", "sch_id", "1")) {
            pins.remove(held);
        }
        Activity pin = openFromDrawer(openSchool(0), "FA");
        typePin(pin, "2468");
        Activity again = follow(pin);
        // 2486 swaps the last two digits of 2468, so the re-enter check fails.
        typePin(again, "2486");
        assertEquals("Passcode Mismatch", alertMessage());
        pressOk();
        // After OK, the same re-enter screen takes the matching PIN and then the security
        // question.
        Activity dashboard = confirmPin(again, "2468", "Favourite colour?", "Green");
        assertTrue(dashboard instanceof FeeDashBoardActivity);
        // The server then holds the new PIN together with its question.
        JsonObject held = server().find("st_pins", "no PIN", "inst_key", "INST-1001", "sch_id", "1");
        assertEquals("2468", SchoolServer.str(held, "pin"));
        assertEquals("Favourite colour?", SchoolServer.str(held, "sec_question"));
    }

    @Test
    public void aDaysCollectionIsTotalledByCategoryClassAndMode() throws Exception {
        Activity dashboard = openFees(0);
        dashboard.findViewById(R.id.dailyCollectionRL).performClick();
        Activity daily = follow(dashboard);
        settle();
        chooseDate(daily, 2024, 6, 10);
        ListView list = (ListView) daily.findViewById(R.id.pinnedListView);
        waitFor(() -> list.getAdapter() != null);
        assertEquals("10-06-2024", text(row(list, 0), R.id.fees_header_date));
        // The header total of 28000 equals each grouping's sum: 24500 + 3500, 15500 + 12500, and
        // 12000 + 3500 + 12500.
        assertEquals("₹ 28000", text(row(list, 0), R.id.fees_header_total));
        assertRows(list, "Tuition", "₹ 24500", "Transport", "₹ 3500");

        // The tabs regroup the same day's rows in place, first by class and then by mode.
        daily.findViewById(R.id.classTab).performClick();
        assertRows(list, "Class 1-A", "₹ 15500", "Class 2-B", "₹ 12500");
        daily.findViewById(R.id.modeTab).performClick();
        assertRows(list, "Cash", "₹ 12000", "Cheque", "₹ 3500", "Online", "₹ 12500");
    }

    @Test
    public void unpaidFeesUpToAPickedDayAndTheForecastOfLaterDues() throws Exception {
        Activity dashboard = openFees(0);
        dashboard.findViewById(R.id.unPaidRL).performClick();
        Activity unpaid = follow(dashboard);
        settle();
        chooseDate(unpaid, 2024, 6, 30);
        // Waits on the total text itself, which changes only once the reply for the picked day has
        // come.
        waitFor(() -> text(unpaid, R.id.feeTotalTV).equals("Unpaid till 30-06-2024: ₹ 12500"));
        ListView list = (ListView) unpaid.findViewById(R.id.feeListView);
        assertRows(list, "Meera Joshi", "₹ 12500");
        assertEquals("Class 2-B", text(row(list, 0), R.id.fees_row_detail));

        // Closes the unpaid screen before the dashboard is tapped again.
        unpaid.finish();
        dashboard.findViewById(R.id.feeForcastingRL).performClick();
        Activity forecast = follow(dashboard);
        settle();
        // The forecast starts from today: the screen shows the server's reply to the request it sent
        JsonObject asked = lastRequest("getFeeForecast");
        // Replays the app's logged request through server().answer, so the expected total and row
        // count come from that reply rather than fixed numbers.
        JsonObject reply = new JsonParser().parse(server().answer(asked.toString())).getAsJsonObject().getAsJsonObject("res_data");
        assertEquals("Falling due later: ₹ " + SchoolServer.str(reply, "tot_amt"), text(forecast, R.id.feeTotalTV));
        ListView months = (ListView) forecast.findViewById(R.id.feeListView);
        assertEquals(reply.getAsJsonArray("fee_list").size(), months.getAdapter().getCount());
    }

    @Test
    public void financialsShowBothTalliesAndACategoryOpensItsItems() throws Exception {
        Activity financial = openFromDrawer(openSchool(0), "TI");
        settle();
        assertEquals("Net profit", text(financial, R.id.title_name_TextView1));
        // The amount is shown with grouping separators and two decimals.
        assertEquals("₹45,000.00", text(financial, R.id.title_amount_TextView1));
        assertEquals("Cash and bank balance", text(financial, R.id.cb_title_name_TextView1));
        RecyclerView categories = (RecyclerView) financial.findViewById(R.id.fragNotifications_RecyclerView);
        assertEquals(3, categories.getAdapter().getItemCount());

        // The second tab swaps the frames: cash-and-bank is shown and profit-and-loss is hidden.
        financial.findViewById(R.id.second_tab).performClick();
        assertEquals(View.VISIBLE, financial.findViewById(R.id.cb_frameLayout).getVisibility());
        assertEquals(View.GONE, financial.findViewById(R.id.pl_frameLayout).getVisibility());

        financial.findViewById(R.id.first_tab).performClick();
        // measure(0, 0) passes UNSPECIFIED specs, so the list sizes itself, and the layout at 480
        // by 800 then binds its rows.
        categories.measure(0, 0);
        categories.layout(0, 0, 480, 800);
        View salaries = categories.findViewHolderForAdapterPosition(1).itemView;
        // Salaries sits at row 1, and its value is shown negative.
        assertEquals("₹ -210000", text(salaries, R.id.fees_row_value));
        salaries.performClick();
        // Tapping a category opens a chart screen titled with that category and listing its two
        // items.
        PieChartActivity chart = (PieChartActivity) follow(financial);
        assertEquals("Salaries", text(chart.findViewById(R.id.messageListToolbar), R.id.messageListToolBarTitle));
        RecyclerView items = (RecyclerView) chart.findViewById(R.id.cb_fragNotifications_RecyclerView);
        assertEquals(2, items.getAdapter().getItemCount());
    }

    @Test
    public void financialsNotYetSyncedShowTheServersError() throws Exception {
        JsonObject tally = server().find("fin_tally", "no tally", "sch_id", "1");
        // Without school 1's tally the server answers with an error, and the finally block puts
        // the tally back for the other tests.
        server().table("fin_tally").remove(tally);
        Activity financial;
        try {
            financial = openFromDrawer(openSchool(0), "TI");
            assertEquals("No financial data has been synced for this school", alertMessage());
        } finally {
            server().table("fin_tally").add(tally);
        }
        // After the alert, the empty-state text is shown.
        assertEquals(View.VISIBLE, financial.findViewById(R.id.fragNotifications_empty_TextView).getVisibility());
    }

    @Test
    public void schoolStrengthShowsTheTotalsAndEachClass() throws Exception {
        Activity strength = openFromDrawer(openSchool(0), "SS");
        settle();
        // The total of 117 is boys 59 plus girls 58.
        assertEquals("117", text(strength, R.id.strengthTotalTV));
        assertEquals("59", text(strength, R.id.strengthBoysTV));
        assertEquals("58", text(strength, R.id.strengthGirlsTV));
        ListView classes = (ListView) strength.findViewById(R.id.strengthListView);
        assertEquals(3, classes.getAdapter().getCount());
        assertEquals("Class 2-B", text(row(classes, 1), R.id.fees_row_name));
        assertEquals("39", text(row(classes, 1), R.id.fees_row_total));
    }

    @Test
    public void admissionCountsTheApplicationsByStatusAndClass() throws Exception {
        Activity admission = openFromDrawer(openSchool(0), "AD");
        settle();
        // Five applications fall under two statuses; Applied has three, so the other status has
        // two.
        assertEquals("5", text(admission, R.id.totalApplicationTV));
        assertEquals("Admissions 2024-25", text(admission, R.id.totalApplicationLogoTV));
        ListView statuses = (ListView) admission.findViewById(R.id.admTitleListData);
        assertEquals(2, statuses.getAdapter().getCount());
        View applied = row(statuses, 0);
        assertEquals("Applied", text(applied, R.id.fees_row_name));
        assertEquals("3", text(applied, R.id.fees_row_value));
        // Each status row carries its own nested class list.
        ListView classes = (ListView) applied.findViewById(R.id.admClassListView);
        assertEquals("Nursery", text(row(classes, 0), R.id.fees_row_name));
        assertEquals("2", text(row(classes, 0), R.id.fees_row_value));
    }

    @Test
    public void aSchoolWithoutApplicationsShowsNoInformation() throws Exception {
        JsonArray apps = server().table("adm_applications");
        // Collects school 1's applications first, so they can be removed now and added back with
        // addAll later.
        JsonArray schoolOnes = server().where("adm_applications", "sch_id", "1");
        for (JsonElement app : schoolOnes) {
            apps.remove(app);
        }
        Activity admission;
        try {
            admission = openFromDrawer(openSchool(0), "AD");
            settle();
        } finally {
            apps.addAll(schoolOnes);
        }
        // With no applications, the no-information view shows and the status list gets no adapter.
        assertEquals(View.VISIBLE, admission.findViewById(R.id.No_information_admission).getVisibility());
        assertNull(((ListView) admission.findViewById(R.id.admTitleListData)).getAdapter());
    }

    @Test
    public void attendanceOfAPickedDayForStudentsAndStaff() throws Exception {
        Activity attendance = openFromDrawer(openSchool(0), "AT");
        settle();
        chooseDate(attendance, 2024, 6, 10);
        // On the picked day, 3 of 117 students are absent; the wait covers the reply that follows
        // the date pick.
        waitFor(() -> text(attendance, R.id.stu_absent_count).equals("3/117"));
        assertEquals("2", text(attendance, R.id.stu_absent_boys_cnt));
        assertEquals("1", text(attendance, R.id.stu_late_total_cnt));
        ListView absent = (ListView) attendance.findViewById(R.id.stu_att_listView);
        assertEquals(2, absent.getAdapter().getCount());
        assertEquals("Class 1-A", text(row(absent, 0), R.id.fees_row_name));

        // The staff button swaps which list is visible, and the student list hides.
        attendance.findViewById(R.id.imagebtnstaff).performClick();
        assertEquals(View.VISIBLE, attendance.findViewById(R.id.staff_late_listView).getVisibility());
        assertEquals(View.GONE, attendance.findViewById(R.id.stu_att_listView).getVisibility());
        // On the same day, 1 of 4 staff is late.
        assertEquals("1/4", text(attendance, R.id.staff_late_count));
        ListView late = (ListView) attendance.findViewById(R.id.staff_late_listView);
        assertEquals("Pooja Sawant", text(row(late, 0), R.id.fees_row_name));
        assertEquals("09:40", text(row(late, 0), R.id.fees_row_value));
    }

    /** The fee dashboard of the school at the position, through its PIN: the one held, else one set now. */
    private static Activity openFees(int position) throws Exception {
        Activity pin = openFromDrawer(openSchool(position), "FA");
        // A hidden forgotTV is taken to mean no PIN is held, so one is set as 2468 with a question
        // and answer.
        if (pin.findViewById(R.id.forgotTV).getVisibility() != View.VISIBLE) {
            return setPin(pin, "2468", "Favourite colour?", "Green");
        }
        // Position p pairs with sch_id p + 1, so position 0 types school 1's PIN.
        typePin(pin, heldPin(String.valueOf(position + 1)));
        return follow(pin);
    }

    private static String heldPin(String schId) throws Exception {
        // Reads the PIN held on the server for INST-1001 and the given school.
        return SchoolServer.str(server().find("st_pins", "no PIN", "inst_key", "INST-1001", "sch_id", schId), "pin");
    }

    /** Types the PIN, types it again, answers the security question and sends. */
    private static Activity setPin(Activity pin, String code, String question, String answer) throws Exception {
        typePin(pin, code);
        // The first entry opens the re-enter screen, which is handed to confirmPin.
        return confirmPin(follow(pin), code, question, answer);
    }

    /** Types the PIN again on the re-enter screen, answers the security question and sends. */
    private static Activity confirmPin(Activity again, String code, String question, String answer) throws Exception {
        typePin(again, code);
        Activity security = follow(again);
        ((EditText) security.findViewById(R.id.enterQuestion)).setText(question);
        ((EditText) security.findViewById(R.id.enterAnswer)).setText(answer);
        ((EditText) security.findViewById(R.id.reEnterAnswer)).setText(answer);
        // The answer has been typed into both answer boxes before Go is tapped.
        security.findViewById(R.id.goButton).performClick();
        return follow(security);
    }

    /**
     * Puts one character in each of the four boxes; the PIN needs at least four characters, or
     * substring throws.
     */
    private static void typePin(Activity screen, String pin) {
        int[] boxes = {R.id.pass1, R.id.pass2, R.id.pass3, R.id.pass4};
        for (int i = 0; i < boxes.length; i++) {
            ((EditText) screen.findViewById(boxes[i])).setText(pin.substring(i, i + 1));
        }
    }

    /** Taps the date and picks the day (month 1-12) in the picker, then waits for the reply. */
    private static void chooseDate(Activity screen, int year, int month, int day) throws Exception {
        // Opens the picker from the screen's date view, and pickDate sets the day in it.
        screen.findViewById(R.id.date).performClick();
        pickDate(year, month, day);
        settle();
    }

    /** Waits until the screen's loading dialog has gone, that is its reply has come. */
    private static void settle() throws Exception {
        waitFor(() -> {
            // Only the most recently created dialog is checked, so any dialog left showing, an
            // alert included, keeps this waiting.
            Dialog latest = ShadowDialog.getLatestDialog();
            return latest == null || !latest.isShowing();
        });
    }

    private static JsonObject lastRequest(String apiName) {
        // Searches from the newest end, so the latest matching request wins; if none matches, an
        // AssertionError is thrown.
        for (int i = server().requests.size() - 1; i >= 0; i--) {
            if (apiName.equals(SchoolServer.str(server().requests.get(i), "api_name"))) {
                return server().requests.get(i);
            }
        }
        throw new AssertionError("no " + apiName);
    }

    /** The item rows (not the day headers) read name, amount, name, amount... */
    private static void assertRows(ListView list, String... nameAmounts) {
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = row(list, i);
            // Day headers lack fees_row_name, so only item rows are collected.
            if (row.findViewById(R.id.fees_row_name) != null) {
                shown.append(text(row, R.id.fees_row_name)).append('|').append(text(row, R.id.fees_row_value)).append('|');
            }
        }
        // Each pair becomes name|amount|, so ("Cash", "₹ 12000") must read "Cash|₹ 12000|". The
        // order and number of rows must match exactly.
        assertEquals(String.join("|", nameAmounts) + "|", shown.toString());
    }

    private static String alertMessage() throws Exception {
        // Takes any dialog that is showing and reads its message.
        return shadowOf(shownDialog(dialog -> true)).getMessage().toString();
    }

    /** Taps OK on the alert on screen, and lets its dismissal run. */
    private static void pressOk() throws Exception {
        shownDialog(dialog -> true).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the work that follows the dismissal, which empties the PIN
        // boxes.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View row(ListView list, int position) {
        // getView with no view to reuse builds a fresh row for the position without laying the
        // list out.
        return list.getAdapter().getView(position, null, list);
    }

}
