/*
 * Base for teacher pickers in the timetable screens; subclasses supply the id, name, image and
 * period codes for their teacher type. The selection lives in DataStorage's temp contact
 * collection and is matched by id. It therefore survives filtering and is shared with the activity
 * that reads it afterwards. teachers holds the full list and shownTeachers holds what the filter
 * last published. Rows and clicks use shownTeachers, while filtering always starts from teachers.
 * The constructor runs select, which toggles, for each teacher that isPicked reports.
 */
package com.lorveno.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;

import com.lorveno.R;
import com.lorveno.helpers.DataStorage;
import com.lorveno.model.ContactDataStorage;
import com.lorveno.viewholder.ItemClickListener;
import com.lorveno.viewholder.TTSubTeacherDataRowHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Teacher rows of the timetable screens: name, picture, one circle a period (green free, red busy
 * or on leave) and a check box telling whether the teacher is in DataStorage's temp contact
 * collection, where a tap puts (or takes) the teacher; one at a time unless multiple. getFilter
 * keeps the teachers whose shown name holds the typed text.
 */
abstract class TTTeacherRowAdapter<T> extends RecyclerView.Adapter<TTSubTeacherDataRowHolder> implements Filterable {

    final Activity activity;
    private final ArrayList<T> teachers;
    /**
     * Starts as the same object as teachers and is replaced by a new list with each filter result.
     */
    private ArrayList<T> shownTeachers;
    /**
     * When false, adding a teacher first empties the collection, so it ends with one entry.
     */
    private final boolean multiple;

    TTTeacherRowAdapter(Activity activity, ArrayList<T> teachers, boolean multiple) {
        this.activity = activity;
        this.teachers = teachers;
        this.shownTeachers = teachers;
        this.multiple = multiple;
        // Example: with multiple false and two teachers reported picked, neither of them in the
        // collection yet, the second select clears the first, so only the second stays.
        for (T teacher : teachers) {
            if (isPicked(teacher)) {
                select(teacher);
            }
        }
    }

    abstract String getId(T teacher);

    abstract String getName(T teacher);

    abstract String getImage(T teacher);

    abstract String[] getPeriods(T teacher);

    /**
     * Whether the server marks the teacher as already picked.
     */
    boolean isPicked(T teacher) {
        return false;
    }

    @Override
    public TTSubTeacherDataRowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TTSubTeacherDataRowHolder(LayoutInflater.from(activity).inflate(R.layout.tt_teacher_row, parent, false));
    }

    @Override
    public void onBindViewHolder(TTSubTeacherDataRowHolder holder, int position) {
        final T teacher = shownTeachers.get(position);
        holder.teacher_name.setText(getName(teacher));
        holder.teacher_profile.setImageUrl(getImage(teacher), true);
        ImageView[] circles = {holder.circle1, holder.circle2, holder.circle3, holder.circle4,
                holder.circle5, holder.circle6, holder.circle7, holder.circle8};
        String[] periods = getPeriods(teacher);
        // There are always eight circles. Periods past the eighth are not shown, and a null or
        // shorter array hides the spare circles.
        for (int i = 0; i < circles.length; i++) {
            if (periods != null && i < periods.length) {
                circles[i].setVisibility(View.VISIBLE);
                // Only the code "F" shows as free; any other code shows as busy.
                circles[i].setImageResource(periods[i].equals("F") ? R.drawable.tt_period_free : R.drawable.tt_period_busy);
            } else {
                circles[i].setVisibility(View.GONE);
            }
        }
        // The checked state is looked up by id in the shared collection on every bind, not stored
        // per row.
        holder.contactCB.setChecked(indexOf(getId(teacher)) >= 0);
        holder.setClickListener(new ItemClickListener() {
            @Override
            public void onClick(View view, int position, boolean isLongClick) {
                // Uses the teacher captured at bind rather than the click position, which would
                // have to be resolved against the current shownTeachers.
                select(teacher);
                // The whole list is redrawn, since in single mode another row may just have lost
                // its tick.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return shownTeachers.size();
    }

    /**
     * Linear scan of the shared collection; returns the first matching index, or -1 if none
     * matches.
     */
    private int indexOf(String id) {
        List<ContactDataStorage> picked = DataStorage.getInstance().getTempContactCollection();
        for (int i = 0; i < picked.size(); i++) {
            if (picked.get(i).getId().equals(id)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * A toggle: an id already present is removed; otherwise the teacher is added, after the
     * collection is cleared in single mode. Example in single mode with A picked: tapping B leaves
     * only B, and tapping B again leaves none.
     */
    private void select(T teacher) {
        List<ContactDataStorage> picked = DataStorage.getInstance().getTempContactCollection();
        int index = indexOf(getId(teacher));
        if (index >= 0) {
            picked.remove(index);
        } else {
            if (!multiple) {
                picked.clear();
            }
            ContactDataStorage entry = new ContactDataStorage();
            entry.setId(getId(teacher));
            entry.setName(getName(teacher));
            picked.add(entry);
        }
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence text) {
                // Both sides are lower-cased with Locale.US, so matching does not depend on the
                // device's language; typing "mi" matches names containing "Mi" or "MI".
                String typed = text.toString().toLowerCase(Locale.US);
                ArrayList<T> found = new ArrayList<>();
                // Filtering always runs over the full list, so deleting typed characters brings
                // hidden teachers back.
                for (T teacher : teachers) {
                    if (getName(teacher).toLowerCase(Locale.US).contains(typed)) {
                        found.add(teacher);
                    }
                }
                FilterResults results = new FilterResults();
                results.values = found;
                results.count = found.size();
                return results;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence text, FilterResults results) {
                // Only the shown list is replaced; the selection in DataStorage is untouched, so
                // teachers hidden by the filter stay picked.
                shownTeachers = (ArrayList<T>) results.values;
                notifyDataSetChanged();
            }
        };
    }
}
