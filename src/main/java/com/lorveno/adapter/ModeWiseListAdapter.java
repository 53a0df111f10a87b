/*
 * Plugs ModeWiseCollection into SectionedBaseAdapter, which takes a map from a Long key to that
 * section's rows and does the layout. This class only tells it which field to read for label,
 * amount, date and total. The LinkedHashMap keeps insertion order, so sections appear in the order
 * the caller added them.
 */
package com.lorveno.adapter;

import android.app.Activity;

import com.lorveno.model.adminfeeactivity.ModeWiseCollection;
import com.lorveno.pinnedsectionheader.SectionedBaseAdapter;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * Daily collection by payment mode, one section a day.
 */
public class ModeWiseListAdapter extends SectionedBaseAdapter<ModeWiseCollection> {

    public ModeWiseListAdapter(LinkedHashMap<Long, ArrayList<ModeWiseCollection>> map, Activity activity) {
        super(map, activity);
    }

    @Override
    protected String getLabel(ModeWiseCollection item) {
        return item.getMode();
    }

    @Override
    protected String getAmount(ModeWiseCollection item) {
        return item.getAmount();
    }

    @Override
    protected String getDate(ModeWiseCollection item) {
        return item.getDate();
    }

    @Override
    protected String getTotal(ModeWiseCollection item) {
        return item.getTotal();
    }
}
