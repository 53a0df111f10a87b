package com.lorveno.pinnedsectionheader;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorveno.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * A list of sections (one a day, in the map's order), each a header row with the day's date and
 * total followed by its item rows. Subclasses say how an item reads. PinnedHeaderListView keeps
 * the header of the section at the top pinned.
 */
public abstract class SectionedBaseAdapter<T> extends BaseAdapter {

    private final Activity activity;
    private final ArrayList<ArrayList<T>> sections = new ArrayList<>();
    // For each position: the section, and the item index in it (-1 for the header row)
    private final ArrayList<int[]> positions = new ArrayList<>();

    public SectionedBaseAdapter(LinkedHashMap<Long, ArrayList<T>> map, Activity activity) {
        this.activity = activity;
        for (ArrayList<T> items : map.values()) {
            positions.add(new int[]{sections.size(), -1});
            for (int i = 0; i < items.size(); i++) {
                positions.add(new int[]{sections.size(), i});
            }
            sections.add(items);
        }
    }

    protected abstract String getLabel(T item);

    protected abstract String getAmount(T item);

    protected abstract String getDate(T item);

    protected abstract String getTotal(T item);

    public boolean isSectionHeader(int position) {
        return positions.get(position)[1] < 0;
    }

    public int getSectionForPosition(int position) {
        return positions.get(position)[0];
    }

    /**
     * The header row of a section; its date and total are carried by each of the section's items.
     */
    public View getSectionHeaderView(int section, View convertView, ViewGroup parent) {
        if (convertView == null)
            convertView = activity.getLayoutInflater().inflate(R.layout.fees_section_header, parent, false);
        ArrayList<T> items = sections.get(section);
        if (items.size() > 0) {
            ((TextView) convertView.findViewById(R.id.fees_header_date)).setText(getDate(items.get(0)));
            ((TextView) convertView.findViewById(R.id.fees_header_total)).setText(activity.getString(R.string.fees_amount, getTotal(items.get(0))));
        }
        return convertView;
    }

    @Override
    public int getCount() {
        return positions.size();
    }

    @Override
    public Object getItem(int position) {
        int[] at = positions.get(position);
        return at[1] < 0 ? sections.get(at[0]) : sections.get(at[0]).get(at[1]);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return isSectionHeader(position) ? 0 : 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int[] at = positions.get(position);
        if (at[1] < 0)
            return getSectionHeaderView(at[0], convertView, parent);
        if (convertView == null)
            convertView = activity.getLayoutInflater().inflate(R.layout.fees_list_row, parent, false);
        T item = sections.get(at[0]).get(at[1]);
        ((TextView) convertView.findViewById(R.id.fees_row_name)).setText(getLabel(item));
        convertView.findViewById(R.id.fees_row_detail).setVisibility(View.GONE);
        ((TextView) convertView.findViewById(R.id.fees_row_value)).setText(activity.getString(R.string.fees_amount, getAmount(item)));
        return convertView;
    }
}
