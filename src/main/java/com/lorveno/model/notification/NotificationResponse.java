package com.lorveno.model.notification;

import java.util.ArrayList;

/**
 * The notificationList reply: one page of notifications and the seq_code of the next page ("0"
 * when there is none).
 */
public class NotificationResponse {
    private NotificationData res_data;

    public NotificationData getRes_data() {
        return res_data;
    }

    public static class NotificationData {
        private String seq_code;
        private ArrayList<NotificationResponseDatas> not_list;

        public String getSeq_code() {
            return seq_code;
        }

        public ArrayList<NotificationResponseDatas> getNot_list() {
            return not_list;
        }
    }
}
