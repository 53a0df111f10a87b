/*
 * Supplies the class's teachers' id, name, image and period states to the base teacher-row
 * adapter, passing false up as the other substitute lists do.
 */
package com.lorveno.adapter;

import com.lorveno.activities.Timetable_TeacherAssign;
import com.lorveno.helpers.Timetable_TeacherAssignHelper;
import com.lorveno.model.timetable.TTSubLeaveTeacherClassList;

import java.util.ArrayList;

/**
 * Teachers of the substitution's class, one to be picked as the substitute.
 */
public class TimetableTeacherListAdapter extends TTTeacherRowAdapter<TTSubLeaveTeacherClassList> {

    public TimetableTeacherListAdapter(Timetable_TeacherAssign activity, Timetable_TeacherAssignHelper helper, ArrayList<TTSubLeaveTeacherClassList> teachers) {
        super(activity, teachers, false);
    }

    @Override
    String getId(TTSubLeaveTeacherClassList teacher) {
        return teacher.getTech_id();
    }

    @Override
    String getName(TTSubLeaveTeacherClassList teacher) {
        return teacher.getTeh_nam();
    }

    @Override
    String getImage(TTSubLeaveTeacherClassList teacher) {
        return teacher.getTech_img();
    }

    @Override
    String[] getPeriods(TTSubLeaveTeacherClassList teacher) {
        // The per-period states come unchanged from the reply row, one array per teacher, for the
        // base class to show.
        return teacher.getPer_sta();
    }
}
