package com.lorveno.model.noticeboard;

/**
 * One recipient of a post (a group or a person) as the server lists it in tar_users.
 */
public class TargetUsers {

    private String con_id;
    private String cname;

    public String getCon_id() {
        return con_id;
    }

    public String getCname() {
        return cname;
    }
}
