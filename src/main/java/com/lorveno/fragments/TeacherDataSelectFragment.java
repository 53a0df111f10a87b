/*
 * Dialog listing the teachers from TimetableActivity.ttTeacherMasterDatas, each with their period
 * count against the activity's totalPeriod. A tap shows the loading dialog, records the row index,
 * empties teacherID and asks the activity to reload teacher data. The listener set through
 * setListener is told last, so setListener must be called first.
 */
package com.lorveno.fragments;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;

import com.lorveno.R;
import com.lorveno.activities.TimetableActivity;
import com.lorveno.model.timetable.TTTeacherData;
import com.lorveno.utils.Utils;

import java.util.ArrayList;

/**
 * Offers the teachers of the teacher tab with their periods of the day; the one picked has its
 * periods loaded.
 */
public class TeacherDataSelectFragment extends DialogFragment {

    public interface SelectListener {
        void onSelectCompleteListener();
    }

    private SelectListener listener;

    public void setListener(SelectListener listener) {
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final TimetableActivity activity = (TimetableActivity) getActivity();
        // A null list on the activity gives an empty dialog; otherwise the captured list keeps
        // rows and indexes aligned.
        final ArrayList<TTTeacherData> list = activity.ttTeacherMasterDatas == null ? new ArrayList<TTTeacherData>() : activity.ttTeacherMasterDatas;
        String[] names = new String[list.size()];
        for (int i = 0; i < list.size(); i++) {
            // A teacher with per_cnt 4 when totalPeriod is 8 is shown as the name followed by "
            // (4/8)".
            names[i] = list.get(i).getTech_nm() + " (" + list.get(i).getPer_cnt() + "/" + activity.totalPeriod + ")";
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity).setTitle(R.string.tt_select_teacher);
        return builder.setItems(names, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Utils.showProgressDialog(activity, false, activity.getResources().getString(R.string.loading_message));
                activity.teacherIndex = which;
                // The selection reaches the activity as teacherIndex alone, with teacherID emptied
                // before updateTeacherMasterData runs.
                activity.teacherID = "";
                activity.updateTeacherMasterData();
                listener.onSelectCompleteListener();
            }
        }).create();
    }
}
