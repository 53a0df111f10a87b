package com.lorveno.model.studentlist;

import java.util.ArrayList;

/**
 * The getStudentProfile reply: the asked student first, then the ones the user can switch to.
 */
public class StudentProfileList {
    private ProfileData res_data;

    public ProfileData getRes_data() {
        return res_data;
    }

    public static class ProfileData {
        private ArrayList<StudentProfileListData> stu_list;

        public ArrayList<StudentProfileListData> getStu_list() {
            return stu_list;
        }
    }
}
