/*
 * Static helpers used across screens, with two static fields that hold the single progress dialog
 * and the single alert dialog. Each show method first dismisses the dialog of its kind that is
 * still held, so opening a new one replaces the old, and each dismiss method clears its field.
 * Date helpers convert between epoch millis and the yyyy-MM-dd server form or the dd-MM-yyyy
 * display form. File helpers resolve MIME types, saved copies under the app's external folder and
 * the paths behind picked Uris.
 */
package com.lorveno.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import com.lorveno.constants.ApiConstants;

import java.io.File;
import java.net.URLConnection;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Dialogs, toasts, keyboard, screen, date and file helpers shared by the screens. One progress
 * dialog and one alert dialog are kept at a time.
 */
public class Utils {

    private static final String SERVER_DATE = "yyyy-MM-dd";
    private static final String DISPLAY_DATE = "dd-MM-yyyy";
    /**
     * Set by showProgressDialog and set back to null after dismissal, so a later dismiss call does
     * nothing.
     */
    private static ProgressDialog progressDialog;
    private static AlertDialog alertDialog;

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Without the service or an active network the answer is false rather than an exception.
        NetworkInfo info = manager != null ? manager.getActiveNetworkInfo() : null;
        return info != null && info.isConnected();
    }

    public static void showProgressDialog(Context context, boolean cancelable, String message) {
        // Closing any earlier dialog first keeps a single progress dialog on screen at a time.
        dismissProgressDialog();
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(message);
        progressDialog.setCancelable(cancelable);
        progressDialog.show();
    }

    public static void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
        progressDialog = null;
    }

    public static void dismissProgressDialog(Context context) {
        dismissProgressDialog();
    }

    public static void showAlertDialog(Context context, String title, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        if (!TextUtils.isEmpty(title))
            builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        // Any held alert is dismissed and forgotten before the new one is stored, so
        // getAlertDialog returns the newest.
        dismissAlertDialog();
        alertDialog = builder.create();
        alertDialog.show();
    }

    public static void showOkDialogToDismiss(String title, String message, Context context) {
        showAlertDialog(context, title, message);
    }

    public static AlertDialog getAlertDialog() {
        return alertDialog;
    }

    public static void dismissAlertDialog() {
        try {
            if (alertDialog != null && alertDialog.isShowing())
                alertDialog.dismiss();
        } catch (IllegalArgumentException e) {
            // The alert's window was already removed with the activity that showed it.
        }
        alertDialog = null;
    }

    public static void makeToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void hideKeyboard(Context context) {
        if (!(context instanceof Activity))
            return;
        View view = ((Activity) context).getCurrentFocus();
        // With nothing focused, the decor view still supplies a window token, so the keyboard can
        // be hidden anyway.
        if (view == null)
            view = ((Activity) context).getWindow().getDecorView();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null)
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static int dpToPixels(int dp, Resources resources) {
        // The result is truncated: 15 dp at density 1.5 is 22.5 and becomes 22 pixels.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.getDisplayMetrics());
    }

    public static float getScreenDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }

    public static void setBackgroundImage(View view, Drawable drawable) {
        view.setBackground(drawable);
    }

    public static void activityNoneTranslate(Activity activity) {
        activity.overridePendingTransition(0, 0);
    }

    /**
     * Deletes the files in the app's cache folder.
     */
    public static void clearAppCache(Context context) {
        deleteContents(context.getCacheDir());
    }

    private static void deleteContents(File dir) {
        File[] files = dir != null ? dir.listFiles() : null;
        if (files == null)
            return;
        for (File file : files) {
            // Subfolders are emptied first because File.delete cannot remove a directory that
            // still has entries; failed deletes are not reported, and the cache folder itself
            // stays.
            if (file.isDirectory())
                deleteContents(file);
            file.delete();
        }
    }

    /** Server form, yyyy-MM-dd. */
    public static String getDateStringFromLongDate(long millis) {
        return new SimpleDateFormat(SERVER_DATE, Locale.US).format(new Date(millis));
    }

    /** Display form, dd-MM-yyyy. */
    public static String getDateStringFromLongDateInDDMMYYYYFOormat(long millis) {
        return new SimpleDateFormat(DISPLAY_DATE, Locale.US).format(new Date(millis));
    }

    /** Millis of a yyyy-MM-dd date; 0 when the text is no such date. */
    public static long getLongDateFromDateString(String date) {
        try {
            // A null text throws NullPointerException inside parse and also returns 0; parsing
            // uses the device time zone, so the millis mark local midnight.
            return new SimpleDateFormat(SERVER_DATE, Locale.US).parse(date).getTime();
        } catch (ParseException | NullPointerException e) {
            return 0;
        }
    }

    /** A yyyy-MM-dd date in display form (dd-MM-yyyy); other text is returned as it is. */
    public static String getDateStringFromStringFormat(String date) {
        try {
            Date parsed = new SimpleDateFormat(SERVER_DATE, Locale.US).parse(date);
            return new SimpleDateFormat(DISPLAY_DATE, Locale.US).format(parsed);
        } catch (ParseException | NullPointerException e) {
            // Text such as "tomorrow" fails to parse and is returned unchanged, and a null input
            // comes back as null.
            return date;
        }
    }

    public static long getStartOfDay(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        // Calendar uses the device's default time zone, so the day boundary is local midnight.
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    public static long getEndOfDay(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        // The last millisecond of the same local day, so a check from getStartOfDay up to and
        // including this value covers the whole day.
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        calendar.set(Calendar.MILLISECOND, 999);
        return calendar.getTimeInMillis();
    }

    /**
     * MIME type of a file from its extension, e.g. "video/mp4"; null when unknown.
     */
    public static String getFileType(String path) {
        if (path == null)
            return null;
        // Example: "My Video.MP4" loses its space, yields "MP4", is lowercased and maps to
        // "video/mp4"; when the map has no entry, URLConnection guesses from the raw name.
        String extension = MimeTypeMap.getFileExtensionFromUrl(path.replace(" ", ""));
        String type = null;
        if (!TextUtils.isEmpty(extension))
            type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase(Locale.US));
        if (type == null)
            type = URLConnection.guessContentTypeFromName(path);
        return type;
    }

    /**
     * The downloaded copy of a media URL in the app's folder, or null when it was not saved.
     */
    public static File isSavedInDrive(String url) {
        if (url == null)
            return null;
        // The file name is the URL's last path segment, e.g. "a.mp4" for a URL ending in
        // /media/a.mp4; a URL with no path segment is used whole as the name.
        File file = new File(new File(Environment.getExternalStorageDirectory(), ApiConstants.APP_NAME),
                Uri.parse(url).getLastPathSegment() != null ? Uri.parse(url).getLastPathSegment() : url);
        return file.isFile() ? file : null;
    }

    /**
     * True for a file that exists on the device and is not empty.
     */
    public static boolean isValidFile(String path) {
        if (path == null)
            return false;
        File file = new File(path);
        // A zero-byte file counts as invalid, as does a directory or a path that does not exist.
        return file.isFile() && file.length() > 0;
    }

    /**
     * File system path of a picked file's Uri, or null when it has none.
     */
    public static String getPath(Context context, Uri uri) {
        // file Uris already carry the path; other Uris are looked up through the content
        // resolver's DATA column.
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme()))
            return uri.getPath();
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
            if (cursor != null && cursor.moveToFirst())
                return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA));
        } catch (IllegalArgumentException e) {
            // getColumnIndexOrThrow throws IllegalArgumentException when the result has no DATA
            // column, which gives null instead of a crash.
            return null;
        } finally {
            // Runs on every exit, including the early return of a found path.
            if (cursor != null)
                cursor.close();
        }
        return null;
    }
}
