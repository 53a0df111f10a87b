/*
 * Read-only wrapper that holds one MessageListBean in res_data, exposed by a getter only.
 */
package com.lorveno.model.messagelist;

public class MessageList {
    private MessageListBean res_data;

    public MessageListBean getRes_data() {
        return res_data;
    }
}
