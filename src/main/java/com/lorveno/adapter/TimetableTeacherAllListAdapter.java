/*
 * Supplies every candidate teacher's id, name, image and period states to the base teacher-row
 * adapter, passing false up. The reply's tech_sel decides which row starts picked.
 */
package com.lorveno.adapter;

import com.lorveno.activities.Timetable_TeacherAssign;
import com.lorveno.helpers.Timetable_TeacherAssignHelper;
import com.lorveno.model.timetable.TTSubLeaveTeacherAllList;

import java.util.ArrayList;

/**
 * All teachers but the one on leave, one to be picked as the substitute; the one already given
 * starts picked.
 */
public class TimetableTeacherAllListAdapter extends TTTeacherRowAdapter<TTSubLeaveTeacherAllList> {

    public TimetableTeacherAllListAdapter(Timetable_TeacherAssign activity, Timetable_TeacherAssignHelper helper, ArrayList<TTSubLeaveTeacherAllList> teachers) {
        super(activity, teachers, false);
    }

    @Override
    String getId(TTSubLeaveTeacherAllList teacher) {
        return teacher.getTech_id();
    }

    @Override
    String getName(TTSubLeaveTeacherAllList teacher) {
        return teacher.getTeh_nam();
    }

    @Override
    String getImage(TTSubLeaveTeacherAllList teacher) {
        return teacher.getTech_img();
    }

    @Override
    String[] getPeriods(TTSubLeaveTeacherAllList teacher) {
        return teacher.getPer_sta();
    }

    @Override
    boolean isPicked(TTSubLeaveTeacherAllList teacher) {
        // The constant-first equals keeps a null tech_sel from throwing. Only "Y" starts the row
        // picked.
        return "Y".equals(teacher.getTech_sel());
    }
}
