/*
 * Fetches the school's student list from the server, shows it in a RecyclerView and filters it by
 * the search box. The reply is parsed into a new StudentListAdapter that keeps the full list and a
 * shown subset. filterAsTyped hooks a TextWatcher to the search field, and each edit runs the
 * adapter's Filter, which rebuilds the subset and redraws. Taps on a row call back into the owning
 * activity. Because the adapter only exists once the reply arrives, any text typed earlier is
 * applied when the reply lands.
 */
package com.lorveno.helpers;

import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;

import com.lorveno.R;
import com.lorveno.activities.ClassRoomStudListActivity;
import com.lorveno.model.studentlistlibrary.GetStudentList;
import com.lorveno.model.studentlistlibrary.StudentConList;
import com.lorveno.viewholder.ContactStaffListRawHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the school's students (ordered by class) into the classroom list, filters them by name or
 * class as the search text changes, and opens a student or a student's photo on a tap.
 */
public class ClassRoomStudListActivityHelper {

    private final ClassRoomStudListActivity activity;
    private final RecyclerView contactLV;
    private final EditText contactSearchET;
    /**
     * Null until the first student list reply arrives; each reply replaces it with a new adapter
     * over the new list.
     */
    private StudentListAdapter adapter;

    public ClassRoomStudListActivityHelper(ClassRoomStudListActivity activity, RecyclerView contactLV, EditText contactSearchET) {
        this.activity = activity;
        this.contactLV = contactLV;
        this.contactSearchET = contactSearchET;
    }

    /**
     * Posts a getStudentList request for the school; the reply handler builds the adapter and
     * attaches it to the list.
     */
    public void requestForContctList(String schoolId) {
        new ServerResponseHandler(activity) {
            @Override
            void onData(String response) {
                // The student list is read from the reply's res_data.con_list; a new adapter
                // starts with every student shown.
                adapter = new StudentListAdapter(GSON.fromJson(response, GetStudentList.class).getRes_data().getCon_list());
                contactLV.setAdapter(adapter);
                // A fresh adapter shows the whole list, so a search typed before the reply arrived
                // is run again here to keep the list in step with the box.
                if (contactSearchET.getText().length() > 0) {
                    adapter.getFilter().filter(contactSearchET.getText().toString());
                }
            }
        }.post(ServerResponseHandler.request("getStudentList", schoolId));
    }

    /**
     * Wires the search box and list held by this helper to filterAsTyped.
     */
    public void ListFilterSearch(String searchType, Button clearButton) {
        filterAsTyped(contactSearchET, contactLV, clearButton);
    }

    /**
     * Filters the list's (Filterable) adapter on every change of the search text; the clear button
     * shows only while there is text to clear.
     */
    static void filterAsTyped(EditText search, final RecyclerView list, final Button clearButton) {
        // Sets the clear button's state at once, so it is correct before the first keystroke (e.g.
        // text kept across a restore).
        clearButton.setVisibility(search.getText().length() > 0 ? View.VISIBLE : View.GONE);
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                clearButton.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
                // Before the first reply the list has no adapter, so edits made then are skipped
                // here and picked up when the adapter is set.
                if (list.getAdapter() != null) {
                    ((Filterable) list.getAdapter()).getFilter().filter(s.toString());
                }
            }
        });
    }

    /**
     * One row a student: photo, name, and class with roll number. Search matches the name or the
     * class, ignoring case.
     */
    private class StudentListAdapter extends RecyclerView.Adapter<ContactStaffListRawHolder> implements Filterable {

        /**
         * The full list as received; filtering always starts from it, so removing search
         * characters brings back students an earlier search hid.
         */
        private final List<StudentConList> allStudents;
        /**
         * The rows now shown; it starts as the full list and is replaced, not changed in place, by
         * each filter result.
         */
        private List<StudentConList> students;

        StudentListAdapter(List<StudentConList> students) {
            this.allStudents = students;
            this.students = allStudents;
        }

        @Override
        public ContactStaffListRawHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflating with the parent but without attaching gives the row the parent's layout
            // params; RecyclerView attaches it itself.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_staf_contact_list, parent, false);
            return new ContactStaffListRawHolder(view);
        }

        @Override
        public void onBindViewHolder(ContactStaffListRawHolder holder, int position) {
            final StudentConList student = students.get(position);
            holder.contactNameTV.setText(student.getCon_Name());
            // The second line is built from a string resource with the class (con_desc) and roll
            // number (con_code) as its arguments.
            holder.contactDetailsTV.setText(activity.getResources().getString(R.string.classroom_student_class_roll,
                    student.getCon_desc(), student.getCon_code()));
            holder.contactIcon.setImageUrl(student.getProf_img(), true);
            // The call button in this row layout is hidden for students.
            holder.calMob.setVisibility(View.GONE);
            holder.contactIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.requestImageActivity(student.getProf_img());
                }
            });
            holder.contactRawRL.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.requestClassRoomActivity(student.getCon_id());
                }
            });
        }

        @Override
        public int getItemCount() {
            // Counts the filtered list, so the row count follows the last published search.
            return students.size();
        }

        @Override
        public Filter getFilter() {
            // A new Filter is made on each call; it keeps no state of its own and reads and writes
            // the adapter's lists.
            return new Filter() {
                @Override
                protected FilterResults performFiltering(CharSequence constraint) {
                    // Query and fields are both lowercased, so "AN" matches a student named "Anil"
                    // or a class "Dance"; an empty query matches every student, which brings back
                    // the full list.
                    String query = constraint.toString().toLowerCase();
                    List<StudentConList> found = new ArrayList<StudentConList>();
                    for (StudentConList student : allStudents) {
                        if (student.getCon_Name().toLowerCase().contains(query)
                                || student.getCon_desc().toLowerCase().contains(query)) {
                            found.add(student);
                        }
                    }
                    // Android's Filter runs performFiltering off the main thread and then hands
                    // these results to publishResults on the main thread.
                    FilterResults results = new FilterResults();
                    results.values = found;
                    results.count = found.size();
                    return results;
                }

                @SuppressWarnings("unchecked")
                @Override
                protected void publishResults(CharSequence constraint, FilterResults results) {
                    // The list is swapped on the main thread, just before the redraw, so binding
                    // never sees a half-built list.
                    students = (List<StudentConList>) results.values;
                    notifyDataSetChanged();
                }
            };
        }
    }
}
