/*
 * Keeps the app's small persisted values, such as keys, the phone number, flags and cached text,
 * in the default SharedPreferences through static setter and getter pairs. setUpDefaults must run
 * first to fill the shared static store. Until then every setter does nothing and every getter
 * returns its fallback: null for most strings, "" for the fee and timetable flags, false for
 * booleans and 0 for the version. Each setter opens an editor, writes one key and commits. Each
 * getter reads that same key with its own default.
 */
package com.lorveno.app;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Static accessors for the values the app keeps in the default shared preferences
 */
public class NeverSkipSchoolPreferences
{
    /**
     * Single store shared by every method here; it stays null until setUpDefaults runs, which is
     * why each method checks it first.
     */
    private static SharedPreferences sharedPreferences;

    /**
     * These strings are the names the values are saved under; renaming one leaves earlier saved
     * values under the old name, unread.
     */
    public static final String INSTALLATION_KEY = "inst_key";
    public static final String MOBILE_NO = "mobile_no";
    private static final String ACTIVATION_STATUS = "activation_status";
    private static final String EXAMRESULT="examresult";

    public static final String CT_ACTIVATION_STATUS = "ct_activation_status";

    public static final String TRACK_REF = "track_ref";

    private static final String SCHOOLLIST="schoollist";

    private static final String REGISTRATION_VERSION="reg_version";

    private static final String REGISTRATION_ID="reg_id";

    private static final String ABSENTLATE="absentlate";
    private static final String SPECIMSG="specificmsg";
    private static final String FEESTATUS="feestatus";
    private static final String FEESFLAG="feesflag";
    private static final String TTFLAG="ttreloadflag";
    private static final String HOMEMENU="homemenu";
    private static final String PUSHNOTIFYDATA="notifydata";

    private static final String LANGUAGE_CODE="lang_code";
    private static final String LANGUAGE_STATUS="lang_status";

    private static final String SCHOOL_LIST_FLAG="sch_list_flag";



    /**
     * Method to initialize sharedPreferences..
     * @param context context used to get the default shared preferences
     */
    public static void setUpDefaults(Context context){
        // Called from the application's onCreate; a later call replaces the store with the default
        // preferences of the given context.
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
    }


    /**
     * Method to store installationKey..
     * @param installationKey take installationKey
     */
    public static void setInstallationKey(String installationKey) {
        // The null check turns a write before setup into a silent no-op instead of a
        // NullPointerException.
        if (sharedPreferences != null) {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            // Passing null as the value removes the key, so the getter then falls back to its
            // default.
            editor.putString(INSTALLATION_KEY, installationKey);
            // commit writes synchronously on the calling thread, so the value is persisted when
            // this returns; its boolean result is not checked.
            editor.commit();
        }
    }


    /**
     * Method to give us intallationkey when we require installationKey..
     * @return give us installationKey
     */
    public static String getInstallationKey() {
        // Returns "" when nothing has been saved but null before setup, so callers see two
        // different empty results.
        return sharedPreferences != null ? sharedPreferences.getString(INSTALLATION_KEY, "") : null;
    }


    /**
     * Method to store MobileNo..
     * @param mobileNumber take mobileNumber
     */
    public static void setMobileNo(String mobileNumber) {
        if (sharedPreferences != null) {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString(MOBILE_NO, mobileNumber);
            editor.commit();
        }
    }


    /**
     * Method to give us mobile_no when we require mobile_no
     * @return give us mobile_no
     */
    public static String getMobileNo() {
        return sharedPreferences != null ? sharedPreferences.getString(MOBILE_NO, "") : null;
    }


    /**
     * Method to initialize activation status weather user is activated or not
     * @param status true or false
     */
    public static void setActivationStatus(boolean status) {
        if (sharedPreferences != null) {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            // Stored as a boolean, so this key must only be read with getBoolean; getString on it
            // would throw ClassCastException.
            editor.putBoolean(ACTIVATION_STATUS, status);
            editor.commit();
        }
    }






    public static boolean isAppActivated() {
        // A missing key and an unset store both read as false, so "never activated" and "not set
        // up" cannot be told apart.
        return sharedPreferences != null ? sharedPreferences.getBoolean(ACTIVATION_STATUS, false) : false;
    }


    public static void setSchoolList(String status)
    {
        if (sharedPreferences != null) {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            // The parameter named status holds the text saved under SCHOOLLIST.
            editor.putString(SCHOOLLIST, status);
            editor.commit();
        }
    }

    public static String getSchoolList() {
        return sharedPreferences != null ? sharedPreferences.getString(SCHOOLLIST, "") : null;
    }


    public static void setAbsentlate(String absentlate)
    {
        if (sharedPreferences != null) {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            // Overwrites any earlier value for this key; only the latest string is kept.
            editor.putString(ABSENTLATE, absentlate);
            editor.commit();
        }
    }

    public static String getAbsentlate() {
        return sharedPreferences != null ? sharedPreferences.getString(ABSENTLATE, "") : null;
    }



    public static void setExamresult(String exam)
    {
        if (sharedPreferences != null) {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString(EXAMRESULT, exam);
            editor.commit();
        }
    }

    public static String getExamresult() {
        // Same fallbacks as the other string getters: "" if never saved, null before setup.
        return sharedPreferences != null ? sharedPreferences.getString(EXAMRESULT, "") : null;
    }


    public static void setSpecimsg(String Specimsg)
    {
        if (sharedPreferences != null) {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString(SPECIMSG, Specimsg);
            editor.commit();
        }
    }

    public static String getSpecimsg() {
        return sharedPreferences != null ? sharedPreferences.getString(SPECIMSG, "") : null;
    }

    public static void setFeestatus(String feestatus)
    {
        if (sharedPreferences != null) {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString(FEESTATUS, feestatus);
            // A single value per key, so each call replaces the fee status saved before.
            editor.commit();
        }
    }

    public static String getFeestatus() {
        return sharedPreferences != null ? sharedPreferences.getString(FEESTATUS, "") : null;
    }


    public static void setRegistrationId(String regid)
    {
        if (sharedPreferences != null) {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            // Stored as a string, separately from the int version under REGISTRATION_VERSION; the
            // two are updated by separate calls and can disagree.
            editor.putString(REGISTRATION_ID, regid);
            editor.commit();
        }
    }

    public static String getRegistrationId() {
        return sharedPreferences != null ? sharedPreferences.getString(REGISTRATION_ID, "") : null;
    }


    public static void setRegistrationVersion(int version)
    {
        if (sharedPreferences != null) {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            // Stored as an int, so getRegistrationVersion uses getInt; reading this key with
            // getString would throw ClassCastException.
            editor.putInt(REGISTRATION_VERSION, version);
            editor.commit();
        }
    }

    public static int getRegistrationVersion() {
        // Returns 0 both when nothing was stored and before setup, so a stored 0 looks the same as
        // no value.
        return sharedPreferences != null ? sharedPreferences.getInt(REGISTRATION_VERSION, 0) : 0;
    }

    public static void setFeeFlagStatus(String flag)
    {
        if (sharedPreferences != null) {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString(FEESFLAG, flag);
            editor.commit();
        }
    }

    public static String getFeeFlagStatus() {
        // Unlike most string getters, a missing value reads as "0" and an unset store as "" rather
        // than null; after setup on a fresh install this returns "0".
        return sharedPreferences != null ? sharedPreferences.getString(FEESFLAG, "0") : "";
    }

    public static void setTTReloadFlag(String flag)
    {
        if (sharedPreferences != null) {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString(TTFLAG, flag);
            editor.commit();
        }
    }

    public static String getTTReloadFlag() {
        // Same defaults as the fee flag: "0" when never set after setup, "" before setup.
        return sharedPreferences != null ? sharedPreferences.getString(TTFLAG, "0") : "";
    }


    public static void setHomeMenu(String hmenu)
    {
        if (sharedPreferences != null) {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString(HOMEMENU, hmenu);
            editor.commit();
        }
    }

    public static String getHomeMenu() {
        // Returns the stored menu string unchanged; any parsing of it is left to the caller.
        return sharedPreferences != null ? sharedPreferences.getString(HOMEMENU, "") : null;
    }



    public static void setTrackRef(String trackRefId) {
        if (sharedPreferences != null) {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            // Saved under the public key TRACK_REF, which other code can also read directly from
            // the default preferences.
            editor.putString(TRACK_REF, trackRefId);
            editor.commit();
        }
    }

    public static String getTrackRef() {
        return sharedPreferences != null ? sharedPreferences.getString(TRACK_REF, "") : null;
    }

    public static void setCleverTapUserStatus(boolean status) {
        if (sharedPreferences != null) {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            // Kept under CT_ACTIVATION_STATUS, apart from ACTIVATION_STATUS, so the two activation
            // flags change independently.
            editor.putBoolean(CT_ACTIVATION_STATUS, status);
            editor.commit();
        }
    }

    public static boolean isCleverTapUserActivated() {
        // Reads false before setup and when never saved.
        return sharedPreferences != null ? sharedPreferences.getBoolean(CT_ACTIVATION_STATUS, false) : false;
    }


    public static void setPushNotifyData(String filePath) {
        if (sharedPreferences != null) {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            // The string is stored exactly as passed; nothing here checks what it refers to.
            editor.putString(PUSHNOTIFYDATA, filePath);
            editor.commit();
        }
    }

    public static String getPushNotifyData() {
        return sharedPreferences != null ? sharedPreferences.getString(PUSHNOTIFYDATA, "") : null;
    }

    public static void setLanguageCode(String langauge) {
        if (sharedPreferences != null) {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            // Saved as a string; a blank code and a never-saved code both read back as "".
            editor.putString( LANGUAGE_CODE, langauge);
            editor.commit();
        }
    }

    public static String getLanguageCode() {
        // Before setup this returns null, after setup "" until a code is saved.
        return sharedPreferences != null ? sharedPreferences.getString( LANGUAGE_CODE, "") : null;
    }


    public static void setSchoolListFlag(String SchoolListFlag) {
        if (sharedPreferences != null) {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            // Stored as a string flag, like the fee and timetable flags, but its getter defaults
            // to "".
            editor.putString( SCHOOL_LIST_FLAG, SchoolListFlag);
            editor.commit();
        }
    }

    public static String getSchoolListFlag() {
        // Defaults to "" rather than "0", so a check against "0" is false on a fresh install.
        return sharedPreferences != null ? sharedPreferences.getString( SCHOOL_LIST_FLAG, "") : null;
    }


    public static void setLanguageStatus(boolean status) {
        if (sharedPreferences != null) {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            // Kept as a separate boolean key from LANGUAGE_CODE; setting one does not change the
            // other.
            editor.putBoolean(LANGUAGE_STATUS, status);
            editor.commit();
        }
    }

    public static boolean getLanguageStatus() {
        // Both an unset store and a never-saved key read as false.
        return sharedPreferences != null ? sharedPreferences.getBoolean(LANGUAGE_STATUS, false) : false;
    }

}
