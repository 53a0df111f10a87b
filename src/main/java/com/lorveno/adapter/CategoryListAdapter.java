/*
 * Supplies the sectioned base adapter with daily collections by category. For each
 * CategoryWiseCollection the label is its category, and the amount, date and total come straight
 * from the item's own getters.
 */
package com.lorveno.adapter;

import android.app.Activity;

import com.lorveno.model.adminfeeactivity.CategoryWiseCollection;
import com.lorveno.pinnedsectionheader.SectionedBaseAdapter;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * Daily collection by category, one section a day.
 */
public class CategoryListAdapter extends SectionedBaseAdapter<CategoryWiseCollection> {

    /**
     * The map is keyed by Long. As a LinkedHashMap it iterates its keys in the order the caller
     * inserted them.
     */
    public CategoryListAdapter(LinkedHashMap<Long, ArrayList<CategoryWiseCollection>> map, Activity activity) {
        super(map, activity);
    }

    @Override
    protected String getLabel(CategoryWiseCollection item) {
        return item.getCategory();
    }

    @Override
    protected String getAmount(CategoryWiseCollection item) {
        return item.getAmount();
    }

    @Override
    protected String getDate(CategoryWiseCollection item) {
        return item.getDate();
    }

    @Override
    protected String getTotal(CategoryWiseCollection item) {
        return item.getTotal();
    }
}
