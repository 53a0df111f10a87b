/*
 * Fills the three text columns of the assign-day row with getDay_dte, getHol_nam and getDay_nam.
 * When day_del is "Y", it also shows the action button and wires it to pass the day's id to the
 * activity's removeHolidayData.
 */
package com.lorveno.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lorveno.activities.TimetableAssignDayActivity;
import com.lorveno.model.timetable.TTDayAssignListData;

import java.util.ArrayList;

/**
 * The assigned days: date, the day assigned and the day part; those the server lets go
 * (day_del "Y") can be removed.
 */
public class AssignHolidayListAdapter extends TTListRowAdapter<TTDayAssignListData> {

    public AssignHolidayListAdapter(TimetableAssignDayActivity activity, ArrayList<TTDayAssignListData> days) {
        super(activity, days);
    }

    @Override
    void bind(final TTDayAssignListData row, View view, TextView first, TextView second, TextView third, Button action) {
        first.setText(row.getDay_dte());
        second.setText(row.getHol_nam());
        third.setText(row.getDay_nam());
        // The match is exact and case-sensitive. Null or any other value leaves the button's
        // visibility and listener as the row already has them.
        if ("Y".equals(row.getDay_del())) {
            action.setVisibility(View.VISIBLE);
            // row is final, so the listener removes the day this row was bound with.
            action.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ((TimetableAssignDayActivity) activity).removeHolidayData(row.getDay_id());
                }
            });
        }
    }
}
