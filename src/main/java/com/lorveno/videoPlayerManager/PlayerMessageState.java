package com.lorveno.videoPlayerManager;

/**
 * The state a row's video player is in.
 */
public enum PlayerMessageState {
    IDLE,
    PREPARED,
    STARTED,
    PAUSED,
    PLAYBACK_COMPLETED,
    STOPPED
}
