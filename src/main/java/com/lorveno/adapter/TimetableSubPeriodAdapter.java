/*
 * Binds each substitution of the day to a row: the period name, then the class and subject, then
 * the absent teacher and the substitute placed into the tt_sub_row string.
 */
package com.lorveno.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lorveno.R;
import com.lorveno.activities.TimetableActivity;
import com.lorveno.helpers.TimetableHelper;
import com.lorveno.model.timetable.TTSubSepcificDataBean;

import java.util.ArrayList;

/**
 * The day's substitutions: period, class and subject, the teacher on leave and the substitute,
 * green once given ("A"), orange while only suggested.
 */
public class TimetableSubPeriodAdapter extends TTListRowAdapter<TTSubSepcificDataBean> {

    public TimetableSubPeriodAdapter(TimetableActivity activity, ArrayList<TTSubSepcificDataBean> substitutions, TimetableHelper helper) {
        super(activity, substitutions);
    }

    @Override
    void bind(TTSubSepcificDataBean row, View view, TextView first, TextView second, TextView third, Button action) {
        first.setText(row.getPer_nm());
        // Class "7B" and subject "Maths" give "7B - Maths".
        second.setText(row.getClass_nm() + " - " + row.getSubj_nm());
        third.setText(activity.getResources().getString(R.string.tt_sub_row, row.getLeav_tech_name(), row.getRecom_tech_name()));
        // Only the status "A" picks the green colour. Any other value, null included, shows the
        // pending colour.
        third.setTextColor(activity.getResources().getColor("A".equals(row.getSub_stat()) ? R.color.tt_free_green : R.color.tt_pending));
    }
}
