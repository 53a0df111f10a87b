/* Stand-in for ExoPlayer's LoadControl (not served): the buffering policy handed to a player. */
package com.google.android.exoplayer2;

public interface LoadControl {
}
