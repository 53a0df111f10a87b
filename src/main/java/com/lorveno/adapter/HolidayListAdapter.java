/*
 * Shows the days that can be assigned to a date and keeps the choice in DataStorage's shared temp
 * contact collection, not in the adapter. After a tap here the collection holds at most one entry.
 * The first entry decides which row is checked, so whatever the activity put there beforehand
 * shows as the current choice.
 */
package com.lorveno.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorveno.R;
import com.lorveno.activities.TimetableAssignDayActivity;
import com.lorveno.helpers.DataStorage;
import com.lorveno.model.ContactDataStorage;
import com.lorveno.model.timetable.TTDayMasterListData;
import com.lorveno.viewholder.ItemClickListener;
import com.lorveno.viewholder.TTHolidayDataRowHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * The days that can be assigned to a date (a holiday or a weekday's timetable). A tap makes the
 * day the only one in DataStorage's temp contact collection, a second tap takes it out.
 */
public class HolidayListAdapter extends RecyclerView.Adapter<TTHolidayDataRowHolder> {

    private final TimetableAssignDayActivity activity;
    private final ArrayList<TTDayMasterListData> days;

    public HolidayListAdapter(TimetableAssignDayActivity activity, ArrayList<TTDayMasterListData> days) {
        this.activity = activity;
        this.days = days;
    }

    @Override
    public TTHolidayDataRowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TTHolidayDataRowHolder(LayoutInflater.from(activity).inflate(R.layout.tt_holiday_row, parent, false));
    }

    @Override
    public void onBindViewHolder(TTHolidayDataRowHolder holder, int position) {
        final TTDayMasterListData day = days.get(position);
        // The list is fetched from the singleton on each bind; the click listener captures this
        // same list and changes it in place.
        final List<ContactDataStorage> picked = DataStorage.getInstance().getTempContactCollection();
        holder.class_name.setText(day.getDay_nam());
        // The second text line shows the day's id.
        holder.current_month_lbl_txt.setText(day.getDay_id());
        // Only the first entry is compared; an empty collection leaves every row clear.
        holder.contactCB.setChecked(picked.size() > 0 && picked.get(0).getId().equals(day.getDay_id()));
        holder.setClickListener(new ItemClickListener() {
            @Override
            public void onClick(View view, int position, boolean isLongClick) {
                // Example: with day "3" picked, tapping day "3" clears the list and leaves
                // nothing. Tapping day "5" instead clears the list and adds 5, so it replaces 3.
                boolean wasPicked = picked.size() > 0 && picked.get(0).getId().equals(day.getDay_id());
                picked.clear();
                if (!wasPicked) {
                    ContactDataStorage entry = new ContactDataStorage();
                    entry.setId(day.getDay_id());
                    entry.setName(day.getDay_nam());
                    picked.add(entry);
                }
                // All rows are redrawn so that the day checked before unticks.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return days.size();
    }
}
