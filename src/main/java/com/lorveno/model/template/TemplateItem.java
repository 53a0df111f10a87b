/*
 * A mutable record of seven String fields for one template entry, each exposed through a plain
 * getter and setter with no checks.
 */
package com.lorveno.model.template;

public class TemplateItem {
    private String refid;
    private String school_name;
    private String temp_name;
    private String content;
    /**
     * cont_before and cont_after are independent of content; nothing here joins the three strings.
     */
    private String cont_before;
    private String cont_after;
    /**
     * index is held as a String, not a number, so comparing it as text puts "10" before "9" unless
     * the value is parsed first.
     */
    private String index;

    public String getRefid() {
        return refid;
    }

    public void setRefid(String refid) {
        this.refid = refid;
    }

    public String getTemp_name() {
        return temp_name;
    }

    public void setTemp_name(String temp_name) {
        this.temp_name = temp_name;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCont_before() {
        return cont_before;
    }

    public void setCont_before(String cont_before) {
        this.cont_before = cont_before;
    }

    public String getCont_after() {
        return cont_after;
    }

    public void setCont_after(String cont_after) {
        this.cont_after = cont_after;
    }

    public String getSchool_name() {
        return school_name;
    }

    public void setSchool_name(String school_name) {
        this.school_name = school_name;
    }

    public String getIndex() {
        return index;
    }

    public void setIndex(String index) {
        this.index = index;
    }
}
