/*
 * Supplies the sectioned base adapter with daily collections by class. For each
 * ClassWiseCollection the label is its section, and the amount, date and total come straight from
 * the item's own getters.
 */
package com.lorveno.adapter;

import android.app.Activity;

import com.lorveno.model.adminfeeactivity.ClassWiseCollection;
import com.lorveno.pinnedsectionheader.SectionedBaseAdapter;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * Daily collection by class, one section a day.
 */
public class ClassListAdater extends SectionedBaseAdapter<ClassWiseCollection> {

    /**
     * The map is keyed by Long. As a LinkedHashMap it iterates its keys in the order the caller
     * inserted them.
     */
    public ClassListAdater(LinkedHashMap<Long, ArrayList<ClassWiseCollection>> map, Activity activity) {
        super(map, activity);
    }

    @Override
    protected String getLabel(ClassWiseCollection item) {
        return item.getSection();
    }

    @Override
    protected String getAmount(ClassWiseCollection item) {
        return item.getAmount();
    }

    @Override
    protected String getDate(ClassWiseCollection item) {
        return item.getDate();
    }

    @Override
    protected String getTotal(ClassWiseCollection item) {
        return item.getTotal();
    }
}
