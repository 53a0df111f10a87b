package com.lorveno.model.contactlist;

/**
 * This class creates the response data that will be used to get a deserialized object from the Response Json
 */

public class ContactListData {
    /**
     * Every value, including con_id and mob_no, is kept as the string that was sent. Nothing here
     * parses or validates it. A key absent from the JSON leaves its getter returning null.
     */
    private String std_name;
    private String con_id;
    private String con_Name;
    private String con_code;
    private String con_desc;
    private String dept_name;
    private String mob_no;
    private String prof_img;

    public String getStd_name() {
        return std_name;
    }

    public String getCon_id() {
        return con_id;
    }

    public String getCon_Name() {
        return con_Name;
    }

    public String getCon_code() {
        return con_code;
    }

    public String getCon_desc() {
        return con_desc;
    }

    public String getDept_name() {
        return dept_name;
    }

    public String getMob_no() {
        return mob_no;
    }

    public String getProf_img() {
        return prof_img;
    }
}
