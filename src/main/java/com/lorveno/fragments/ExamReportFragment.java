/*
 * Reads the stored exam reply JSON from NeverSkipSchoolPreferences each time records runs, and
 * turns each report into a row with its name and a download line showing its date. The parsed
 * report list is kept in reports so the click handler can map a row position to its rep_id. A tap
 * shows a progress dialog and asks ExamReportDownloadHelper for that report, using the schoolId
 * and studId fields of RecordListFragment.
 */
package com.lorveno.fragments;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.google.gson.Gson;
import com.lorveno.R;
import com.lorveno.app.NeverSkipSchoolPreferences;
import com.lorveno.helpers.ExamReportDownloadHelper;
import com.lorveno.model.exam.ExamResultData;
import com.lorveno.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * The student's report cards from the getMarkReportData reply ExamResultReportHelper kept; a tap
 * downloads that report.
 */
public class ExamReportFragment extends RecordListFragment {

    /**
     * Starts empty and is replaced only when the stored reply has a report list; rows are added
     * one per report in the same order, so a row position is an index into this list.
     */
    private List<ExamResultData.Report> reports = new ArrayList<ExamResultData.Report>();

    @Override
    protected List<String[]> records() {
        List<String[]> records = new ArrayList<String[]>();
        ExamResultData exam = new Gson().fromJson(NeverSkipSchoolPreferences.getExamresult(), ExamResultData.class);
        if (exam != null && exam.getRes_data() != null && exam.getRes_data().getRep_list() != null) {
            reports = exam.getRes_data().getRep_list();
            for (ExamResultData.Report report : reports) {
                records.add(new String[]{report.getRep_name(), getString(R.string.classroom_report_download, report.getRep_date())});
            }
        }
        return records;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Utils.showProgressDialog(getActivity(), false, getResources().getString(R.string.loading_message));
                // Position indexes reports directly, which works because records built one row per
                // report in list order.
                new ExamReportDownloadHelper(getActivity()).requestReportData(schoolId, studId, reports.get(position).getRep_id());
            }
        });
    }
}
