/*
 * Each status row nests its own ListView of classes. That list gets a new
 * AdmissionClassListAdapter built from the status's cls_arr whenever the row is bound, so a
 * recycled row never shows an earlier status's classes.
 */
package com.lorveno.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.lorveno.R;
import com.lorveno.helpers.AdmissionActivityHelper;
import com.lorveno.model.admission.AdmissionDataBean;

import java.util.ArrayList;

/**
 * One row an application status: its title and count over the split by class.
 */
public class AdmissionTitleListAdapter extends BaseAdapter {

    private final Activity activity;
    private final ArrayList<AdmissionDataBean.StatusCount> statusList;

    public AdmissionTitleListAdapter(Activity activity, ArrayList<AdmissionDataBean.StatusCount> statusList) {
        this.activity = activity;
        this.statusList = statusList;
    }

    @Override
    public int getCount() {
        return statusList.size();
    }

    @Override
    public Object getItem(int position) {
        return statusList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null)
            convertView = activity.getLayoutInflater().inflate(R.layout.fees_admission_row, parent, false);
        // The row's title and count come from this entry, and the nested list comes from its
        // cls_arr.
        AdmissionDataBean.StatusCount status = statusList.get(position);
        ((TextView) convertView.findViewById(R.id.fees_row_name)).setText(status.getTitle());
        ((TextView) convertView.findViewById(R.id.fees_row_value)).setText(status.getCnt());
        ListView classListView = (ListView) convertView.findViewById(R.id.admClassListView);
        // A fresh adapter on each bind replaces the one a recycled row carried.
        classListView.setAdapter(new AdmissionClassListAdapter(activity, status.getCls_arr()));
        // The class list sits inside this row, so it takes the height of all its rows.
        AdmissionActivityHelper.setListViewHeightBasedOnItems(classListView);
        return convertView;
    }
}
