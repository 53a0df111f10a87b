package com.lorveno.model.contact;

/**
 * One entry of the school's contact directory; a number or address the school has not given is
 * null.
 */
public class ContactDirectoryListData {
    private String con_name;
    private String con_addr;
    private String con_home;
    private String con_fax;
    private String con_email;
    private String con_mob;
    private String con_office;

    public String getCon_name() {
        return con_name;
    }

    public String getCon_addr() {
        return con_addr;
    }

    public String getCon_home() {
        return con_home;
    }

    public String getCon_fax() {
        return con_fax;
    }

    public String getCon_email() {
        return con_email;
    }

    public String getCon_mob() {
        return con_mob;
    }

    public String getCon_office() {
        return con_office;
    }
}
