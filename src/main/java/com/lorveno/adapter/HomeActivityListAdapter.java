package com.lorveno.adapter;

import com.lorveno.activities.HomeActivity;
import com.lorveno.model.homestatus.HomeStatusListData;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The home screen's menu tiles: the same rows as the drawer menu, for the home screen's school.
 */
public class HomeActivityListAdapter extends DrawerListAdapter {

    public HomeActivityListAdapter(HomeActivity activity, ArrayList<HomeStatusListData> nameList,
                                   HashMap<String, Integer> map) {
        super(activity, nameList, map, activity.schoolId);
    }
}
