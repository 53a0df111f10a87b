/*
 * Binds the twelve view fields of Timetable_TeacherAssign from a layout source, and clears them
 * again. inject looks up each view by its R.id through the ButterKnife finder and casts it to the
 * field's type. reset sets the same fields back to null, so the target keeps no view references.
 * Both methods must list the same fields as the @InjectView fields on the activity.
 */
package com.lorveno.activities;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.lorveno.R;
import com.lorveno.views.ButtonWithCustomFont;
import com.lorveno.views.EditTextWithFont;
import com.lorveno.views.TextViewWithFont;

/**
 * Generic over T so that one binding serves the activity or any subclass of it;
 * ButterKnife.inject(this) in the activity is what leads to this injector.
 */
public class Timetable_TeacherAssign$$ViewInjector<T extends Timetable_TeacherAssign> implements ButterKnife.Injector<T> {

    @SuppressWarnings("all")
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {

        // Every lookup here is required: findRequiredView throws an exception naming the quoted
        // field when the id is absent, and castView throws when the view is not of the field's
        // type. A layout mismatch therefore fails at inject time rather than as a later null.
        target.classListView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.classListView, "field 'classListView'"), R.id.classListView, "field 'classListView'");
        target.allListView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.allListView, "field 'allListView'"), R.id.allListView, "field 'allListView'");
        target.anyListView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.anyListView, "field 'anyListView'"), R.id.anyListView, "field 'anyListView'");
        target.subListView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.subListView, "field 'subListView'"), R.id.subListView, "field 'subListView'");
        target.class_sec_content = (TextViewWithFont) finder.castView((View) finder.findRequiredView(source, R.id.class_sec_content, "field 'class_sec_content'"), R.id.class_sec_content, "field 'class_sec_content'");
        target.subj_content = (TextViewWithFont) finder.castView((View) finder.findRequiredView(source, R.id.subj_content, "field 'subj_content'"), R.id.subj_content, "field 'subj_content'");
        // The layout id main_tab differs from the field name mainTab; the quoted string names the
        // field, while the R.id names the view.
        target.mainTab = (RadioGroup) finder.castView((View) finder.findRequiredView(source, R.id.main_tab, "field 'mainTab'"), R.id.main_tab, "field 'mainTab'");
        target.assigned_teacher = (TextViewWithFont) finder.castView((View) finder.findRequiredView(source, R.id.assigned_teacher, "field 'assigned_teacher'"), R.id.assigned_teacher, "field 'assigned_teacher'");
        target.teacherSearchET = (EditTextWithFont) finder.castView((View) finder.findRequiredView(source, R.id.teacherSearchET, "field 'teacherSearchET'"), R.id.teacherSearchET, "field 'teacherSearchET'");
        target.contactDoneButton = (ButtonWithCustomFont) finder.castView((View) finder.findRequiredView(source, R.id.contactDoneButton, "field 'contactDoneButton'"), R.id.contactDoneButton, "field 'contactDoneButton'");
        target.contactCancelButton = (ButtonWithCustomFont) finder.castView((View) finder.findRequiredView(source, R.id.contactCancelButton, "field 'contactCancelButton'"), R.id.contactCancelButton, "field 'contactCancelButton'");
        target.assign_No_information_tt = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.assign_No_information_tt, "field 'assign_No_information_tt'"), R.id.assign_No_information_tt, "field 'assign_No_information_tt'");
    }

    /**
     * Undoes inject field by field; a field bound in inject but left out here would keep its view
     * referenced after reset.
     */
    @Override public void reset(T target) {

        target.classListView = null;
        target.allListView = null;
        target.anyListView = null;
        target.subListView = null;
        target.class_sec_content = null;
        target.subj_content = null;
        target.mainTab = null;
        target.assigned_teacher = null;
        target.teacherSearchET = null;
        target.contactDoneButton = null;
        target.contactCancelButton = null;
        target.assign_No_information_tt = null;
    }

}
