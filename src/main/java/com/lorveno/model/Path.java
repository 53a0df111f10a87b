/*
 * Carries one chosen attachment between Android components as a Parcelable and serves as the
 * element type of attachment lists. The Parcel constructor and writeToParcel must keep the same
 * field order. equals and hashCode both look only at the original URL, so a set or contains check
 * ignores the thumbnail and the type.
 */
package com.lorveno.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An attachment picked for a post: its file path or URL, a thumbnail and its type (1 audio,
 * 2 video, 3 image, 5 document). Two paths to the same file are equal, so a list holds a file once.
 */
public class Path implements Parcelable {

    private String mOriginalUrl;
    private String mThumbnailUrl;
    private int fileType;

    public Path() {
    }

    /**
     * Reads in the order writeToParcel writes: original URL, thumbnail, then type. Swapping the
     * two strings on one side would exchange them silently.
     */
    protected Path(Parcel in) {
        mOriginalUrl = in.readString();
        mThumbnailUrl = in.readString();
        fileType = in.readInt();
    }

    public String getmOriginalUrl() {
        return mOriginalUrl;
    }

    public void setmOriginalUrl(String mOriginalUrl) {
        this.mOriginalUrl = mOriginalUrl;
    }

    public void setmThumbnailUrl(String mThumbnailUrl) {
        this.mThumbnailUrl = mThumbnailUrl;
    }

    public int getFileType() {
        return fileType;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Path))
            return false;
        String other = ((Path) o).mOriginalUrl;
        // Two paths with null URLs are equal; a null URL and a non-null URL are not.
        return mOriginalUrl == null ? other == null : mOriginalUrl.equals(other);
    }

    @Override
    public int hashCode() {
        // Returns 0 for a null URL, which matches equals, so equal paths always hash alike.
        return mOriginalUrl == null ? 0 : mOriginalUrl.hashCode();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mOriginalUrl);
        dest.writeString(mThumbnailUrl);
        dest.writeInt(fileType);
    }

    /**
     * Android rebuilds a Path from a Parcel through this static CREATOR, as the Parcelable
     * contract requires.
     */
    public static final Creator<Path> CREATOR = new Creator<Path>() {
        @Override
        public Path createFromParcel(Parcel in) {
            return new Path(in);
        }

        @Override
        public Path[] newArray(int size) {
            return new Path[size];
        }
    };
}
