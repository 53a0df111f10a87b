/*
 * Downloads an image from a URL on a background thread and places the decoded bitmap into the
 * ImageView given to the constructor. The ImageView is updated in onPostExecute, which runs on the
 * UI thread. Any failure during the download leaves a null bitmap, which is then set on the view.
 */
package com.lorveno.activities;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

class DownloadEmployeeImage extends AsyncTask<String, Void, Bitmap> {
    ImageView image;

    public DownloadEmployeeImage(ImageView image) {
        this.image = image;
    }

    protected Bitmap doInBackground(String... urls) {
        // Only the first URL passed to execute is used.
        String url = urls[0];
        Bitmap mIcon = null;
        InputStream in = null;
        try {
            in = new URL(url).openStream();
            // decodeStream returns null when the bytes are not a decodable image.
            mIcon = BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            Log.e("Failed to download", e.toString());
        } finally {
            // The stream is null if the connection failed, so only an opened stream is closed.
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
        return mIcon;
    }

    protected void onPostExecute(Bitmap result) {
        try {
            image.setImageBitmap(result);
        }catch (Exception e){

        }
    }
}
