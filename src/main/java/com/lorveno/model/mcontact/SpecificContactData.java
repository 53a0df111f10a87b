package com.lorveno.model.mcontact;

/**
 * One person who can be picked as a recipient: name, subtitle (class or role), image and id.
 */
public class SpecificContactData {

    private String con_id;
    private String cname;
    private String subtitle;
    private String usr_img;

    public String getConId() {
        return con_id;
    }

    public String getCname() {
        return cname;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getUsrImg() {
        return usr_img;
    }
}
