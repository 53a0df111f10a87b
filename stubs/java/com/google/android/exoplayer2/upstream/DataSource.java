/* Stand-in for ExoPlayer's DataSource (not served): where media bytes come from; only its Factory type is used. */
package com.google.android.exoplayer2.upstream;

public interface DataSource {

    interface Factory {
    }
}
