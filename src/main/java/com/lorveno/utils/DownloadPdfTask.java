/*
 * Runs as a background task in three steps: onPreExecute shows the shared progress dialog on the
 * UI thread, doInBackground builds the file name, streams the URL's body into that file and
 * returns it or null, and onPostExecute closes the dialog and either opens the file in a PDF
 * viewer or shows a toast. The params array must hold at least three entries, in the order url,
 * reference, name.
 */
package com.lorveno.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.text.TextUtils;
import android.widget.Toast;

import com.lorveno.R;
import com.lorveno.constants.ApiConstants;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads a PDF (params: url, reference, name) into the app's folder on external storage and
 * opens it with a PDF viewer. Without a name the file is named after the URL.
 */
public class DownloadPdfTask extends AsyncTask<String, Void, File> {

    private Activity activity;

    public DownloadPdfTask(Activity activity) {
        this.activity = activity;
    }

    @Override
    protected void onPreExecute() {
        Utils.showProgressDialog(activity, false, activity.getResources().getString(R.string.loading_message));
    }

    @Override
    protected File doInBackground(String... params) {
        String name = TextUtils.isEmpty(params[2]) ? Uri.parse(params[0]).getLastPathSegment() : params[2];
        if (!TextUtils.isEmpty(params[1]))
            name = params[1] + "_" + name;
        if (!name.toLowerCase().endsWith(".pdf"))
            name = name + ".pdf";
        // mkdirs creates the app folder and any missing parents; when the folder already exists
        // nothing changes.
        File folder = new File(Environment.getExternalStorageDirectory(), ApiConstants.APP_NAME);
        folder.mkdirs();
        File file = new File(folder, name);
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(params[0]).openConnection();
            InputStream in = connection.getInputStream();
            try {
                // Opening the stream truncates any file of the same name, so a second download of
                // the same document replaces the first.
                OutputStream out = new FileOutputStream(file);
                try {
                    byte[] buffer = new byte[4096];
                    int read;
                    while ((read = in.read(buffer)) != -1)
                        out.write(buffer, 0, read);
                } finally {
                    out.close();
                }
            } finally {
                in.close();
            }
            return file;
        } catch (IOException e) {
            // An HTTP error status makes getInputStream throw, so that case lands here too; null
            // is what onPostExecute reads as a server error.
            return null;
        } finally {
            if (connection != null)
                connection.disconnect();
        }
    }

    @Override
    protected void onPostExecute(File file) {
        Utils.dismissProgressDialog();
        if (file == null) {
            Toast.makeText(activity, activity.getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(file), "application/pdf");
        // startActivity would throw when no installed app handles a PDF view, so the match count
        // is checked first.
        if (activity.getPackageManager().queryIntentActivities(intent, 0).size() > 0)
            activity.startActivity(intent);
        else
            Toast.makeText(activity, activity.getResources().getString(R.string.no_activity_found), Toast.LENGTH_SHORT).show();
    }
}
