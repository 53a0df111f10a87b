/*
 * Supplies the subject teachers' id, name, image and period states to the base teacher-row
 * adapter, passing false up as the other substitute lists do.
 */
package com.lorveno.adapter;

import com.lorveno.activities.Timetable_TeacherAssign;
import com.lorveno.model.timetable.TTSubLeaveTeacherSubList;

import java.util.ArrayList;

/**
 * Teachers of the substitution's subject, one to be picked as the substitute.
 */
public class TimetableSubjListAdapter extends TTTeacherRowAdapter<TTSubLeaveTeacherSubList> {

    public TimetableSubjListAdapter(Timetable_TeacherAssign activity, ArrayList<TTSubLeaveTeacherSubList> teachers) {
        super(activity, teachers, false);
    }

    @Override
    String getId(TTSubLeaveTeacherSubList teacher) {
        return teacher.getTech_id();
    }

    @Override
    String getName(TTSubLeaveTeacherSubList teacher) {
        return teacher.getTeh_nam();
    }

    @Override
    String getImage(TTSubLeaveTeacherSubList teacher) {
        return teacher.getTech_img();
    }

    @Override
    String[] getPeriods(TTSubLeaveTeacherSubList teacher) {
        // The per-period states come straight from the reply row. This array is what the base
        // class receives for each teacher.
        return teacher.getPer_sta();
    }
}
