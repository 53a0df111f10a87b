package com.lorveno;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import org.junit.After;
import org.junit.runner.RunWith;
import org.junit.runners.model.FrameworkMethod;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.time.Duration;
import java.util.Scanner;
import java.util.concurrent.Callable;
import java.util.function.Predicate;

import com.lorveno.activities.SplashActivity;
import com.lorveno.app.NeverSkipSchoolPreferences;
import com.lorveno.model.homestatus.HomeStatusListData;
import com.lorveno.utils.Utils;

import server.SchoolServer;

/**
 * Runs the app under Robolectric against the school server stand-in, which starts once for all
 * tests on 127.0.0.1:80 and :443 (the code's host names reach it through stubs/hosts).
 */
@RunWith(AppTest.Runner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class AppTest {

    /**
     * Starts the server once, outside the sandbox and before Robolectric's security provider is in
     * place (the JDK's TLS cannot start under it), and shares it (and Gson) with the sandbox.
     */
    public static class Runner extends RobolectricTestRunner {
        public static SchoolServer server;

        public Runner(Class<?> testClass) throws Exception {
            super(testClass);
            synchronized (Runner.class) {
                if (server == null) {
                    server = new SchoolServer(new File(System.getProperty("test.server.data")))
                            .start(80, 443, new File(System.getProperty("test.tls.keystore")));
                }
            }
        }

        @Override
        protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
            return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                    .doNotAcquireClass(Runner.class.getName()).doNotAcquirePackage("server")
                    .doNotAcquirePackage("com.google.gson").build();
        }
    }

    /** The app keeps its last alert in a static field, so each test closes it on its own looper. */
    @After
    public void closeAlert() {
        Utils.dismissAlertDialog();
    }

    /** The school server stand-in that the app talks to. */
    protected static SchoolServer server() {
        return Runner.server;
    }

    /** Runs the main looper until the condition holds (replies come back on it), 15 s at most. */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        if (!await(condition, 15000)) {
            throw new AssertionError("timed out waiting");
        }
    }

    /** Runs the main looper, moving its clock on with real time, until the condition holds. */
    protected static boolean await(Callable<Boolean> condition, long millis) throws Exception {
        long end = System.currentTimeMillis() + millis;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                return false;
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        return true;
    }

    /** Starts an activity as the host does: created, started, resumed and shown. */
    protected static <T extends Activity> T launch(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Waits until the activity starts another one, and launches that one. */
    protected static Activity follow(Activity from) throws Exception {
        Activity next = follow(from, 15000);
        if (next == null) {
            throw new AssertionError(from.getClass().getSimpleName() + " started no activity");
        }
        return next;
    }

    /** The activity that the given one starts within the time, launched; null when it starts none. */
    protected static Activity follow(final Activity from, long millis) throws Exception {
        final Intent[] next = new Intent[1];
        if (!await(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null, millis)) {
            return null;
        }
        return launch(Class.forName(next[0].getComponent().getClassName()).asSubclass(Activity.class), next[0]);
    }

    /**
     * The app's start for an activated install of this school's staff (INST-1001, two schools):
     * the splash asks for the school list, and a tap on the given school opens its notice board.
     */
    protected static Activity openSchool(int position) throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        NeverSkipSchoolPreferences.setInstallationKey("INST-1001");
        NeverSkipSchoolPreferences.setActivationStatus(true);
        Activity schools = follow(launch(SplashActivity.class, null));
        RecyclerView list = (RecyclerView) schools.findViewById(R.id.schoolLV);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > position);
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        return follow(schools);
    }

    /**
     * Taps the drawer entry with the given menu code (HomeStatusListData.getMen_code, e.g. "CL") on a
     * screen that has the drawer, and returns the screen it opens.
     */
    protected static Activity openFromDrawer(Activity screen, String menuCode) throws Exception {
        ListView drawer = (ListView) screen.findViewById(R.id.act_dashboard_DrawerItemList_ListView);
        waitFor(() -> drawer.getAdapter() != null && drawer.getAdapter().getCount() > 0);
        for (int i = 0; i < drawer.getAdapter().getCount(); i++) {
            if (menuCode.equals(((HomeStatusListData) drawer.getAdapter().getItem(i)).getMen_code())) {
                drawer.performItemClick(drawer.getAdapter().getView(i, null, drawer), i, i);
                return follow(screen);
            }
        }
        throw new AssertionError("no drawer entry " + menuCode);
    }

    /** The alert dialog on screen (a progress dialog aside) that the condition accepts, once it is up. */
    protected static AlertDialog shownDialog(Predicate<AlertDialog> accepts) throws Exception {
        AlertDialog[] found = new AlertDialog[1];
        waitFor(() -> {
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                if (dialog.isShowing() && dialog instanceof AlertDialog && !(dialog instanceof ProgressDialog)
                        && accepts.test((AlertDialog) dialog)) {
                    found[0] = (AlertDialog) dialog;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** Sets the date picker on screen to the day (month 1 to 12) and taps its OK button. */
    protected static void pickDate(int year, int month, int day) throws Exception {
        DatePickerDialog picker = (DatePickerDialog) shownDialog(dialog -> dialog instanceof DatePickerDialog);
        picker.updateDate(year, month - 1, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the item showing the text in the list of the dialog on screen. */
    protected static void chooseItem(String text) throws Exception {
        ListView list = shownDialog(dialog -> position(dialog.getListView(), text) >= 0).getListView();
        int i = position(list, text);
        list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int position(ListView list, String text) {
        for (int i = 0; list != null && i < list.getCount(); i++) {
            if (text.equals(String.valueOf(list.getItemAtPosition(i)))) {
                return i;
            }
        }
        return -1;
    }

    /** Whether the radio button with the id shows the picture as its button now. */
    protected static boolean showsPicture(Activity screen, int button, int picture) {
        Drawable shown = ((RadioButton) screen.findViewById(button)).getButtonDrawable().getCurrent();
        return ((BitmapDrawable) shown).getBitmap().sameAs(((BitmapDrawable) screen.getDrawable(picture)).getBitmap());
    }

    /** The type and the text that the address serves, as "type: text". */
    protected static String served(String address) throws Exception {
        URLConnection file = new URL(address).openConnection();
        return file.getContentType() + ": " + new Scanner(file.getInputStream(), "ISO-8859-1").useDelimiter("\\A").next();
    }

    /** The text of the TextView with the id on the screen. */
    protected static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The text of the TextView with the id in the view (a list row, a dialog's content). */
    protected static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** The message of the alert dialog showing, or null when none shows. */
    protected static String alert() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        return dialog == null || !dialog.isShowing() ? null : String.valueOf(shadowOf(dialog).getMessage());
    }

    /** Saves a PNG of the activity's window under target/screens. */
    protected static File screenshot(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File(System.getProperty("test.screens"));
        dir.mkdirs();
        File file = new File(dir, name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
