package com.lorveno.fragments;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.lorveno.R;
import com.lorveno.activities.ClassroomActivity;
import com.lorveno.adapter.StaffListAdapter;
import com.lorveno.model.studentlist.StudentProfileListData;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the students the classroom can switch to (those of the last profile reply). Picking one
 * makes it the classroom's student and asks the activity, through SelectListener, to load it.
 */
public class StudentSwitchFragment extends DialogFragment {

    public interface SelectListener {
        void onSelectCompleteListener();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final ClassroomActivity activity = (ClassroomActivity) getActivity();
        final List<StudentProfileListData> students = activity.helper.studentProfileListData != null
                ? activity.helper.studentProfileListData : new ArrayList<StudentProfileListData>();
        getDialog().setTitle(R.string.classroom_switch_student);
        ListView listView = new ListView(activity);
        listView.setAdapter(new StaffListAdapter(activity, students));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The profile reply lists the asked student first, so the chosen one is index 0.
                activity.studId = students.get(position).getStu_id();
                activity.studentIndex = 0;
                dismiss();
                ((SelectListener) activity).onSelectCompleteListener();
            }
        });
        return listView;
    }
}
