/*
 * Drives the app's way in through Robolectric screens, checked against the records that server()
 * exposes. A new install types a number, reads its activation code back from the server's
 * registrations and activates. The splash screen routes by the installation key and activation
 * status stored in NeverSkipSchoolPreferences, which several tests seed before launching so that a
 * chosen branch runs. Each step types into fields by id, clicks, moves on with follow, and polls
 * with waitFor wherever the result shows up later. SCREENS maps each menu code to the class-name
 * ending that the home and drawer checks expect.
 */
package com.lorveno;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lorveno.activities.FeeDashBoardActivity;
import com.lorveno.activities.HomeActivity;
import com.lorveno.activities.NoticeboardActivity;
import com.lorveno.activities.SchoolListActivity;
import com.lorveno.activities.SetSecurityQuestionActivity;
import com.lorveno.activities.SplashActivity;
import com.lorveno.activities.WelcomeActivity;
import com.lorveno.app.NeverSkipSchoolPreferences;
import com.lorveno.model.homestatus.HomeStatusListData;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

import server.SchoolServer;

/** The way in: start, registration and activation, school list, language, PIN, home and the drawer. */
public class StartTest extends AppTest {

    /**
     * The screen each menu code opens (Navigator), by its name's end: the fee entry opens the PIN
     * gate, PassCodeActivity or (once a reset was asked) ResetPassCodeActivity.
     */
    private static final Map<String, String> SCREENS = new HashMap<>();

    static {
        // Codes and class-name endings alternate, so keys sit at even indexes and values at odd
        // ones; the array must keep an even length or pairs[i + 1] runs past its end. A code with
        // no entry here gives null, and endsWith(null) throws, so every code that a home or drawer
        // check clicks without exempting it needs an entry.
        String[] pairs = {"DN", "DailyNoticeActivity", "CR", "ClassRoomStudListActivity", "CL", "CalendarActivity",
                "CD", "ContactDirectoryActivity", "LN", "LoungeActivity", "TP", "TransportLiveViewActivity",
                "FA", "PassCodeActivity", "AD", "AdmissionActivity", "AT", "AttendanceActivity",
                "SS", "SchoolStrengthActivity", "TT", "TimetableActivity", "TI", "FinancialActivity",
                "NT", "NotificationActivity", "DR", "DocumentListSuperActivity", "FB", "FeedBackListActivity",
                "SR", "StaffrooomActivity"};
        // Steps by two so that each pass reads one code and the ending that follows it.
        for (int i = 0; i < pairs.length; i += 2) {
            SCREENS.put(pairs[i], pairs[i + 1]);
        }
    }

    /** The activation code the server issued to the number, while it keeps one. */
    private static String issuedCode(String mobile) {
        // Scans the st_registrations array in order and returns the first record whose mobile_no
        // matches, so a number registered twice yields its earliest code.
        for (JsonElement e : server().data.getAsJsonArray("st_registrations")) {
            if (SchoolServer.str(e.getAsJsonObject(), "mobile_no").equals(mobile)) {
                return SchoolServer.str(e.getAsJsonObject(), "act_code");
            }
        }
        // Null means the server holds no registration for the number, and that null is then typed
        // into the activation field as is.
        return null;
    }

    /**
     * The id must name an EditText; any other view fails the cast.
     */
    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /**
     * Puts one digit in each of the four boxes, in order: "1357" gives 1, 3, 5 and 7. The PIN must
     * have at least four characters or substring throws. The tests call follow right after the
     * fourth box with no button click.
     */
    private static void typePin(Activity screen, String pin) {
        int[] boxes = {R.id.pass1, R.id.pass2, R.id.pass3, R.id.pass4};
        for (int i = 0; i < boxes.length; i++) {
            type(screen, boxes[i], pin.substring(i, i + 1));
        }
    }

    /** The view laid out after the given one in its parent (buttons the layouts give no id). */
    private static View next(View view) {
        // Relies on the view's parent being a ViewGroup, which is true for any view inside a
        // layout.
        ViewGroup parent = (ViewGroup) view.getParent();
        // When the view is its parent's last child, the index is out of range and getChildAt
        // returns null.
        return parent.getChildAt(parent.indexOfChild(view) + 1);
    }

    private static void waitForAlert(String message) throws Exception {
        // The message is the receiver of equals, so while no alert is shown (alert() null) the
        // condition is simply false and the wait goes on.
        waitFor(() -> message.equals(alert()));
    }

    private static void waitForToast(String text) throws Exception {
        // Compares against the latest toast only, so an older toast with the same text does not
        // count once a newer one has replaced it.
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The PIN record the server keeps for the installation stored on this device and the school. */
    private static JsonObject pinRecord(String schoolId) {
        // where takes field and value pairs and all of them must match; get(0) takes the first
        // match and throws when the installation has no PIN for the school.
        return server().where("st_pins", "inst_key", NeverSkipSchoolPreferences.getInstallationKey(),
                "sch_id", schoolId).get(0).getAsJsonObject();
    }

    /** A new install registers a number known to school 1 only and activates: it lands on that notice board. */
    private static Activity activateNewInstall() throws Exception {
        // With no installation key stored yet, the splash screen leads to the welcome screen.
        Activity welcome = follow(launch(SplashActivity.class, null));
        // The country code and the number go into separate fields.
        type(welcome, R.id.countryDataET, "91");
        type(welcome, R.id.enterDataET, "9800000002");
        welcome.findViewById(R.id.submitButton).performClick();
        Activity activation = follow(welcome);
        // The code is read from the server's records instead of being written into the test, so
        // the test does not depend on how codes are made.
        type(activation, R.id.enterDataET, issuedCode("9800000002"));
        activation.findViewById(R.id.submitButton).performClick();
        // Returns the screen reached after activation; the callers expect the notice board of the
        // only school that knows the number.
        return follow(activation);
    }

    @Test
    public void activationStoresTheKeyAndTheNextStartOpensTheOnlySchool() throws Exception {
        // Activation must both store the key locally and create an installation record on the
        // server.
        Activity board = activateNewInstall();
        assertTrue(board instanceof NoticeboardActivity);
        assertEquals("1", board.getIntent().getStringExtra("school_id"));
        // The installation record is looked up by the key now held in the preferences, which
        // proves the stored key matches what the server issued.
        JsonObject inst = server().where("installations", "inst_key", NeverSkipSchoolPreferences.getInstallationKey())
                .get(0).getAsJsonObject();
        assertEquals("9800000002", SchoolServer.str(inst, "mobile_no"));
        // The device's registration id must be sent along and kept with the installation.
        assertEquals(NeverSkipSchoolPreferences.getRegistrationId(), SchoolServer.str(inst, "reg_id"));

        // A second launch on the same preferences skips registration and opens the single school's
        // board directly.
        Activity next = follow(launch(SplashActivity.class, null));
        assertTrue(next instanceof NoticeboardActivity);
        assertEquals("1", next.getIntent().getStringExtra("school_id"));
    }

    @Test
    public void registrationAndActivationRefuseMissingOrWrongInput() throws Exception {
        Activity welcome = follow(launch(SplashActivity.class, null));
        // With both fields empty, the refusal is checked at once without waitFor, so it is raised
        // before any request.
        welcome.findViewById(R.id.submitButton).performClick();
        assertEquals(welcome.getString(R.string.missing_phone_no_message), alert());
        // A number that no school knows is refused by the server, so this alert is waited for.
        type(welcome, R.id.enterDataET, "9800000099");
        welcome.findViewById(R.id.submitButton).performClick();
        waitForAlert("This number is not registered with any school");

        type(welcome, R.id.enterDataET, "9800000001");
        welcome.findViewById(R.id.submitButton).performClick();
        Activity activation = follow(welcome);
        // The activation screen reuses the layout but hides the country code field.
        assertEquals(View.GONE, activation.findViewById(R.id.countryDataET).getVisibility());
        activation.findViewById(R.id.resentSmsTV).performClick();
        waitForToast(activation.getString(R.string.activation_code_resent));
        // The resend must reach the server as the most recent request, read from the end of the
        // request list.
        assertEquals("resendActivation", SchoolServer.str(server().requests.get(server().requests.size() - 1), "api_name"));
        activation.findViewById(R.id.submitButton).performClick();
        // An empty code is refused at once, like the empty number above.
        assertEquals(activation.getString(R.string.missing_acess_code_message), alert());
        type(activation, R.id.enterDataET, "000000");
        activation.findViewById(R.id.submitButton).performClick();
        // A wrong code is refused by the server, and then no installation key may be stored.
        waitForAlert("The activation code is not valid");
        assertEquals("", NeverSkipSchoolPreferences.getInstallationKey());
    }

    @Test
    public void startRoutesByTheStoredInstallation() throws Exception {
        // A key with no activation status recorded still sends the user to the welcome screen to
        // register.
        NeverSkipSchoolPreferences.setInstallationKey("INST-1001");
        assertTrue(follow(launch(SplashActivity.class, null)) instanceof WelcomeActivity);

        // Once the key is marked active, the start screen opens the school list instead.
        NeverSkipSchoolPreferences.setActivationStatus(true);
        assertTrue(follow(launch(SplashActivity.class, null)) instanceof SchoolListActivity);

        // A key the server does not know produces a toast and leaves the splash screen where it
        // is.
        NeverSkipSchoolPreferences.setInstallationKey("INST-0000");
        Activity splash = launch(SplashActivity.class, null);
        waitForToast("Invalid installation key");
        // getNextStartedActivity returns null because nothing was started after the refused key.
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void schoolListSearchesAndOpensTheTappedSchool() throws Exception {
        NeverSkipSchoolPreferences.setInstallationKey("INST-1001");
        NeverSkipSchoolPreferences.setActivationStatus(true);
        Activity schools = follow(launch(SplashActivity.class, null));
        RecyclerView list = (RecyclerView) schools.findViewById(R.id.schoolLV);
        // The list fills from the server later, so the test waits for both schools.
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        type(schools, R.id.schoolSearchET, "nashik");
        // Filtering is checked right after typing with no wait, so it runs on the rows already
        // loaded.
        assertEquals(1, list.getAdapter().getItemCount());
        // The clear button must bring back the full list.
        schools.findViewById(R.id.clearMessage).performClick();
        assertEquals(2, list.getAdapter().getItemCount());

        type(schools, R.id.schoolSearchET, "river");
        // The RecyclerView must be measured and laid out before findViewHolderForAdapterPosition
        // can return a bound row; before that it returns null.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Riverside High School", ((TextView) row.findViewById(R.id.schoolNameTV)).getText().toString());
        row.performClick();
        // Tapping a row opens that school's notice board, marked with schlist_flag "Y" to show it
        // came from the list.
        Activity board = follow(schools);
        assertTrue(board instanceof NoticeboardActivity);
        assertEquals("2", board.getIntent().getStringExtra("school_id"));
        assertEquals("Y", board.getIntent().getStringExtra("schlist_flag"));
    }

    @Test
    public void choosingALanguageStoresItAndAppliesItsTemplate() throws Exception {
        Activity board = openSchool(0);
        // The new-post icon only exists once the board's content is in place.
        waitFor(() -> board.findViewById(R.id.fragNb_newStory_ImageView) != null);
        board.findViewById(R.id.fragNb_newStory_ImageView).performClick();
        Activity compose = follow(board);
        // Waits until the language status in the preferences turns true before the attachment
        // screen is opened.
        waitFor(NeverSkipSchoolPreferences::getLanguageStatus);
        compose.findViewById(R.id.frag_post_Attachment_ImageButton).performClick();
        Activity attach = follow(compose);
        // The language entry has no id, so it is reached as the view laid out right after the
        // document entry.
        next(attach.findViewById(R.id.dialog_attachment_Doc_TextView)).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ViewGroup rows = (ViewGroup) dialog.findViewById(R.id.languageLL);
        // The dialog must list exactly two languages, the second being the one chosen next.
        assertEquals(2, rows.getChildCount());
        assertEquals("Marathi", ((TextView) rows.getChildAt(1).findViewById(R.id.languageTV)).getText().toString());
        rows.getChildAt(1).performClick();

        // Choosing the second language stores its code and finishes the attachment screen.
        assertEquals("T2", NeverSkipSchoolPreferences.getLanguageCode());
        assertTrue(attach.isFinishing());
        // Hands the attachment screen's result back to the compose screen by hand, since the
        // compose screen only sees the result through this call.
        shadowOf(compose).receiveResult(attach.getIntent(), shadowOf(attach).getResultCode(), shadowOf(attach).getResultIntent());
        // The chosen language's template must fill the opening text of the post.
        assertEquals("Priya palak,", text(compose, R.id.cont_before));
    }

    @Test
    public void pinIsSetCheckedAndReset() throws Exception {
        Activity board = activateNewInstall();
        Activity pin = openFromDrawer(board, "FA");
        // With no PIN set yet, the forgot link stays hidden.
        assertEquals(View.GONE, pin.findViewById(R.id.forgotTV).getVisibility());
        // The first four digits lead to a screen that asks for the same PIN again.
        typePin(pin, "1357");
        Activity again = follow(pin);
        typePin(again, "1357");
        Activity question = follow(again);
        assertTrue(question instanceof SetSecurityQuestionActivity);
        type(question, R.id.enterQuestion, "Colour of the first bus?");
        type(question, R.id.enterAnswer, "Teal");
        type(question, R.id.reEnterAnswer, "Teal");
        question.findViewById(R.id.goButton).performClick();
        // A confirmed PIN plus a security question opens the fee dashboard.
        assertTrue(follow(question) instanceof FeeDashBoardActivity);
        // The server keeps the new PIN for this installation and school 1.
        assertEquals("1357", SchoolServer.str(pinRecord("1"), "pin"));

        Activity check = openFromDrawer(board, "FA");
        // A wrong PIN is refused by the server, which shows an alert.
        typePin(check, "0000");
        waitForAlert("You have entered a wrong pin");
        check.findViewById(R.id.forgotTV).performClick();
        Activity reset = follow(check);
        waitFor(() -> text(reset, R.id.securityQuestion).equals("Colour of the first bus?"));
        // The reset button has no id; it is the view laid out after the new-code field.
        View go = next(reset.findViewById(R.id.enterCode));
        go.performClick();
        // With the answer and code both empty, the refusal is shown at once as a toast.
        assertEquals(reset.getString(R.string.empty_fields), ShadowToast.getTextOfLatestToast());
        type(reset, R.id.answer, "Grey");
        // Three digits are too short: the length rule is checked before any request.
        type(reset, R.id.enterCode, "246");
        go.performClick();
        assertEquals(reset.getString(R.string.pass_code_length), ShadowToast.getTextOfLatestToast());
        type(reset, R.id.enterCode, "2468");
        go.performClick();
        // A wrong answer is only refused by the server, so this is waited for.
        waitForAlert("The answer to the security question is not correct");
        // The stored answer is capitalised, yet the lower-case answer is accepted here.
        type(reset, R.id.answer, "teal");
        go.performClick();
        assertTrue(follow(reset) instanceof FeeDashBoardActivity);
        // The reset replaces the stored PIN with the new one.
        assertEquals("2468", SchoolServer.str(pinRecord("1"), "pin"));

        Activity recheck = openFromDrawer(board, "FA");
        // The reset PIN then opens the dashboard directly.
        typePin(recheck, "2468");
        assertTrue(follow(recheck) instanceof FeeDashBoardActivity);
    }

    @Test
    public void newPinRefusesMismatchesAndMissingAnswers() throws Exception {
        Activity board = activateNewInstall();
        // Each pass through the fee entry starts the new-PIN flow again, because nothing was saved
        // in between.
        Activity pin = openFromDrawer(board, "FA");
        typePin(pin, "1357");
        Activity again = follow(pin);
        typePin(again, "7531");
        // A second PIN that differs is refused at once and no screen follows.
        assertEquals("Passcode Mismatch", alert());
        assertNull(shadowOf(again).getNextStartedActivity());

        pin = openFromDrawer(board, "FA");
        typePin(pin, "1357");
        again = follow(pin);
        typePin(again, "1357");
        Activity question = follow(again);
        type(question, R.id.enterQuestion, "Colour of the first bus?");
        question.findViewById(R.id.goButton).performClick();
        // A question with no answer is refused by a toast before anything is sent.
        assertEquals(question.getString(R.string.security_question_missing), ShadowToast.getTextOfLatestToast());
        type(question, R.id.enterAnswer, "Teal");
        type(question, R.id.reEnterAnswer, "Blue");
        question.findViewById(R.id.goButton).performClick();
        // Two answers that differ are refused the same way.
        assertEquals(question.getString(R.string.mis_match), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(question).getNextStartedActivity());
        // None of the refused attempts may leave a PIN record for this installation.
        assertEquals(0, server().where("st_pins", "inst_key", NeverSkipSchoolPreferences.getInstallationKey()).size());
    }

    @Test
    public void homeShowsTheMenuWithCountsAndEachTileOpensItsScreen() throws Exception {
        // Home is launched directly with its extras, so only the installation key is seeded and
        // the splash routing is skipped.
        NeverSkipSchoolPreferences.setInstallationKey("INST-1001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class)
                .putExtra("school_id", "1").putExtra("school_name", "").putExtra("schlist_flag", "Y");
        HomeActivity home = launch(HomeActivity.class, intent);
        ListView tiles = home.homeListView;
        // The tiles appear after the menu reply arrives, so the test waits for the adapter.
        waitFor(() -> tiles.getAdapter() != null);
        assertEquals("Green Valley School", text(home, R.id.messageListToolBarTitle));
        // One tile per menu row the server holds for school 1.
        assertEquals(server().where("st_menu", "sch_id", "1").size(), tiles.getAdapter().getCount());
        for (int i = 0; i < tiles.getAdapter().getCount(); i++) {
            String code = ((HomeStatusListData) tiles.getAdapter().getItem(i)).getMen_code();
            // getView with no recycled view builds a fresh tile, so each tile is bound only from
            // its own item.
            View tile = tiles.getAdapter().getView(i, null, tiles);
            if (code.equals("CD")) {
                // The contact directory tile must show its count in the top-right corner.
                assertEquals("86", ((TextView) tile.findViewById(R.id.rightTopTV)).getText().toString());
            }
            // Passes the position as the item id too, since the handler is given both.
            tiles.performItemClick(tile, i, i);
            // getNextStartedActivity takes the started intents off the queue one at a time, so
            // reading it right after each click pairs each intent with its tile.
            Intent opened = shadowOf(home).getNextStartedActivity();
            // These codes start nothing from home; every other code must open the screen SCREENS
            // maps it to and pass school_id along.
            if (code.matches("WS|TI|NT|DR|FB")) {
                assertNull(code, opened);
            } else {
                assertTrue(code, opened.getComponent().getClassName().endsWith(SCREENS.get(code)));
                assertEquals("1", opened.getStringExtra("school_id"));
            }
        }

        // new Intent(intent) keeps the other extras and only replaces school_id with a school that
        // this installation is not linked to.
        launch(HomeActivity.class, new Intent(intent).putExtra("school_id", "3"));
        waitForToast("This school is not linked to your installation");
    }

    @Test
    public void aRecycledDrawerRowShowsItsOwnMenuIcon() throws Exception {
        ListView drawer = (ListView) openSchool(1).findViewById(R.id.act_dashboard_DrawerItemList_ListView);
        // The drawer is filled after a reply, so the test waits for rows.
        waitFor(() -> drawer.getAdapter() != null && drawer.getAdapter().getCount() > 0);
        Map<String, Integer> rows = new HashMap<>();
        for (int i = 0; i < drawer.getAdapter().getCount(); i++) {
            // Maps each menu code to its row position, so a code found twice keeps its last
            // position.
            rows.put(((HomeStatusListData) drawer.getAdapter().getItem(i)).getMen_code(), i);
        }
        // The staff-room row is built fresh and then given back as the recycled view for the
        // resources row.
        View staffRow = drawer.getAdapter().getView(rows.get("SR"), null, drawer);
        View resourcesRow = drawer.getAdapter().getView(rows.get("RS"), staffRow, drawer);
        ImageView icon = (ImageView) resourcesRow.findViewById(R.id.imageView);
        // The recycled row must show the resources icon, not the staff-room one it was built with.
        assertEquals(R.mipmap.resources, shadowOf(icon.getBackground()).getCreatedFromResId());
    }

    @Test
    public void drawerOnAFeatureScreenOpensEachOtherScreenAndClosesIt() throws Exception {
        for (String feature : new String[]{"CL", "DN", "TI"}) {
            // Each feature gets a freshly opened board, so the drawers being checked do not share
            // a screen.
            Activity screen = openFromDrawer(openSchool(0), feature);
            assertTrue(screen.getClass().getName().endsWith(SCREENS.get(feature)));
            ListView drawer = (ListView) screen.findViewById(R.id.act_dashboard_DrawerItemList_ListView);
            waitFor(() -> drawer.getAdapter() != null && drawer.getAdapter().getCount() > 0);
            for (int i = 0; i < drawer.getAdapter().getCount(); i++) {
                String code = ((HomeStatusListData) drawer.getAdapter().getItem(i)).getMen_code();
                // Drawer rows are clicked with freshly built views, as on the home screen.
                drawer.performItemClick(drawer.getAdapter().getView(i, null, drawer), i, i);
                Intent opened = shadowOf(screen).getNextStartedActivity();
                // The WS row opens nothing; every other row opens its mapped screen for school 1
                // and finishes the feature screen.
                if (code.equals("WS")) {
                    assertNull(opened);
                } else {
                    assertTrue(feature + " " + code, opened.getComponent().getClassName().endsWith(SCREENS.get(code)));
                    assertEquals("1", opened.getStringExtra("school_id"));
                    assertTrue(screen.isFinishing());
                }
            }
        }
    }
}
