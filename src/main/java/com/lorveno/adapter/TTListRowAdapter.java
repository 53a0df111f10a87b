/*
 * Base for the timetable list screens. It owns the row list, inflates tt_list_row, resets the
 * shared parts of each row, then hands the three text columns and the action button to the
 * subclass's bind. getView resets the background, the third column's colour and the button's
 * visibility before every bind. A subclass therefore sets only what differs from that default and
 * never has to undo another row's state.
 */
package com.lorveno.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.lorveno.R;

import java.util.ArrayList;

/**
 * Rows of the timetable lists: three columns and an action button, hidden unless bind shows it.
 */
abstract class TTListRowAdapter<T> extends BaseAdapter {

    final Activity activity;
    private final ArrayList<T> rows;

    TTListRowAdapter(Activity activity, ArrayList<T> rows) {
        this.activity = activity;
        this.rows = rows;
    }

    /**
     * Called once per getView, with the views already reset; the implementation fills the texts
     * and may show the action button.
     */
    abstract void bind(T row, View view, TextView first, TextView second, TextView third, Button action);

    /**
     * Breaks are shaded; a teaching period without a lesson shows as free.
     */
    void bindPeriod(View view, TextView second, String periodType, String subject) {
        // Both arguments must be non-null for these equals calls. "B" is checked first, so a break
        // is shaded and keeps whatever second text bind gave it, even with an empty subject.
        if (periodType.equals("B")) {
            view.setBackgroundColor(activity.getResources().getColor(R.color.bg_list_gray));
        } else if (subject.equals("")) {
            second.setText(activity.getResources().getString(R.string.tt_free));
        }
    }

    @Override
    public int getCount() {
        return rows.size();
    }

    @Override
    public T getItem(int position) {
        return rows.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = LayoutInflater.from(activity).inflate(R.layout.tt_list_row, parent, false);
        }
        // Reset because a recycled row may have been shaded as a break.
        view.setBackgroundColor(Color.TRANSPARENT);
        TextView third = (TextView) view.findViewById(R.id.tt_row_third);
        third.setTextColor(activity.getResources().getColor(R.color.tt_text_dark));
        Button action = (Button) view.findViewById(R.id.tt_row_action);
        // Reset on each call, so a recycled row does not keep a button shown for another row.
        action.setVisibility(View.GONE);
        bind(rows.get(position), view, (TextView) view.findViewById(R.id.tt_row_first),
                (TextView) view.findViewById(R.id.tt_row_second), third, action);
        return view;
    }
}
