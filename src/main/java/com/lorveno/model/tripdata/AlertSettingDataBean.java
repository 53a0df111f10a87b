package com.lorveno.model.tripdata;

import java.util.ArrayList;

/**
 * res_data of the getAlertData_v1 reply: a date's routes with a vehicle (mapped) and without
 * (unmapped), and whether all alerts and all routes are on ("Y").
 */
public class AlertSettingDataBean {
    private String all_alert;
    private String all_route;
    private ArrayList<AlertMappedListData> mapped_list;
    private ArrayList<AlertMappedListData> unmapped_list;

    public String getAll_alert() {
        return all_alert;
    }

    public String getAll_route() {
        return all_route;
    }

    public ArrayList<AlertMappedListData> getMapped_list() {
        return mapped_list;
    }

    public ArrayList<AlertMappedListData> getUnmapped_list() {
        return unmapped_list;
    }
}
