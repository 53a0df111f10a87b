/*
 * Supplies rows for a list of student profiles, each showing the student's name and image from the
 * given list. Rows are inflated once and reused through a ViewHolder stored in the view's tag.
 */
package com.lorveno.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.lorveno.R;
import com.lorveno.helpers.StaffRoomActivityHelper;
import com.lorveno.imagecaching.MenorImageView;
import com.lorveno.model.studentlist.StudentProfileListData;
import com.lorveno.views.TextViewWithFont;

import java.util.List;

public class StaffListAdapter extends BaseAdapter {
    private Activity activity;
    StaffRoomActivityHelper helper;
    List<StudentProfileListData> studentIdList;


    public StaffListAdapter(Activity activity, List<StudentProfileListData> listData) {
        this.activity = activity;
        this.studentIdList = listData;
    }

    @Override
    public int getCount() {
        return studentIdList.size();
    }

    @Override
    public Object getItem(int position) {
        return studentIdList.get(position);
    }

    /**
     * Every row reports id 0, so ids do not tell rows apart.
     */
    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        LayoutInflater vi = (LayoutInflater) activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        ViewHolder holder = new ViewHolder();
        // A new row is inflated only when there is no view to reuse. A reused view already carries
        // its holder in its tag.
        if (view == null) {
            // Inflated without a parent, so layout parameters set on the row's root element are
            // not applied from a parent.
            view = vi.inflate(R.layout.student_id_list_single_row, null);
            holder.student_id = (TextViewWithFont) view.findViewById(R.id.student_id);
            holder.profile_img = (MenorImageView) view.findViewById(R.id.student_profile);
            view.setTag(holder);
        }
        else
            holder = (ViewHolder) view.getTag();

        // Rows with a null or empty name are shown with no text and no image.
        if(studentIdList.get(position).getStu_name()!=null && studentIdList.get(position).getStu_name().length()>0) {
            holder.student_id.setText(studentIdList.get(position).getStu_name());
            holder.profile_img.setImageUrl(studentIdList.get(position).getStu_image(),true);
        } else {
            holder.student_id.setText("");
            holder.profile_img.setImageUrl(null, true);
        }
        return view;
    }

    /**
     * References to one row's views, kept in that row's tag.
     */
    public class ViewHolder {
        MenorImageView profile_img;
        TextViewWithFont student_id;
    }
}
