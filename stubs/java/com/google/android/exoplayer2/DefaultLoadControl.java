/* Stand-in for ExoPlayer's DefaultLoadControl (not served): the default buffering policy. */
package com.google.android.exoplayer2;

public class DefaultLoadControl implements LoadControl {
}
