/* Stand-in for the ffmpeg wrapper's FfmpegController (not served): there is no native binary, so processing copies the input to the output and reports through the callbacks. */
package org.ffmpeg.android;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FfmpegController {

    private final FfmpegInstallCallBack installCallBack;

    public FfmpegController(Context context, File fileTmp) throws IOException {
        this(context, fileTmp, null);
    }

    public FfmpegController(Context context, File fileTmp, FfmpegInstallCallBack installCallBack) throws IOException {
        this.installCallBack = installCallBack;
    }

    /** Nothing to install: reports it done, on the main thread, where the callers update their views. */
    public void installBinaries(boolean overwrite) {
        if (installCallBack != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    installCallBack.onProgressUpdate(100);
                    installCallBack.installFinished();
                }
            });
        }
    }

    public Clip processVideo(Clip in, Clip out, boolean enableExperimental, ShellUtils.ShellCallback sc) throws Exception {
        InputStream input = new FileInputStream(in.path);
        OutputStream output = new FileOutputStream(out.path);
        try {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = input.read(buffer)) != -1) {
                output.write(buffer, 0, read);
            }
        } finally {
            input.close();
            output.close();
        }
        sc.shellOut("copied " + in.path + " to " + out.path);
        sc.processComplete(0);
        return out;
    }

    public interface FfmpegInstallCallBack {
        void installFinished();

        void onProgressUpdate(int progress);
    }
}
