/*
 * Binds each period of a class's day to a row of three text views: the period name, the subject
 * and the teacher, in that order.
 */
package com.lorveno.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lorveno.activities.TimetableActivity;
import com.lorveno.model.timetable.TTClassSecificListData;

import java.util.ArrayList;

/**
 * A class's periods of the day: period, subject and teacher.
 */
public class TimetableClassPeriodAdapter extends TTListRowAdapter<TTClassSecificListData> {

    public TimetableClassPeriodAdapter(TimetableActivity activity, ArrayList<TTClassSecificListData> periods) {
        super(activity, periods);
    }

    @Override
    void bind(TTClassSecificListData row, View view, TextView first, TextView second, TextView third, Button action) {
        first.setText(row.getPer_nm());
        second.setText(row.getSub_nm());
        third.setText(row.getTeach_nm());
        // Runs after the texts are set and hands the row view, the subject view, the period type
        // and the subject name to the base class.
        bindPeriod(view, second, row.getPer_typ(), row.getSub_nm());
    }
}
