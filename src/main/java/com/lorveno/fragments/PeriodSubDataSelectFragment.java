/*
 * Dialog listing the substitution periods held in TimetableActivity.ttSubPeriodListDatas by name.
 * A tap shows the loading dialog and stores the chosen index, id and name on the activity. It then
 * asks the activity to reload its substitution data and tells the listener set through
 * setListener. The host must be a TimetableActivity, and setListener must be called before a row
 * is tapped.
 */
package com.lorveno.fragments;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;

import com.lorveno.R;
import com.lorveno.activities.TimetableActivity;
import com.lorveno.model.timetable.TTSubPeriodListData;
import com.lorveno.utils.Utils;

import java.util.ArrayList;

/**
 * Offers the periods of the substitution tab; the substitutions of the one picked are loaded.
 */
public class PeriodSubDataSelectFragment extends DialogFragment {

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
        // A null list on the activity gives an empty dialog. Otherwise the same list object is
        // captured, so row which of the names array matches list.get(which).
        final ArrayList<TTSubPeriodListData> list = activity.ttSubPeriodListDatas == null ? new ArrayList<TTSubPeriodListData>() : activity.ttSubPeriodListDatas;
        String[] names = new String[list.size()];
        for (int i = 0; i < list.size(); i++) {
            names[i] = list.get(i).getList_name();
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity).setTitle(R.string.tt_select_period);
        return builder.setItems(names, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Utils.showProgressDialog(activity, false, activity.getResources().getString(R.string.loading_message));
                // Index, id and label are all set before updateSubMasterData is asked for, so the
                // activity holds the whole new selection when it reloads.
                activity.subPeriodIndex = which;
                activity.subPeriodID = list.get(which).getPer_id();
                activity.periods_tv.setText(list.get(which).getPer_name());
                activity.updateSubMasterData();
                listener.onSelectCompleteListener();
            }
        }).create();
    }
}
