/*
 * Gson fills res_data and both lists by key, and either list is null when missing. Messages and
 * homework share the Message type, so one row layout can show both.
 */
package com.lorveno.model.classroom;

import java.util.ArrayList;

/**
 * The getRecentMessages reply: messages sent about a student and the student's homework.
 */
public class RecentMessageList {
    private RecentMessages res_data;

    public RecentMessages getRes_data() {
        return res_data;
    }

    public static class RecentMessages {
        private ArrayList<Message> msg_list;
        private ArrayList<Message> hw_list;

        public ArrayList<Message> getMsg_list() {
            return msg_list;
        }

        public ArrayList<Message> getHw_list() {
            return hw_list;
        }
    }

    /**
     * msg_date is kept as text, so any sorting or date display needs it parsed first.
     */
    public static class Message {
        private String msg_title;
        private String msg_desc;
        private String msg_date;

        public String getMsg_title() {
            return msg_title;
        }

        public String getMsg_desc() {
            return msg_desc;
        }

        public String getMsg_date() {
            return msg_date;
        }
    }
}
