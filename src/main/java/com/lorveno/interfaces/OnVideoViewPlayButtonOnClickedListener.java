package com.lorveno.interfaces;

/**
 * Told when the play button of a video view is tapped, with the video's url.
 */
public interface OnVideoViewPlayButtonOnClickedListener {

    void onVideoViewPlayButtonOnClicked(String url);
}
