package com.lorveno.model.noticeboard;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * getNoticeBoard reply: one page of posts and the seq_code of the next page ("0" when none is
 * left).
 */
public class NoticeboardResponse {

    @SerializedName("res_stat")
    private String resStat;
    @SerializedName("res_data")
    private ResData resData;

    public String getResStat() {
        return resStat;
    }

    public ResData getResData() {
        return resData;
    }

    public static class ResData {

        @SerializedName("msg_list")
        private ArrayList<MessageList> msgList;
        @SerializedName("seq_code")
        private String seqCode;

        public ArrayList<MessageList> getMsgList() {
            return msgList;
        }

        public String getSeqCode() {
            return seqCode;
        }
    }
}
