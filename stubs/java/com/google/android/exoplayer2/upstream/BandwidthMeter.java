/* Stand-in for ExoPlayer's BandwidthMeter (not served): the bandwidth estimate source for track selection. */
package com.google.android.exoplayer2.upstream;

public interface BandwidthMeter {
}
