/*
 * Adapter over a list of class counts that reuses the fee row layout. It hides that layout's
 * detail view and fills only its name and value fields.
 */
package com.lorveno.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorveno.R;
import com.lorveno.model.admission.AdmissionDataBean;

import java.util.ArrayList;

/**
 * The applications of one status, one row a class with its count.
 */
public class AdmissionClassListAdapter extends BaseAdapter {

    private final Activity activity;
    /**
     * Held by reference, not copied; every adapter call reads it directly.
     */
    private final ArrayList<AdmissionDataBean.ClassCount> classList;

    public AdmissionClassListAdapter(Activity activity, ArrayList<AdmissionDataBean.ClassCount> classList) {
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
        // The position doubles as the id, so ids change when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is; every field is set again below, so none keeps an
        // earlier class's text.
        if (convertView == null)
            convertView = activity.getLayoutInflater().inflate(R.layout.fees_list_row, parent, false);
        ((TextView) convertView.findViewById(R.id.fees_row_name)).setText(classList.get(position).getCls_name());
        // The shared row layout's detail view has no use here, so it is hidden on every bind.
        convertView.findViewById(R.id.fees_row_detail).setVisibility(View.GONE);
        ((TextView) convertView.findViewById(R.id.fees_row_value)).setText(classList.get(position).getCnt());
        return convertView;
    }
}
