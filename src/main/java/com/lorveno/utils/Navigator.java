/*
 * Builds explicit intents for the school's feature screens and starts them from the given
 * activity. Every intent goes through schoolIntent, so each carries the "school_id" extra. The
 * methods then add only what their screen needs, such as the school name, a start month, a socket
 * URL or the school-list flag. startFeeActivity is the one method that branches: it reads the
 * stored fee flag from preferences and sends the user to a PIN reset or PIN entry screen rather
 * than straight to a fee screen.
 */
package com.lorveno.utils;

import android.app.Activity;
import android.content.Intent;

import com.lorveno.activities.AdmissionActivity;
import com.lorveno.activities.AttendanceActivity;
import com.lorveno.activities.CalendarActivity;
import com.lorveno.activities.ClassRoomStudListActivity;
import com.lorveno.activities.ContactDirectoryActivity;
import com.lorveno.activities.DailyNoticeActivity;
import com.lorveno.activities.DocumentListSuperActivity;
import com.lorveno.activities.FeedBackListActivity;
import com.lorveno.activities.FinancialActivity;
import com.lorveno.activities.LoungeActivity;
import com.lorveno.activities.NotificationActivity;
import com.lorveno.activities.PassCodeActivity;
import com.lorveno.activities.ResetPassCodeActivity;
import com.lorveno.activities.SchoolStrengthActivity;
import com.lorveno.activities.StaffrooomActivity;
import com.lorveno.activities.TimetableActivity;
import com.lorveno.activities.TimetableAssignDayActivity;
import com.lorveno.activities.TransportLiveViewActivity;
import com.lorveno.app.NeverSkipSchoolPreferences;

/**
 * Opens the feature screens of the drawer menu for a school, with the extras each screen reads.
 * The calling screen finishes itself.
 */
public class Navigator {

    /**
     * Common start of every intent here; the extra keys are plain strings, so each one must be
     * spelled the same way where the target screen reads it.
     */
    private static Intent schoolIntent(Activity activity, Class<?> screen, String schoolId) {
        Intent intent = new Intent(activity, screen);
        intent.putExtra("school_id", schoolId);
        return intent;
    }

    public static void startDailyNoticesActivity(Activity activity, String schoolId, String schoolName) {
        Intent intent = schoolIntent(activity, DailyNoticeActivity.class, schoolId);
        intent.putExtra("school_name", schoolName);
        activity.startActivity(intent);
    }

    /**
     * Besides the school name, the class room screen receives the start month as given, with no
     * check or formatting here.
     */
    public static void startClassRoomNoticesActivity(Activity activity, String schoolId, String schoolName, String startMonth) {
        Intent intent = schoolIntent(activity, ClassRoomStudListActivity.class, schoolId);
        intent.putExtra("school_name", schoolName);
        intent.putExtra("start_month", startMonth);
        activity.startActivity(intent);
    }

    /**
     * Same extras as the class room screen: school id, school name and start month.
     */
    public static void startStaffroomActivity(Activity activity, String schoolId, String schoolName, String startMonth) {
        Intent intent = schoolIntent(activity, StaffrooomActivity.class, schoolId);
        intent.putExtra("school_name", schoolName);
        intent.putExtra("start_month", startMonth);
        activity.startActivity(intent);
    }

    public static void startCalendarActivity(Activity activity, String schoolId, String schoolName) {
        Intent intent = schoolIntent(activity, CalendarActivity.class, schoolId);
        intent.putExtra("school_name", schoolName);
        activity.startActivity(intent);
    }

    public static void startContactDirectoryActivity(Activity activity, String schoolId, String schoolName) {
        Intent intent = schoolIntent(activity, ContactDirectoryActivity.class, schoolId);
        intent.putExtra("school_name", schoolName);
        activity.startActivity(intent);
    }

    public static void startLoungeActivity(Activity activity, String schoolId, String schoolName) {
        Intent intent = schoolIntent(activity, LoungeActivity.class, schoolId);
        intent.putExtra("school_name", schoolName);
        activity.startActivity(intent);
    }

    /**
     * The socket URL is passed through untouched for the live transport view.
     */
    public static void startTransportActivity(Activity activity, String schoolId, String schoolName, String socketUrl) {
        Intent intent = schoolIntent(activity, TransportLiveViewActivity.class, schoolId);
        intent.putExtra("school_name", schoolName);
        intent.putExtra("socket_url", socketUrl);
        activity.startActivity(intent);
    }

    /**
     * The fee screens sit behind the PIN: a stored fee flag "F" opens the PIN screen in its
     * first-time mode, "R" the PIN reset screen, anything else the PIN check.
     */
    public static void startFeeActivity(Activity activity, String schoolId, String schoolName, String showSchListFlag) {
        // Read on each call rather than cached, so the branch follows the flag's current stored
        // value; null is allowed and leads to the plain PIN check.
        String feeFlag = NeverSkipSchoolPreferences.getFeeFlagStatus();
        Intent intent;
        // Matching ignores case: "R" or "r" opens the reset screen, with "status" false.
        if (feeFlag != null && feeFlag.equalsIgnoreCase("R")) {
            intent = schoolIntent(activity, ResetPassCodeActivity.class, schoolId);
            intent.putExtra("status", false);
        } else {
            intent = schoolIntent(activity, PassCodeActivity.class, schoolId);
            // Example: flag "f" gives status true, while null, "" or "X" give status false, on the
            // same PassCodeActivity either way.
            intent.putExtra("status", feeFlag != null && feeFlag.equalsIgnoreCase("F"));
        }
        // Added after the branch so both PIN screens receive the school name and the school-list
        // flag alike.
        intent.putExtra("school_name", schoolName);
        intent.putExtra("schlist_flag", showSchListFlag);
        activity.startActivity(intent);
    }

    /**
     * The admission, attendance, school strength, assign timetable, financial, notification,
     * document and feedback screens get only the school id.
     */
    public static void startAdmissionActivity(Activity activity, String schoolId) {
        activity.startActivity(schoolIntent(activity, AdmissionActivity.class, schoolId));
    }

    public static void startAttendanceActivity(Activity activity, String schoolId) {
        activity.startActivity(schoolIntent(activity, AttendanceActivity.class, schoolId));
    }

    public static void startSchoolStrengthActivity(Activity activity, String schoolId) {
        activity.startActivity(schoolIntent(activity, SchoolStrengthActivity.class, schoolId));
    }

    public static void startTimetableActivity(Activity activity, String schoolId, String schoolName, String showSchListFlag) {
        Intent intent = schoolIntent(activity, TimetableActivity.class, schoolId);
        intent.putExtra("school_name", schoolName);
        intent.putExtra("schlist_flag", showSchListFlag);
        activity.startActivity(intent);
    }

    public static void loadAssignTimetable(Activity activity, String schoolId) {
        activity.startActivity(schoolIntent(activity, TimetableAssignDayActivity.class, schoolId));
    }

    public static void startFinancialActivity(Activity activity, String schoolId) {
        activity.startActivity(schoolIntent(activity, FinancialActivity.class, schoolId));
    }

    public static void startNotificationActivity(Activity activity, String schoolId) {
        activity.startActivity(schoolIntent(activity, NotificationActivity.class, schoolId));
    }

    public static void startDocumentActivity(Activity activity, String schoolId) {
        activity.startActivity(schoolIntent(activity, DocumentListSuperActivity.class, schoolId));
    }

    public static void startFeedbackActivity(Activity activity, String schoolId) {
        activity.startActivity(schoolIntent(activity, FeedBackListActivity.class, schoolId));
    }
}
