/*
 * Backs a ListView with one row for each AttendanceDataBean.StaffEntry in the fees_list_row
 * layout. The staff name goes in the name column, the designation in the detail column and the
 * time in the value column.
 */
package com.lorveno.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorveno.R;
import com.lorveno.model.attendance.AttendanceDataBean;

import java.util.ArrayList;

/**
 * Staff absent or late, one row a person: name, designation and, when late, the arrival time.
 */
public class AttendanceStaffActivityListAdapter extends BaseAdapter {

    private final Activity activity;
    /**
     * Kept by reference, so changes the caller makes show once the list view is told the data
     * changed.
     */
    private final ArrayList<AttendanceDataBean.StaffEntry> staffList;

    public AttendanceStaffActivityListAdapter(Activity activity, ArrayList<AttendanceDataBean.StaffEntry> staffList) {
        this.activity = activity;
        this.staffList = staffList;
    }

    @Override
    public int getCount() {
        return staffList.size();
    }

    @Override
    public Object getItem(int position) {
        return staffList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates only when there is no view to recycle. All three columns are set on every call,
        // so a recycled row never keeps another person's values.
        if (convertView == null)
            convertView = activity.getLayoutInflater().inflate(R.layout.fees_list_row, parent, false);
        AttendanceDataBean.StaffEntry staff = staffList.get(position);
        ((TextView) convertView.findViewById(R.id.fees_row_name)).setText(staff.getStaff_name());
        ((TextView) convertView.findViewById(R.id.fees_row_detail)).setText(staff.getDesig());
        ((TextView) convertView.findViewById(R.id.fees_row_value)).setText(staff.getTime());
        return convertView;
    }
}
