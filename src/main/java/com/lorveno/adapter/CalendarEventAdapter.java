/*
 * Backs a list of CalendarData with the platform's two-line item layout. The first line shows the
 * title, and the second shows the classroom_message_detail string formatted with the event's date
 * and description.
 */
package com.lorveno.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorveno.R;
import com.lorveno.model.calendar.CalendarData;

import java.util.List;

/**
 * Lists calendar events: the title, then the date and the description.
 */
public class CalendarEventAdapter extends BaseAdapter {

    private final Context context;
    /**
     * Kept by reference; changes to the list show after notifyDataSetChanged.
     */
    private final List<CalendarData> events;

    public CalendarEventAdapter(Context context, List<CalendarData> events) {
        this.context = context;
        this.events = events;
    }

    @Override
    public int getCount() {
        return events.size();
    }

    @Override
    public Object getItem(int position) {
        return events.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // Inflates only when no view is recycled; both lines are rewritten on every call, so a
        // reused row shows only the current event.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
        }
        CalendarData event = events.get(position);
        ((TextView) view.findViewById(android.R.id.text1)).setText(event.getCal_title());
        ((TextView) view.findViewById(android.R.id.text2)).setText(
                context.getString(R.string.classroom_message_detail, event.getCal_dat(), event.getCal_desc()));
        return view;
    }
}
