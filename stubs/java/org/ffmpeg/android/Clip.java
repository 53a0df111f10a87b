/* Stand-in for the ffmpeg wrapper's Clip (not served): a media file path with the encode settings asked for. */
package org.ffmpeg.android;

public class Clip {

    public String path;
    public int width = -1;
    public int height = -1;
    public int videoBitrate = -1;
    public String videoFps;
    public int audioChannels = -1;
    public int audioBitrate = -1;

    public Clip(String path) {
        this.path = path;
    }
}
