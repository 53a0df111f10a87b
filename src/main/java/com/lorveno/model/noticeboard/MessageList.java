/*
 * A noticeboard post that acts as its own parcel. writeToParcel stores one string, the Gson JSON
 * of the whole object, and CREATOR rebuilds a new instance from that string. Both directions use
 * the same @SerializedName keys, so the parcel's JSON matches the server's form. Most fields are
 * read-only. Only the like count, comment count and like status have setters, so those three can
 * change after parsing and carry over into the next parcel.
 */
package com.lorveno.model.noticeboard;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * One noticeboard post as the server sends it in msg_list. It travels between screens as a
 * parcel holding its own JSON, so the nested media and target users need no parcel code.
 */
public class MessageList implements Parcelable {

    @SerializedName("msg_id")
    private String msgId;
    @SerializedName("msg_img")
    private String msgImg;
    @SerializedName("msg_tit")
    private String msgTit;
    @SerializedName("msg_time")
    private String msgTime;
    @SerializedName("msg_text")
    private String msgText;
    @SerializedName("msg_typ")
    private String msgTyp;
    /**
     * Fields without an annotation, such as tit_name, use their Java name as the JSON key.
     */
    private String tit_name;
    @SerializedName("like_cnt")
    private String likeCnt;
    @SerializedName("com_cnt")
    private String comCnt;
    @SerializedName("like_stat")
    private String likeStat;
    @SerializedName("del_stat")
    private String delStat;
    @SerializedName("edi_stat")
    private String ediStat;
    private String del_name;
    private String edi_name;
    private String stat;
    /**
     * The key is share_stat while the field is shareStatus, because the annotation, not the field
     * name, sets the key.
     */
    @SerializedName("share_stat")
    private String shareStatus;
    private String read;
    private String del;
    private String pend;
    private String sms;
    private String tot_cnt;
    @SerializedName("batch_id")
    private String batchId;
    /**
     * Gson runs the no-argument constructor, so this list stays empty rather than null when the
     * key is missing.
     */
    @SerializedName("media_cont")
    private ArrayList<MediaContent> mediaCont = new ArrayList<>();
    private ArrayList<TargetUsers> tar_users = new ArrayList<>();

    public static final Creator<MessageList> CREATOR = new Creator<MessageList>() {
        @Override
        public MessageList createFromParcel(Parcel in) {
            // Makes a new Gson for each call. The parcel must hold exactly the string that
            // writeToParcel wrote, since nothing else is stored.
            return new Gson().fromJson(in.readString(), MessageList.class);
        }

        @Override
        public MessageList[] newArray(int size) {
            // Only sizes the array; its entries stay null until they are filled.
            return new MessageList[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because the parcel holds only a string and no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Gson skips the static CREATOR but writes every instance field, including both nested
        // lists, so the parcel grows with the number of media and target users. The flags are
        // ignored.
        dest.writeString(new Gson().toJson(this));
    }

    public String getMsgId() {
        return msgId;
    }

    public String getMsgImg() {
        return msgImg;
    }

    public String getMsgTit() {
        return msgTit;
    }

    public String getMsgTime() {
        return msgTime;
    }

    public String getMsgText() {
        return msgText;
    }

    public String getMsgTyp() {
        return msgTyp;
    }

    public String getTit_name() {
        return tit_name;
    }

    public String getLikeCnt() {
        return likeCnt;
    }

    /**
     * Stored as text, so a caller that bumps the count must format the new number itself, for
     * example "4" after a like on "3".
     */
    public void setLikeCnt(String likeCnt) {
        this.likeCnt = likeCnt;
    }

    public String getComCnt() {
        return comCnt;
    }

    public void setComCnt(String comCnt) {
        this.comCnt = comCnt;
    }

    public String getLikeStat() {
        return likeStat;
    }

    /**
     * A change here survives a parcel round trip because the JSON is written from the current
     * field values.
     */
    public void setLikeStat(String likeStat) {
        this.likeStat = likeStat;
    }

    public String getDelStat() {
        return delStat;
    }

    public String getEdiStat() {
        return ediStat;
    }

    public String getDel_name() {
        return del_name;
    }

    public String getEdi_name() {
        return edi_name;
    }

    public String getStat() {
        return stat;
    }

    public String getShareStatus() {
        return shareStatus;
    }

    public String getRead() {
        return read;
    }

    public String getDel() {
        return del;
    }

    public String getPend() {
        return pend;
    }

    public String getSms() {
        return sms;
    }

    public String getTot_cnt() {
        return tot_cnt;
    }

    public String getBatchId() {
        return batchId;
    }

    /**
     * Returns the live list, so changes to it show in this post and in its next parcel.
     */
    public ArrayList<MediaContent> getMediaCont() {
        return mediaCont;
    }

    public ArrayList<TargetUsers> getTar_users() {
        return tar_users;
    }
}
