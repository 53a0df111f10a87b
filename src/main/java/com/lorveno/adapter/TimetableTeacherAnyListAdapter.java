package com.lorveno.adapter;

import com.lorveno.activities.Timetable_TeacherAssign;
import com.lorveno.helpers.Timetable_TeacherAssignHelper;
import com.lorveno.model.timetable.TTSubLeaveTeacherAnyList;

import java.util.ArrayList;

/**
 * Teachers free in the substitution's period, shown with the classes they teach; one to be
 * picked as the substitute, the one already given starting picked.
 */
public class TimetableTeacherAnyListAdapter extends TTTeacherRowAdapter<TTSubLeaveTeacherAnyList> {

    public TimetableTeacherAnyListAdapter(Timetable_TeacherAssign activity, Timetable_TeacherAssignHelper helper, ArrayList<TTSubLeaveTeacherAnyList> teachers) {
        super(activity, teachers, false);
    }

    @Override
    String getId(TTSubLeaveTeacherAnyList teacher) {
        return teacher.getTech_id();
    }

    @Override
    String getName(TTSubLeaveTeacherAnyList teacher) {
        return teacher.getTeh_nam() + " (" + teacher.getMap_cls() + ")";
    }

    @Override
    String getImage(TTSubLeaveTeacherAnyList teacher) {
        return teacher.getTech_img();
    }

    @Override
    String[] getPeriods(TTSubLeaveTeacherAnyList teacher) {
        return teacher.getPer_sta();
    }

    @Override
    boolean isPicked(TTSubLeaveTeacherAnyList teacher) {
        return "Y".equals(teacher.getTech_sel());
    }
}
