/*
 * Backs a ListView with one row for each AttendanceDataBean.ClassCount, reusing the fees_count_row
 * layout. Its name, boys, girls and total columns get the class name and the three counts.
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
 * Students absent or late, one row a class: boys, girls and total.
 */
public class AttendanceActivityListAdapter extends BaseAdapter {

    private final Activity activity;
    /**
     * Held by reference; edits to it show once the list view is told the data changed.
     */
    private final ArrayList<AttendanceDataBean.ClassCount> classList;

    public AttendanceActivityListAdapter(Activity activity, ArrayList<AttendanceDataBean.ClassCount> classList) {
        this.activity = activity;
        this.classList = classList;
    }

    @Override
    public int getCount() {
        return classList.size();
    }

    @Override
    public Object getItem(int position) {
        return classList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions serve as ids, so an id does not follow an item when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as is. Every column is rewritten below, so no value carries
        // over from the class it showed before.
        if (convertView == null)
            convertView = activity.getLayoutInflater().inflate(R.layout.fees_count_row, parent, false);
        AttendanceDataBean.ClassCount classCount = classList.get(position);
        ((TextView) convertView.findViewById(R.id.fees_row_name)).setText(classCount.getCls_name());
        ((TextView) convertView.findViewById(R.id.fees_row_boys)).setText(classCount.getBoys());
        ((TextView) convertView.findViewById(R.id.fees_row_girls)).setText(classCount.getGirls());
        ((TextView) convertView.findViewById(R.id.fees_row_total)).setText(classCount.getTot());
        return convertView;
    }
}
