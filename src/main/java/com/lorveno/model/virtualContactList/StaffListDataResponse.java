package com.lorveno.model.virtualContactList;

import java.util.ArrayList;

/**
 * The school's staff that can be picked as approvers or watchers.
 */
public class StaffListDataResponse {

    private ArrayList<StaffListData> staff_details;

    public ArrayList<StaffListData> getStaff_details() {
        return staff_details;
    }
}
