package com.lorveno.model.studentlistlibrary;

import java.util.ArrayList;

/**
 * res_data of getStudentList: the school's students, ordered by class.
 */
public class StudentListData {
    private ArrayList<StudentConList> con_list;

    public ArrayList<StudentConList> getCon_list() {
        return con_list;
    }
}
