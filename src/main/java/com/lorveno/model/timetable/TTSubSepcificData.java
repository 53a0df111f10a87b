/*
 * Wraps a list of TTSubSepcificDataBean under res_data, returned by reference from its getter.
 */
package com.lorveno.model.timetable;

import java.util.ArrayList;

public class TTSubSepcificData {
    private ArrayList<TTSubSepcificDataBean> res_data;

    public ArrayList<TTSubSepcificDataBean> getRes_data() {
        return res_data;
    }
}
