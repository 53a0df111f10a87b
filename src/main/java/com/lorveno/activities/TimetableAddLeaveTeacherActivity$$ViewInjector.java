/*
 * Binds the views of TimetableAddLeaveTeacherActivity from its inflated layout into the activity's
 * fields, and clears them again. inject looks up each id through the given ButterKnife.Finder and
 * casts the result to the field's declared type. reset sets the same twenty-one fields back to
 * null. inject needs the layout to exist already, which is why the activity calls
 * ButterKnife.inject right after setContentView.
 */
package com.lorveno.activities;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.lorveno.R;
import com.lorveno.views.ButtonWithCustomFont;
import com.lorveno.views.EditTextWithFont;

/**
 * The bound on T lets inject and reset write the activity's package-private fields directly, since
 * both classes share a package.
 */
public class TimetableAddLeaveTeacherActivity$$ViewInjector<T extends com.lorveno.activities.TimetableAddLeaveTeacherActivity>
		implements ButterKnife.Injector<T> {
	
	  /**
	   * findRequiredView fails, using the description string to name the field, whenever an id is
	   * absent from source. So every one of these twenty-one views must exist in the layout, and
	   * the period rows and checkboxes are no exception. castView then narrows the View to the
	   * target field's type, for example CheckBox for per_1 or RecyclerView for teacherListView.
	   */
	  public void inject(final ButterKnife.Finder finder,
			  final T target, Object source) {
	    View view;


		// One local view variable is reused for every lookup. Each pair of lines is independent of
		// the others, so their order does not matter.
		view = (View) finder.findRequiredView(source, R.id.teacherListView, "field 'teacherListView'");
		target.teacherListView = finder.castView(view, R.id.teacherListView, "field 'teacherListView'");

		view = (View) finder.findRequiredView(source, R.id.period_block, "field 'period_block'");
		target.period_block = finder.castView(view, R.id.period_block, "field 'period_block'");

		view = (View) finder.findRequiredView(source, R.id.teacherSearchET, "field 'teacherSearchET'");
	    target.teacherSearchET = finder.castView(view, R.id.teacherSearchET, "field 'teacherSearchET'");

		view = (View) finder.findRequiredView(source, R.id.contactDoneButton, "field 'contactDoneButton'");
		target.contactDoneButton = finder.castView(view, R.id.contactDoneButton, "field 'contactDoneButton'");

		view = (View) finder.findRequiredView(source, R.id.contactCancelButton, "field 'contactCancelButton'");
		target.contactCancelButton = finder.castView(view, R.id.contactCancelButton, "field 'contactCancelButton'");

		// The eight per_N_ll rows hold the period checkboxes. The activity only ever switches them
		// to VISIBLE, up to its tot_per count.
		view = (View) finder.findRequiredView(source, R.id.per_1_ll, "field 'per_1_ll'");
		target.per_1_ll = finder.castView(view, R.id.per_1_ll, "field 'per_1_ll'");

		view = (View) finder.findRequiredView(source, R.id.per_2_ll, "field 'per_2_ll'");
		target.per_2_ll = finder.castView(view, R.id.per_2_ll, "field 'per_2_ll'");

		view = (View) finder.findRequiredView(source, R.id.per_3_ll, "field 'per_3_ll'");
		target.per_3_ll = finder.castView(view, R.id.per_3_ll, "field 'per_3_ll'");

		view = (View) finder.findRequiredView(source, R.id.per_4_ll, "field 'per_4_ll'");
		target.per_4_ll = finder.castView(view, R.id.per_4_ll, "field 'per_4_ll'");

		view = (View) finder.findRequiredView(source, R.id.per_5_ll, "field 'per_5_ll'");
		target.per_5_ll = finder.castView(view, R.id.per_5_ll, "field 'per_5_ll'");

		view = (View) finder.findRequiredView(source, R.id.per_6_ll, "field 'per_6_ll'");
		target.per_6_ll = finder.castView(view, R.id.per_6_ll, "field 'per_6_ll'");

		view = (View) finder.findRequiredView(source, R.id.per_7_ll, "field 'per_7_ll'");
		target.per_7_ll = finder.castView(view, R.id.per_7_ll, "field 'per_7_ll'");

		view = (View) finder.findRequiredView(source, R.id.per_8_ll, "field 'per_8_ll'");
		target.per_8_ll = finder.castView(view, R.id.per_8_ll, "field 'per_8_ll'");



		// The per_N checkboxes are read by getPeriodSelectionString to build the comma-separated
		// period list.
		view = (View) finder.findRequiredView(source, R.id.per_1, "field 'per_1'");
		target.per_1 = finder.castView(view, R.id.per_1, "field 'per_1'");

		view = (View) finder.findRequiredView(source, R.id.per_2, "field 'per_2'");
		target.per_2 = finder.castView(view, R.id.per_2, "field 'per_2'");

		view = (View) finder.findRequiredView(source, R.id.per_3, "field 'per_3'");
		target.per_3 = finder.castView(view, R.id.per_3, "field 'per_3'");

		view = (View) finder.findRequiredView(source, R.id.per_4, "field 'per_4'");
		target.per_4 = finder.castView(view, R.id.per_4, "field 'per_4'");

		view = (View) finder.findRequiredView(source, R.id.per_5, "field 'per_5'");
		target.per_5 = finder.castView(view, R.id.per_5, "field 'per_5'");

		view = (View) finder.findRequiredView(source, R.id.per_6, "field 'per_6'");
		target.per_6 = finder.castView(view, R.id.per_6, "field 'per_6'");

		view = (View) finder.findRequiredView(source, R.id.per_7, "field 'per_7'");
		target.per_7 = finder.castView(view, R.id.per_7, "field 'per_7'");

		view = (View) finder.findRequiredView(source, R.id.per_8, "field 'per_8'");
		target.per_8 = finder.castView(view, R.id.per_8, "field 'per_8'");


	  }
	  /**
	   * Nulls exactly the fields that inject assigned, so the activity no longer holds these view
	   * references.
	   */
	  public void reset(T target) {
		  target.teacherListView = null;
		  target.period_block = null;
		  target.teacherSearchET = null;
		  target.contactDoneButton = null;
		  target.contactCancelButton = null;

	    target.per_1_ll = null;
	    target.per_2_ll = null;
	    target.per_3_ll = null;
	    target.per_4_ll = null;
	    target.per_5_ll = null;
	    target.per_6_ll = null;
	    target.per_7_ll = null;
	    target.per_8_ll = null;
		target.per_1 = null;
		target.per_2 = null;
		target.per_3 = null;
		target.per_4 = null;
		target.per_5 = null;
		target.per_6 = null;
		target.per_7 = null;
		target.per_8 = null;
	  }
	}
