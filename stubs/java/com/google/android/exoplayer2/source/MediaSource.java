/* Stand-in for ExoPlayer's MediaSource (not served): media a player is prepared with. */
package com.google.android.exoplayer2.source;

public interface MediaSource {
}
