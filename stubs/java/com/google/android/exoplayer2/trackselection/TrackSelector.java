/* Stand-in for ExoPlayer's TrackSelector (not served): chooses the tracks a player renders. */
package com.google.android.exoplayer2.trackselection;

public abstract class TrackSelector {
}
