/*
 * Drives the day-assignment screen. Every request is built with TimetableHelper.prepareRequest and
 * sent with TimetableHelper.post, whose Reply closes the progress dialog and shows failures. Load
 * replies are stored in the activity's public fields before the activity's own refresh method
 * runs. Save and remove replies show a toast and then move the screen back to the assigned list.
 */
package com.lorveno.helpers;

import android.view.View;

import com.google.gson.JsonObject;
import com.lorveno.R;
import com.lorveno.activities.TimetableAssignDayActivity;
import com.lorveno.model.BaseResponseBean;
import com.lorveno.model.timetable.TTDayAssignData;
import com.lorveno.model.timetable.TTDayMasterData;
import com.lorveno.utils.Utils;

/**
 * Loads the days assigned so far and the days that can be assigned (a holiday or another
 * weekday's timetable), saves an assignment and removes one.
 */
public class TimetableAssignDayActivityHelper {

    private final TimetableAssignDayActivity activity;

    public TimetableAssignDayActivityHelper(TimetableAssignDayActivity activity) {
        this.activity = activity;
    }

    public void requestAssignListData() {
        TimetableHelper.post(TimetableHelper.prepareRequest("getTTHolidayList", activity.schoolId), TTDayAssignData.class, new TimetableHelper.Reply(activity) {
            @Override
            void onReply(Object response) {
                activity.ttDayAssignListData = ((TTDayAssignData) response).getRes_data();
                // The empty-state view is set from the list size before loadAssignList runs. For
                // example, zero assigned days make the no-information view visible, while one or
                // more hide it.
                activity.assign_No_information_tt.setVisibility(activity.ttDayAssignListData.size() == 0 ? View.VISIBLE : View.GONE);
                activity.loadAssignList();
            }
        });
    }

    public void getHolidayMasterData() {
        TimetableHelper.post(TimetableHelper.prepareRequest("getTTDayaMaster", activity.schoolId), TTDayMasterData.class, new TimetableHelper.Reply(activity) {
            @Override
            void onReply(Object response) {
                // Only day_arr of the reply is kept; it is stored on the activity before
                // showHolidayList is called.
                activity.ttDayMasterListData = ((TTDayMasterData) response).getRes_data().getDay_arr();
                activity.showHolidayList();
            }
        });
    }

    /**
     * Saves the picked day for the date and day part; the list tab then shows it.
     */
    public void requestSaveSubstitution() {
        JsonObject request = TimetableHelper.prepareRequest("saveTTHoliday", activity.schoolId);
        request.addProperty("day_id", activity.dayID);
        request.addProperty("date", activity.date);
        request.addProperty("day_typ", activity.dayType);
        TimetableHelper.post(request, BaseResponseBean.class, new TimetableHelper.Reply(activity) {
            @Override
            void onReply(Object response) {
                Utils.makeToast(activity, activity.getResources().getString(R.string.tt_saved));
                // The shared temporary selection held in DataStorage is emptied once the save
                // succeeds.
                DataStorage.getInstance().getTempContactCollection().clear();
                // dayID is reset so the next save starts with no day picked.
                activity.dayID = "";
                activity.assignlist_tab.setChecked(true);
            }
        });
    }

    public void removeHoliday(String id) {
        JsonObject request = TimetableHelper.prepareRequest("removeHoliday", activity.schoolId);
        request.addProperty("hol_id", id);
        TimetableHelper.post(request, BaseResponseBean.class, new TimetableHelper.Reply(activity) {
            @Override
            void onReply(Object response) {
                Utils.makeToast(activity, activity.getResources().getString(R.string.tt_removed));
                // The list is reloaded through the activity instead of dropping the row locally,
                // so it reflects the server after the removal.
                activity.loadAssignListdata();
            }
        });
    }
}
