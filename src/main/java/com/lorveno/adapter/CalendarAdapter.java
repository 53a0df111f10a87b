/*
 * Backs a month grid of 42 cells, six weeks of yyyy-MM-dd strings held in the static dayString
 * list. refreshDays rebuilds that list from the calendar passed in, which is kept by reference. A
 * caller that moves its calendar and then calls refreshDays and notifyDataSetChanged therefore
 * gets the new month. getView styles each cell by whether it is in the month, has an event from
 * setItems, or is the selected day, which starts as today.
 */
package com.lorveno.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorveno.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

/**
 * The month grid: six weeks of "yyyy-MM-dd" days around the month of the calendar it was given
 * (the caller moves that same calendar and calls refreshDays). Days of other months are greyed,
 * days with events (setItems) are marked, and the tapped day is highlighted.
 */
public class CalendarAdapter extends BaseAdapter {

    private static final int GRID_DAYS = 42;
    /** The days of the cells, by grid position. */
    public static List<String> dayString = new ArrayList<String>();

    private final Context context;
    private final GregorianCalendar month;
    private final SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
    private List<String> items = new ArrayList<String>();
    private String selectedDate;

    public CalendarAdapter(Context context, GregorianCalendar month) {
        this.context = context;
        this.month = month;
        selectedDate = dayFormat.format(new Date());
        refreshDays();
    }

    /** The days that have events. */
    public void setItems(List<String> items) {
        this.items = items;
    }

    public void refreshDays() {
        dayString.clear();
        // Cloned so walking through the grid does not move the caller's calendar.
        GregorianCalendar day = (GregorianCalendar) month.clone();
        day.set(GregorianCalendar.DAY_OF_MONTH, 1);
        // Counts the days before day 1 that belong to the previous month. With Sunday as first day
        // of week and a month starting on Wednesday: (4 - 1 + 7) % 7 = 3. The + 7 keeps the result
        // non-negative: a Monday week start and a Sunday first day give (1 - 2 + 7) % 7 = 6.
        int leadingDays = (day.get(GregorianCalendar.DAY_OF_WEEK) - day.getFirstDayOfWeek() + 7) % 7;
        day.add(GregorianCalendar.DAY_OF_MONTH, -leadingDays);
        // 42 cells always cover the month, since at most 6 leading days plus 31 days is 37.
        for (int i = 0; i < GRID_DAYS; i++) {
            dayString.add(dayFormat.format(day.getTime()));
            day.add(GregorianCalendar.DAY_OF_MONTH, 1);
        }
    }

    public void setSelected(View view, String date) {
        selectedDate = date;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return dayString.size();
    }

    @Override
    public Object getItem(int position) {
        return dayString.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // A recycled cell is reused only if it is a TextView. Every style below is set on each
        // call, so none carries over.
        TextView dayView = view instanceof TextView ? (TextView) view : new TextView(context);
        String date = dayString.get(position);
        dayView.setGravity(Gravity.CENTER);
        dayView.setPadding(0, 16, 0, 16);
        // Characters from index 8 are the day of the month; parsing drops the leading zero, so
        // "07" shows as 7.
        dayView.setText(String.valueOf(Integer.parseInt(date.substring(8))));
        // Compares the cell's yyyy-MM prefix with the calendar's current year and month.
        boolean inMonth = date.startsWith(String.format(Locale.US, "%1$tY-%1$tm", month));
        dayView.setTextColor(ContextCompat.getColor(context, inMonth ? R.color.calendar_day_text : R.color.calendar_other_month_text));
        dayView.setTypeface(null, items.contains(date) ? Typeface.BOLD : Typeface.NORMAL);
        // The selected colour wins over the event colour, so a selected event day differs from a
        // plain one only by its bold text.
        if (date.equals(selectedDate)) {
            dayView.setBackgroundColor(ContextCompat.getColor(context, R.color.calendar_selected_day));
        } else if (items.contains(date)) {
            dayView.setBackgroundColor(ContextCompat.getColor(context, R.color.calendar_event_day));
        } else {
            dayView.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
        }
        return dayView;
    }
}
