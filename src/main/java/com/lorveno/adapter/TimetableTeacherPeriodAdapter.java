/*
 * Binds each period of a teacher's day to a row of three text views: the period name, the subject
 * and the class, in that order.
 */
package com.lorveno.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lorveno.activities.TimetableActivity;
import com.lorveno.model.timetable.TTTeacherSepcificListData;

import java.util.ArrayList;

/**
 * A teacher's periods of the day: period, subject and class.
 */
public class TimetableTeacherPeriodAdapter extends TTListRowAdapter<TTTeacherSepcificListData> {

    public TimetableTeacherPeriodAdapter(TimetableActivity activity, ArrayList<TTTeacherSepcificListData> periods) {
        super(activity, periods);
    }

    @Override
    void bind(TTTeacherSepcificListData row, View view, TextView first, TextView second, TextView third, Button action) {
        first.setText(row.getPer_nm());
        second.setText(row.getSub_nm());
        third.setText(row.getClass_nm());
        // Runs after the texts are set and hands the row view, the subject view, the period type
        // and the subject name to the base class.
        bindPeriod(view, second, row.getPer_typ(), row.getSub_nm());
    }
}
