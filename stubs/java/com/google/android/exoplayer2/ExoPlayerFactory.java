/* Stand-in for ExoPlayer's ExoPlayerFactory (not served): makes SimpleExoPlayer instances. */
package com.google.android.exoplayer2;

import android.content.Context;

import com.google.android.exoplayer2.trackselection.TrackSelector;

public final class ExoPlayerFactory {

    public static SimpleExoPlayer newSimpleInstance(Context context, TrackSelector trackSelector) {
        return newSimpleInstance(context, trackSelector, new DefaultLoadControl());
    }

    public static SimpleExoPlayer newSimpleInstance(Context context, TrackSelector trackSelector,
                                                    LoadControl loadControl) {
        // The context is ignored in this stub, while ExoPlayer builds the player's renderers from
        // it.
        return new SimpleExoPlayer(trackSelector, loadControl);
    }
}
