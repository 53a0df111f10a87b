/*
 * Wraps a single ArrayList of TemplateItem under res_data; the getter returns the stored list
 * itself, so changes made by callers show here.
 */
package com.lorveno.model.template;

import java.util.ArrayList;

public class TemplateBase {
    private ArrayList<TemplateItem> res_data;

    public ArrayList<TemplateItem> getRes_data() {
        return res_data;
    }

    public void setRes_data(ArrayList<TemplateItem> res_data) {
        this.res_data = res_data;
    }
}
