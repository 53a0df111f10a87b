/*
 * Shows a non-cancelable dialog with a progress bar and two labels for a progress value out of
 * 100. The constructor builds everything at once: initViews finds the widgets and init sets them
 * to zero with a maximum of 100. Callers then push new values through setProgress.
 */
package com.lorveno.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lorveno.R;

public class FfmpegProgressDialog extends Dialog {

    private ProgressBar mDownloadProgressBar;
    private TextView mDownloadPercentTextView;
    private TextView mDownloadRatioTextView;

    public FfmpegProgressDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(LayoutInflater.from(context).inflate(R.layout.dialog_ffmpeg_progress, null));
        initViews();
        init();
        setCancelable(false);
    }

    private void initViews() {
        mDownloadProgressBar = (ProgressBar) findViewById(R.id.dialog_ffmpeg_progress_Progress_ProgressBar);
        mDownloadPercentTextView = (TextView) findViewById(R.id.dialog_ffmpeg_progress_DownloadPercent_TextView);
        mDownloadRatioTextView = (TextView) findViewById(R.id.dialog_ffmpeg_progress_DownloadRatio_TextView);
    }

    private void init() {
        mDownloadPercentTextView.setText("0%");
        mDownloadRatioTextView.setText("0/100");
        mDownloadProgressBar.setMax(100);

    }

    /**
     * No clamping is done: 42 sets the bar to 42 and the labels to "42/100" and "42%", and a value
     * above 100 shows unchanged in both labels.
     */
    public void setProgress(int progress) {
        mDownloadProgressBar.setProgress(progress);
        mDownloadRatioTextView.setText(String.format("%d/%d", progress, 100));
        mDownloadPercentTextView.setText(String.format("%d%%", progress));
    }
}
