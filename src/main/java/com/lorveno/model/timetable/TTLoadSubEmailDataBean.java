/*
 * Holds emails as one String; nothing here splits it into separate addresses.
 */
package com.lorveno.model.timetable;

public class TTLoadSubEmailDataBean {
    private String emails;

    public String getEmails() {
        return emails;
    }
}
