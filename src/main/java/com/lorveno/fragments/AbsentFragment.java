/*
 * Turns the stored attendance reply into date and reason pairs, one per absent day, for the base
 * list fragment to show.
 */
package com.lorveno.fragments;

import com.google.gson.Gson;
import com.lorveno.app.NeverSkipSchoolPreferences;
import com.lorveno.model.classroom.AttendanceList;

import java.util.ArrayList;
import java.util.List;

/**
 * The student's absent days with their reasons, from the getAttendanceData reply AbsentLateHelper
 * kept.
 */
public class AbsentFragment extends RecordListFragment {

    @Override
    protected List<String[]> records() {
        List<String[]> records = new ArrayList<String[]>();
        // A missing stored reply makes Gson return null. Together with the null checks below, this
        // yields an empty list instead of an exception.
        AttendanceList attendance = new Gson().fromJson(NeverSkipSchoolPreferences.getAbsentlate(), AttendanceList.class);
        if (attendance != null && attendance.getRes_data() != null && attendance.getRes_data().getAbs_list() != null) {
            for (AttendanceList.Day day : attendance.getRes_data().getAbs_list()) {
                records.add(new String[]{day.getAtt_date(), day.getAtt_reason()});
            }
        }
        return records;
    }
}
