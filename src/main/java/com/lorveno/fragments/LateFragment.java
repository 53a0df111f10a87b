/*
 * Parses the stored attendance reply and adds one row per lte_list entry: the date and time
 * through the classroom_late_day string, then the reason as given. No other list in the reply is
 * read, and a missing reply, res_data or list gives no rows.
 */
package com.lorveno.fragments;

import com.google.gson.Gson;
import com.lorveno.R;
import com.lorveno.app.NeverSkipSchoolPreferences;
import com.lorveno.model.classroom.AttendanceList;

import java.util.ArrayList;
import java.util.List;

/**
 * The student's late days, with the time of arrival and the reason, from the getAttendanceData
 * reply AbsentLateHelper kept.
 */
public class LateFragment extends RecordListFragment {

    @Override
    protected List<String[]> records() {
        List<String[]> records = new ArrayList<String[]>();
        AttendanceList attendance = new Gson().fromJson(NeverSkipSchoolPreferences.getAbsentlate(), AttendanceList.class);
        if (attendance != null && attendance.getRes_data() != null && attendance.getRes_data().getLte_list() != null) {
            for (AttendanceList.Day day : attendance.getRes_data().getLte_list()) {
                records.add(new String[]{getString(R.string.classroom_late_day, day.getAtt_date(), day.getAtt_time()),
                        day.getAtt_reason()});
            }
        }
        return records;
    }
}
