/*
 * Drives one MediaRecorder from the Record button and uses mMediaRecorder as the recording flag:
 * it is non-null only while a recording runs. Only startRecording and stopRecording set that
 * field. Done, Cancel and onDestroy all go through stopRecording, which does nothing when no
 * recording is running. Done's enabled state holds the outcome of the last stop, and the Done
 * handler reads it back.
 */
package com.lorveno.activities;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.widget.Button;
import android.widget.Chronometer;

import com.lorveno.R;
import com.lorveno.utils.Utils;

import java.io.IOException;

/**
 * Records a voice message into the file named by the "audio_file" extra. Record starts and stops
 * the recorder while the clock runs; Done (possible once something was recorded) returns
 * RESULT_OK, Cancel returns RESULT_CANCELED.
 */
public class AudioRecordingActivity extends Activity {

    private Chronometer mTimeChronometer;
    private Button mRecordButton, mDoneButton, mCancelButton;
    /**
     * Null when idle; the Record click handler uses this to choose between starting and stopping.
     */
    private MediaRecorder mMediaRecorder;
    private String mAudioFilePath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_audio_recording);
        mAudioFilePath = getIntent().getStringExtra("audio_file");
        mTimeChronometer = (Chronometer) findViewById(R.id.audio_recording_Time_Chronometer);
        mRecordButton = (Button) findViewById(R.id.audio_recording_Record_Button);
        mDoneButton = (Button) findViewById(R.id.audio_recording_Done_Button);
        mCancelButton = (Button) findViewById(R.id.audio_recording_Cancel_Button);
        // Stays disabled until a stop succeeds, so Done cannot return before anything was
        // recorded.
        mDoneButton.setEnabled(false);
        setOnClickListeners();
    }

    private void setOnClickListeners() {
        mRecordButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mMediaRecorder == null) {
                    startRecording();
                } else {
                    stopRecording();
                }
            }
        });
        mDoneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If a recording is still running, it is stopped first so the file is finalised
                // before the result goes back.
                stopRecording();
                // stopRecording leaves Done disabled when the recorder captured no audio.
                if (!mDoneButton.isEnabled())
                    return;
                setResult(RESULT_OK, new Intent());
                finish();
            }
        });
        mCancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stops and releases the microphone before leaving; does nothing when idle.
                stopRecording();
                setResult(RESULT_CANCELED);
                finish();
            }
        });
    }

    private void startRecording() {
        // MediaRecorder needs this order: audio source, then output format, then encoder and
        // output file, all before prepare.
        mMediaRecorder = new MediaRecorder();
        mMediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        mMediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
        mMediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
        mMediaRecorder.setOutputFile(mAudioFilePath);
        try {
            mMediaRecorder.prepare();
            mMediaRecorder.start();
        } catch (IOException | IllegalStateException e) {
            // A recorder whose prepare or start failed cannot be reused, so it is released and the
            // field reset to null, which keeps Record in its start state.
            mMediaRecorder.release();
            mMediaRecorder = null;
            Utils.makeToast(this, getString(R.string.audio_recording_failed));
            return;
        }
        // Setting the base to now before start makes the clock begin at zero.
        mTimeChronometer.setBase(SystemClock.elapsedRealtime());
        mTimeChronometer.start();
        mRecordButton.setText(R.string.audio_recording_stop);
    }

    private void stopRecording() {
        if (mMediaRecorder == null)
            return;
        mTimeChronometer.stop();
        boolean recorded = true;
        try {
            // stop throws a RuntimeException when no valid audio was captured, for example when
            // stopped right after starting; that case leaves Done disabled.
            mMediaRecorder.stop();
        } catch (RuntimeException e) {
            recorded = false;
        }
        // Released on both outcomes, so the microphone is freed and the next Record builds a new
        // recorder.
        mMediaRecorder.release();
        mMediaRecorder = null;
        mRecordButton.setText(R.string.audio_recording_record);
        mDoneButton.setEnabled(recorded);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the recorder if the screen goes away mid-recording; does nothing otherwise.
        stopRecording();
    }
}
