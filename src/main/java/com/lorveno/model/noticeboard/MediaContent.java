package com.lorveno.model.noticeboard;

import com.google.gson.annotations.SerializedName;

/**
 * One media item of a post: its id, its thumbnail or image url and the url of the file itself.
 */
public class MediaContent {

    @SerializedName("m_id")
    private String mId;
    @SerializedName("m_img")
    private String mImg;
    @SerializedName("m_url")
    private String mUrl;

    public String getMId() {
        return mId;
    }

    public String getMImg() {
        return mImg;
    }

    public String getMUrl() {
        return mUrl;
    }
}
