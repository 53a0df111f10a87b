/*
 * Holds a list of MessageListData entries and a seq_code string, both readable through getters
 * only.
 */
package com.lorveno.model.messagelist;

import java.util.ArrayList;

public class MessageListBean {
    private ArrayList<MessageListData> msg_list;
    private String seq_code;

    public ArrayList<MessageListData> getMsg_list() {
        return msg_list;
    }

    public String getSeq_code() {
        return seq_code;
    }
}
