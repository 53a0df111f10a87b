package com.lorveno.model.virtualContactList;

/**
 * Reply of the staff list request.
 */
public class StaffListResponse {

    private StaffListDataResponse res_data;

    public StaffListDataResponse getRes_data() {
        return res_data;
    }
}
