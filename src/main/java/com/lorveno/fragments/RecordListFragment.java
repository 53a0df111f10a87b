package com.lorveno.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.lorveno.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A classroom tab's list: each record is a title and a detail line, read from the reply its helper
 * kept in preferences. The arguments "schoolId" and "studId" name the student shown.
 */
abstract class RecordListFragment extends Fragment {

    protected String schoolId;
    protected String studId;
    protected ListView listView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        schoolId = getArguments().getString("schoolId");
        studId = getArguments().getString("studId");
        View view = inflater.inflate(R.layout.fragment_classroom_records, container, false);
        listView = (ListView) view.findViewById(R.id.classroom_records_ListView);
        listView.setEmptyView(view.findViewById(R.id.classroom_records_empty_TextView));
        List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
        for (String[] record : records()) {
            Map<String, String> row = new HashMap<String, String>();
            row.put("title", record[0]);
            row.put("detail", record[1]);
            rows.add(row);
        }
        listView.setAdapter(new SimpleAdapter(getActivity(), rows, android.R.layout.simple_list_item_2,
                new String[]{"title", "detail"}, new int[]{android.R.id.text1, android.R.id.text2}));
        return view;
    }

    /** The records to list, each {title, detail}. */
    protected abstract List<String[]> records();
}
