/* Stand-in for ExoPlayer's DefaultBandwidthMeter (not served): the default bandwidth meter. */
package com.google.android.exoplayer2.upstream;

public final class DefaultBandwidthMeter implements BandwidthMeter {
}
