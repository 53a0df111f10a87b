/*
 * Holds one student profile parsed from getStudentProfile. Every field is a string exactly as
 * received, including the date of birth, roll number and phone number. Nothing is converted or
 * validated.
 */
package com.lorveno.model.studentlist;

/**
 * One student's profile from getStudentProfile: the header shows name and photo, the profile
 * pages the rest.
 */
public class StudentProfileListData {
    private String stu_id;
    private String stu_name;
    /**
     * Image reference as sent by the server.
     */
    private String stu_image;
    private String stu_class;
    private String stu_roll;
    /**
     * Date of birth, kept unparsed.
     */
    private String dob;
    private String b_grp;
    private String par_name;
    private String mob_no;

    public String getStu_id() {
        return stu_id;
    }

    public String getStu_name() {
        return stu_name;
    }

    public String getStu_image() {
        return stu_image;
    }

    public String getStu_class() {
        return stu_class;
    }

    public String getStu_roll() {
        return stu_roll;
    }

    public String getDob() {
        return dob;
    }

    public String getB_grp() {
        return b_grp;
    }

    public String getPar_name() {
        return par_name;
    }

    public String getMob_no() {
        return mob_no;
    }
}
