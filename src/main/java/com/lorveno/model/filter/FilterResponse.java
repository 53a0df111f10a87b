package com.lorveno.model.filter;

import java.util.ArrayList;

/**
 * loadNbFilter reply: the choices the noticeboard can be narrowed by.
 */
public class FilterResponse {

    private ArrayList<FilterResponseData> res_data;

    public ArrayList<FilterResponseData> getRes_data() {
        return res_data;
    }
}
