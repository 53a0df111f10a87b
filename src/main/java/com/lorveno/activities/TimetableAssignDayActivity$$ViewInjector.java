/*
 * Binds the nine view fields of the timetable assign-day activity to views in its layout, and
 * clears them again. inject looks up each view by resource id through the ButterKnife Finder and
 * casts it to the field's declared type. Because each lookup is a required one, a missing id stops
 * injection with the quoted field description. reset nulls the same nine fields so the activity
 * stops holding references to its views.
 */
package com.lorveno.activities;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;

import butterknife.ButterKnife;

import com.lorveno.R;
import com.lorveno.views.ButtonWithCustomFont;
import com.lorveno.views.TextViewWithFont;

public class TimetableAssignDayActivity$$ViewInjector<T extends TimetableAssignDayActivity> implements ButterKnife.Injector<T> {
    /**
     * source is the object whose view tree is searched. Each of the nine pairs is independent of
     * the others, so their order does not matter.
     */
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.assignlist_tab, "field 'assignlist_tab'");
        target.assignlist_tab = (RadioButton) finder.castView(view, R.id.assignlist_tab, "field 'assignlist_tab'");
        view = finder.findRequiredView(source, R.id.contactDoneButton, "field 'contactDoneButton'");
        target.contactDoneButton = (ButtonWithCustomFont) finder.castView(view, R.id.contactDoneButton, "field 'contactDoneButton'");
        view = finder.findRequiredView(source, R.id.contactCancelButton, "field 'contactCancelButton'");
        target.contactCancelButton = (ButtonWithCustomFont) finder.castView(view, R.id.contactCancelButton, "field 'contactCancelButton'");
        view = finder.findRequiredView(source, R.id.timetbl_assignlist_cnt_ll, "field 'timetbl_assignlist_cnt_ll'");
        target.timetbl_assignlist_cnt_ll = (LinearLayout) finder.castView(view, R.id.timetbl_assignlist_cnt_ll, "field 'timetbl_assignlist_cnt_ll'");
        view = finder.findRequiredView(source, R.id.timetbl_assignday_cnt_ll, "field 'timetbl_assignday_cnt_ll'");
        target.timetbl_assignday_cnt_ll = (LinearLayout) finder.castView(view, R.id.timetbl_assignday_cnt_ll, "field 'timetbl_assignday_cnt_ll'");
        view = finder.findRequiredView(source, R.id.assign_No_information_tt, "field 'assign_No_information_tt'");
        target.assign_No_information_tt = (LinearLayout) finder.castView(view, R.id.assign_No_information_tt, "field 'assign_No_information_tt'");
        view = finder.findRequiredView(source, R.id.holidayListView, "field 'holidayListView'");
        target.holidayListView = (RecyclerView) finder.castView(view, R.id.holidayListView, "field 'holidayListView'");
        // The layout id here is date but the field is assign_date, so the description string names
        // the field, not the id.
        view = finder.findRequiredView(source, R.id.date, "field 'assign_date'");
        target.assign_date = (TextViewWithFont) finder.castView(view, R.id.date, "field 'assign_date'");
        view = finder.findRequiredView(source, R.id.assign_timetable_lv, "field 'assign_timetable_lv'");
        target.assign_timetable_lv = (ListView) finder.castView(view, R.id.assign_timetable_lv, "field 'assign_timetable_lv'");
    }

    /**
     * Undoes inject field by field. A field added to inject needs a matching line here or it keeps
     * its view.
     */
    @Override public void reset(T target) {
        target.assignlist_tab = null;
        target.contactDoneButton = null;
        target.contactCancelButton = null;
        target.timetbl_assignlist_cnt_ll = null;
        target.timetbl_assignday_cnt_ll = null;
        target.assign_No_information_tt = null;
        target.holidayListView = null;
        target.assign_date = null;
        target.assign_timetable_lv = null;
    }
}
