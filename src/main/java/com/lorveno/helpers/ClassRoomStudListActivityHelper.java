package com.lorveno.helpers;

import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;

import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.lorveno.R;
import com.lorveno.activities.ClassRoomStudListActivity;
import com.lorveno.app.NeverSkipSchoolPreferences;
import com.lorveno.model.BaseResponseBean;
import com.lorveno.model.error.Error;
import com.lorveno.model.studentlistlibrary.GetStudentList;
import com.lorveno.model.studentlistlibrary.StudentConList;
import com.lorveno.utils.Utils;
import com.lorveno.viewholder.ContactStaffListRawHolder;
import com.lorveno.webservices.AbstractWebServiceClient;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the school's students (ordered by class) into the classroom list, filters them by name or
 * class as the search text changes, and opens a student or a student's photo on a tap.
 */
public class ClassRoomStudListActivityHelper {

    private static final String TAG = "StudentList";
    private final ClassRoomStudListActivity activity;
    private final RecyclerView contactLV;
    private final EditText contactSearchET;
    private StudentListAdapter adapter;

    public ClassRoomStudListActivityHelper(ClassRoomStudListActivity activity, RecyclerView contactLV, EditText contactSearchET) {
        this.activity = activity;
        this.contactLV = contactLV;
        this.contactSearchET = contactSearchET;
    }

    public void requestForContctList(String schoolId) {
        RequestParams params = new RequestParams();
        params.put("data", prepareStudentListRequest(schoolId).toString());
        AbstractWebServiceClient.post("http://api.school-app.example/api/mwapi.php", params, new TextHttpResponseHandler() {

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                Utils.dismissProgressDialog(activity);
                if (!Utils.isNetworkAvailable(activity)) {
                    Utils.showAlertDialog(activity, "", activity.getResources().getString(R.string.network_error_message));
                } else {
                    Utils.showAlertDialog(activity, "", activity.getResources().getString(R.string.server_error));
                }
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                if (responseString != null) {
                    Gson gson = new Gson();
                    BaseResponseBean baseBean = gson.fromJson(responseString, BaseResponseBean.class);
                    Utils.dismissProgressDialog(activity);
                    Log.d(TAG, responseString);
                    if (baseBean.getRes_stat().equals("S")) {
                        GetStudentList studentList = gson.fromJson(responseString, GetStudentList.class);
                        adapter = new StudentListAdapter(studentList.getRes_data().getCon_list());
                        contactLV.setAdapter(adapter);
                        if (contactSearchET.getText().length() > 0) {
                            adapter.getFilter().filter(contactSearchET.getText().toString());
                        }
                    } else if (baseBean.getRes_stat().equals("E")) {
                        Error errorResponse = gson.fromJson(responseString, Error.class);
                        if (errorResponse.getRes_data().getErr_desc() != null)
                            Utils.makeToast(activity, errorResponse.getRes_data().getErr_desc());
                    } else if (baseBean.getRes_stat().equals("N")) {
                        Utils.dismissProgressDialog(activity);
                    }
                } else {
                    Utils.dismissProgressDialog(activity);
                    Utils.makeToast(activity, activity.getResources().getString(R.string.server_error));
                }
            }
        });
    }

    /**
     * Filters the list on every change of the search text; the clear button shows only while there
     * is text to clear.
     */
    public void ListFilterSearch(String searchType, final Button clearButton) {
        clearButton.setVisibility(contactSearchET.getText().length() > 0 ? View.VISIBLE : View.GONE);
        contactSearchET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                clearButton.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
                if (adapter != null) {
                    adapter.getFilter().filter(s.toString());
                }
            }
        });
    }

    private JSONObject prepareStudentListRequest(String schoolId) {
        JSONObject requestObject = new JSONObject();
        try {
            requestObject.put("api_name", "getStudentList");
            requestObject.put("app_key", "YOUR_APP_KEY");
            requestObject.put("inst_key", NeverSkipSchoolPreferences.getInstallationKey());
            requestObject.put("sch_id", schoolId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return requestObject;
    }

    /**
     * One row a student: photo, name, and class with roll number. Search matches the name or the
     * class, ignoring case.
     */
    private class StudentListAdapter extends RecyclerView.Adapter<ContactStaffListRawHolder> implements Filterable {

        private final List<StudentConList> allStudents;
        private List<StudentConList> students;

        StudentListAdapter(List<StudentConList> students) {
            this.allStudents = students;
            this.students = allStudents;
        }

        @Override
        public ContactStaffListRawHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_staf_contact_list, parent, false);
            return new ContactStaffListRawHolder(view);
        }

        @Override
        public void onBindViewHolder(ContactStaffListRawHolder holder, int position) {
            final StudentConList student = students.get(position);
            holder.contactNameTV.setText(student.getCon_Name());
            holder.contactDetailsTV.setText(activity.getResources().getString(R.string.classroom_student_class_roll,
                    student.getCon_desc(), student.getCon_code()));
            holder.contactIcon.setImageUrl(student.getProf_img(), true);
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
            return students.size();
        }

        @Override
        public Filter getFilter() {
            return new Filter() {
                @Override
                protected FilterResults performFiltering(CharSequence constraint) {
                    String query = constraint.toString().toLowerCase();
                    List<StudentConList> found = new ArrayList<StudentConList>();
                    for (StudentConList student : allStudents) {
                        if (student.getCon_Name().toLowerCase().contains(query)
                                || student.getCon_desc().toLowerCase().contains(query)) {
                            found.add(student);
                        }
                    }
                    FilterResults results = new FilterResults();
                    results.values = found;
                    results.count = found.size();
                    return results;
                }

                @SuppressWarnings("unchecked")
                @Override
                protected void publishResults(CharSequence constraint, FilterResults results) {
                    students = (List<StudentConList>) results.values;
                    notifyDataSetChanged();
                }
            };
        }
    }
}
