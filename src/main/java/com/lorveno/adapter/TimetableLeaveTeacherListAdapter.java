/*
 * Feeds the base teacher-row adapter from absence rows, one field per getter, and marks the name
 * of a teacher already absent. The true flag passed up sets this list apart from the substitute
 * lists in this package, which pass false.
 */
package com.lorveno.adapter;

import com.lorveno.R;
import com.lorveno.activities.TimetableAddLeaveTeacherActivity;
import com.lorveno.helpers.TimetableAddLeaveTeacherActivityHelper;
import com.lorveno.model.timetable.TTLeaveTeacherListData;

import java.util.ArrayList;

/**
 * The school's teachers, those already absent on the date marked so; any number can be picked
 * to be marked absent.
 */
public class TimetableLeaveTeacherListAdapter extends TTTeacherRowAdapter<TTLeaveTeacherListData> {

    public TimetableLeaveTeacherListAdapter(TimetableAddLeaveTeacherActivity activity, TimetableAddLeaveTeacherActivityHelper helper, ArrayList<TTLeaveTeacherListData> teachers) {
        super(activity, teachers, true);
    }

    @Override
    String getId(TTLeaveTeacherListData teacher) {
        return teacher.getTech_id();
    }

    @Override
    String getName(TTLeaveTeacherListData teacher) {
        // The constant-first equals makes a null status count as not absent, so the plain name
        // shows. With "Y", the name fills the tt_on_leave format string.
        return "Y".equals(teacher.getTech_abstat()) ? activity.getString(R.string.tt_on_leave, teacher.getTeh_nam()) : teacher.getTeh_nam();
    }

    @Override
    String getImage(TTLeaveTeacherListData teacher) {
        return teacher.getTech_img();
    }

    @Override
    String[] getPeriods(TTLeaveTeacherListData teacher) {
        return null;
    }

    @Override
    boolean isPicked(TTLeaveTeacherListData teacher) {
        // Only "Y" starts the row picked; null or any other value leaves it unpicked.
        return "Y".equals(teacher.getTech_sel());
    }
}
