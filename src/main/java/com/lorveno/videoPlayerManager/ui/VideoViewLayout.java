/*
 * Stacks three children in a frame: the VideoView at the bottom, the thumbnail covering it and the
 * play or pause icon centred on top. The inner VideoPlayerManager keeps a PlayerMessageState and
 * is the only code here that starts, pauses and stops the VideoView. Its resume, pause and
 * completion steps update the icon through setPlayerIconSate, and the icon's click handler picks
 * the next action from the stored state. Callers can reach the manager through
 * getVideoPlayerManager to stop or reset playback.
 */
package com.lorveno.videoPlayerManager.ui;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.VideoView;

import com.lorveno.R;
import com.lorveno.interfaces.OnVideoViewPlayButtonOnClickedListener;
import com.lorveno.videoPlayerManager.PlayerMessageState;
import com.squareup.picasso.Picasso;

/**
 * A video of a post played in its row: the thumbnail with a play icon over the video view. The
 * first tap starts the video and tells the listener (which may save the file); later taps pause
 * and resume it.
 */
public class VideoViewLayout extends FrameLayout {

    /**
     * Icon states for setPlayerIconSate: only ICON_PLAYING shows the pause image, and only
     * ICON_STOPPED shows the thumbnail.
     */
    public static final int ICON_PLAYING = 1;
    public static final int ICON_PAUSED = 2;
    public static final int ICON_STOPPED = 3;

    private VideoView mVideoView;
    private ImageView mThumbImageView;
    private ImageView mPlayImageView;
    private VideoPlayerManager mVideoPlayerManager;

    public VideoViewLayout(Context context, final String url, String thumbUrl, final OnVideoViewPlayButtonOnClickedListener listener) {
        super(context);
        mVideoView = new VideoView(context);
        // Added first so the thumbnail and the icon, added later, are drawn above it.
        addView(mVideoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        mThumbImageView = new ImageView(context);
        mThumbImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(mThumbImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mPlayImageView = new ImageView(context);
        addView(mPlayImageView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        if (thumbUrl != null && !thumbUrl.isEmpty()) {
            Picasso.with(context).load(Uri.parse(thumbUrl)).placeholder(R.drawable.bg_image_place_holder).into(mThumbImageView);
        }
        mVideoPlayerManager = new VideoPlayerManager();
        // Starts with the play image and the thumbnail visible while the manager is IDLE.
        setPlayerIconSate(ICON_STOPPED, View.VISIBLE);
        mPlayImageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                PlayerMessageState state = mVideoPlayerManager.getCurrentPlayerState();
                // STARTED pauses and PAUSED resumes; IDLE, PREPARED, STOPPED and
                // PLAYBACK_COMPLETED all load the URL afresh, so a finished or stopped video plays
                // again from the start and the listener is told each time.
                if (state == PlayerMessageState.STARTED) {
                    mVideoPlayerManager.pause();
                } else if (state == PlayerMessageState.PAUSED) {
                    mVideoPlayerManager.resume();
                } else {
                    mVideoPlayerManager.playNewVideo(url);
                    if (listener != null) {
                        listener.onVideoViewPlayButtonOnClicked(url);
                    }
                }
            }
        });
    }

    public VideoPlayerManager getVideoPlayerManager() {
        return mVideoPlayerManager;
    }

    /**
     * iconState is one of ICON_PLAYING, ICON_PAUSED and ICON_STOPPED; the thumbnail shows only
     * while stopped. visibility is the play icon's.
     */
    public void setPlayerIconSate(int iconState, int visibility) {
        mPlayImageView.setImageResource(iconState == ICON_PLAYING ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
        mThumbImageView.setVisibility(iconState == ICON_STOPPED ? View.VISIBLE : View.GONE);
        mPlayImageView.setVisibility(visibility);
    }

    /**
     * Drives the row's video view and keeps the state it is in.
     */
    public class VideoPlayerManager implements MediaPlayer.OnCompletionListener {

        /**
         * IDLE until the first tap; this field is what the click handler reads to choose between
         * pause, resume and a new start.
         */
        private PlayerMessageState mState = PlayerMessageState.IDLE;

        public PlayerMessageState getCurrentPlayerState() {
            return mState;
        }

        void playNewVideo(String url) {
            mVideoView.setOnCompletionListener(this);
            mVideoView.setVideoURI(Uri.parse(url));
            // PREPARED lasts only until resume() sets STARTED right after, so the click handler
            // never sees it from here.
            mState = PlayerMessageState.PREPARED;
            resume();
        }

        void resume() {
            mVideoView.start();
            mState = PlayerMessageState.STARTED;
            setPlayerIconSate(ICON_PLAYING, View.VISIBLE);
        }

        void pause() {
            mVideoView.pause();
            mState = PlayerMessageState.PAUSED;
            setPlayerIconSate(ICON_PAUSED, View.VISIBLE);
        }

        public void stopAnyPlayback() {
            mVideoView.stopPlayback();
            // The icon is not changed here; the STOPPED state alone makes the next tap load the
            // URL again.
            mState = PlayerMessageState.STOPPED;
        }

        /**
         * For a player that never started: it forgets the video, so the next tap begins anew.
         */
        public void clearPlayerInstance() {
            // Detaching the completion listener keeps a late completion from moving the state away
            // from IDLE.
            mVideoView.setOnCompletionListener(null);
            mState = PlayerMessageState.IDLE;
        }

        @Override
        public void onCompletion(MediaPlayer mp) {
            mState = PlayerMessageState.PLAYBACK_COMPLETED;
            setPlayerIconSate(ICON_STOPPED, View.VISIBLE);
        }
    }
}
