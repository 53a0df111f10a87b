/* Stand-in for ExoPlayer's RTMP extension RtmpDataSourceFactory (not served): the data source factory for rtmp:// uris. */
package com.google.android.exoplayer2.ext.rtmp;

import com.google.android.exoplayer2.upstream.DataSource;

public final class RtmpDataSourceFactory implements DataSource.Factory {
}
