/*
 * Holds one vehicle id string behind a getter and setter.
 */
package com.lorveno.activities;

public class MyMarker{

    private String veh_id;

    public String getVeh_id() {
        return veh_id;
    }

    public void setVeh_id(String veh_id) {
        this.veh_id = veh_id;
    }
}
