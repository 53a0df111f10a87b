/*
 * Dialog listing the teachers from TimetableActivity.ttSubTeacherListDatas, with the leave type in
 * brackets when one is set. A tap shows the loading dialog, stores the index and teacher id, shows
 * the name and reloads substitution data before telling the listener. When ttSubRemoveOptionFlag
 * is "Y", a neutral button cancels the leave for the activity's current subTeacherID and
 * subPeriodID.
 */
package com.lorveno.fragments;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;

import com.lorveno.R;
import com.lorveno.activities.TimetableActivity;
import com.lorveno.model.timetable.TTSubTeacherListData;
import com.lorveno.utils.Utils;

import java.util.ArrayList;

/**
 * Offers the teachers on leave that day (with their leave span); the substitutions of the one
 * picked are loaded. While the server allows it (rem_opt "Y") the leave of the teacher and period
 * selected can be cancelled here.
 */
public class TeacherSubDataSelectFragment extends DialogFragment {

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
        final ArrayList<TTSubTeacherListData> list = activity.ttSubTeacherListDatas == null ? new ArrayList<TTSubTeacherListData>() : activity.ttSubTeacherListDatas;
        String[] names = new String[list.size()];
        for (int i = 0; i < list.size(); i++) {
            // An empty lea_typ gives the bare name; a lea_typ of X gives the name followed by "
            // (X)".
            names[i] = list.get(i).getLea_typ().equals("") ? list.get(i).getTech_nm() : list.get(i).getTech_nm() + " (" + list.get(i).getLea_typ() + ")";
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity).setTitle(R.string.tt_select_teacher);
        // Putting the literal first makes a null flag count as no, with no exception.
        if ("Y".equals(activity.ttSubRemoveOptionFlag)) {
            builder.setNeutralButton(R.string.tt_cancel_leave, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Uses the ids already stored on the activity, from earlier picks, rather than
                    // a row of this dialog. This button does not call the listener.
                    activity.removeLeaveTeacher(activity.subTeacherID, activity.subPeriodID);
                }
            });
        }
        return builder.setItems(names, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Utils.showProgressDialog(activity, false, activity.getResources().getString(R.string.loading_message));
                activity.subTeacherIndex = which;
                // The id and label are set before updateSubMasterData is asked for, so the
                // activity holds the new teacher when it reloads.
                activity.subTeacherID = list.get(which).getTech_id();
                activity.sub_selected_teacher.setText(list.get(which).getTech_nm());
                activity.updateSubMasterData();
                listener.onSelectCompleteListener();
            }
        }).create();
    }
}
