/*
 * A mutable record of eight String fields, with one getter and one setter for each field; every
 * value is stored and returned unchanged, with no validation or conversion.
 */
package com.lorveno.model.studentlistlibrary;

public class StudentConList {
    /**
     * Each field starts null and stays null until its setter runs; the getters never substitute a
     * default.
     */
    private String con_id;
    private String con_Name;
    private String con_code;
    private String con_desc;
    /**
     * dob is kept as raw text; no date format is parsed or enforced here, so any string is
     * accepted, including an empty one.
     */
    private String dob;
    private String prof_img;
    private String mob_no;
    private String b_grp;

    public String getCon_id() {
        return con_id;
    }

    public void setCon_id(String con_id) {
        this.con_id = con_id;
    }

    public String getCon_Name() {
        return con_Name;
    }

    public void setCon_Name(String con_Name) {
        this.con_Name = con_Name;
    }

    public String getCon_code() {
        return con_code;
    }

    public void setCon_code(String con_code) {
        this.con_code = con_code;
    }

    public String getCon_desc() {
        return con_desc;
    }

    public void setCon_desc(String con_desc) {
        this.con_desc = con_desc;
    }

    public String getDob() {
        return dob;
    }

    public void setDob(String dob) {
        this.dob = dob;
    }

    public String getProf_img() {
        return prof_img;
    }

    public void setProf_img(String prof_img) {
        this.prof_img = prof_img;
    }

    public String getMob_no() {
        return mob_no;
    }

    public void setMob_no(String mob_no) {
        this.mob_no = mob_no;
    }

    public String getB_grp() {
        return b_grp;
    }

    public void setB_grp(String b_grp) {
        this.b_grp = b_grp;
    }
}
