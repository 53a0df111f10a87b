/*
 * Parses the stored recent-messages reply and makes one row per homework message: the title, then
 * the date and description joined through the classroom_message_detail string. Only hw_list is
 * read; a missing reply, res_data or list yields no rows.
 */
package com.lorveno.fragments;

import com.google.gson.Gson;
import com.lorveno.R;
import com.lorveno.app.NeverSkipSchoolPreferences;
import com.lorveno.model.classroom.RecentMessageList;

import java.util.ArrayList;
import java.util.List;

/**
 * The student's homework by subject, from the getRecentMessages reply SpecificMessageHelper
 * kept.
 */
public class HomeWorkFragment extends RecordListFragment {

    @Override
    protected List<String[]> records() {
        List<String[]> records = new ArrayList<String[]>();
        RecentMessageList messages = new Gson().fromJson(NeverSkipSchoolPreferences.getSpecimsg(), RecentMessageList.class);
        if (messages != null && messages.getRes_data() != null && messages.getRes_data().getHw_list() != null) {
            for (RecentMessageList.Message message : messages.getRes_data().getHw_list()) {
                records.add(new String[]{message.getMsg_title(),
                        getString(R.string.classroom_message_detail, message.getMsg_date(), message.getMsg_desc())});
            }
        }
        return records;
    }
}
