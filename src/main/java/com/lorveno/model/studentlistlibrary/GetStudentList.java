/*
 * Holds a res_stat string alongside a StudentListData payload; plain getters and setters store and
 * return both values as given, with no checks.
 */
package com.lorveno.model.studentlistlibrary;

public class GetStudentList {
    private String res_stat;
    private StudentListData res_data;

    public String getRes_stat() {
        return res_stat;
    }

    public void setRes_stat(String res_stat) {
        this.res_stat = res_stat;
    }

    public StudentListData getRes_data() {
        return res_data;
    }

    public void setRes_data(StudentListData res_data) {
        this.res_data = res_data;
    }
}
