/*
 * Builds one row per mark from the exam reply JSON stored in NeverSkipSchoolPreferences. The first
 * string names the exam and subject, and the second gives the mark out of the maximum mark, both
 * through string resources. A missing reply, res_data or mark list yields no rows.
 */
package com.lorveno.fragments;

import com.google.gson.Gson;
import com.lorveno.R;
import com.lorveno.app.NeverSkipSchoolPreferences;
import com.lorveno.model.exam.ExamResultData;

import java.util.ArrayList;
import java.util.List;

/**
 * The student's marks by exam and subject, from the getMarkReportData reply ExamResultReportHelper
 * kept.
 */
public class ExamResultFragment extends RecordListFragment {

    @Override
    protected List<String[]> records() {
        List<String[]> records = new ArrayList<String[]>();
        ExamResultData exam = new Gson().fromJson(NeverSkipSchoolPreferences.getExamresult(), ExamResultData.class);
        if (exam != null && exam.getRes_data() != null && exam.getRes_data().getMark_list() != null) {
            for (ExamResultData.Mark mark : exam.getRes_data().getMark_list()) {
                records.add(new String[]{getString(R.string.classroom_exam_subject, mark.getExm_name(), mark.getSub_name()),
                        getString(R.string.classroom_exam_mark, mark.getMark(), mark.getMax_mark())});
            }
        }
        return records;
    }
}
