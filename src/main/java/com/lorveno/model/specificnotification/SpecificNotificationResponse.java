/*
 * Parses a getSpecificNB reply. res_stat is kept raw, and res_data holds a msg_list of noticeboard
 * MessageList entries.
 */
package com.lorveno.model.specificnotification;

import com.lorveno.model.noticeboard.MessageList;

import java.util.ArrayList;

/**
 * getSpecificNB reply: a msg_list holding the one post asked for.
 */
public class SpecificNotificationResponse {

    private String res_stat;
    private SpecificNotificationData res_data;

    public String getRes_stat() {
        return res_stat;
    }

    public SpecificNotificationData getRes_data() {
        return res_data;
    }

    public static class SpecificNotificationData {

        /**
         * Reuses the noticeboard's MessageList type, so one post can be shown like a board entry.
         */
        private ArrayList<MessageList> msg_list;

        public ArrayList<MessageList> getMsg_list() {
            return msg_list;
        }
    }
}
