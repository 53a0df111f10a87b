/*
 * Binds the attendance screen's twelve annotated view fields to views looked up by resource id in
 * a given source, and clears them again. inject runs a lookup and a cast for each field in turn,
 * and reset sets the same fields back to null so the target no longer refers to those views.
 */
package com.lorveno.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.lorveno.R;

/**
 * The type parameter is bound to AttendanceActivity so each line can assign the target's fields
 * directly, which means those fields must not be private.
 */
public class AttendanceActivity$$ViewInjector<T extends com.lorveno.activities.AttendanceActivity> implements ButterKnife.Injector<T> {
  /**
   * Each pair finds a view that must exist under the given id in the source and casts it to the
   * declared type of the receiving field. The quoted text names that field in the library's error
   * if either step fails. A missing id stops injection at that point, so any field after it is
   * left unset.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.messageBackArrowBtn, "field 'messageBackArrowBtn'");
    target.messageBackArrowBtn = finder.castView(view, R.id.messageBackArrowBtn, "field 'messageBackArrowBtn'");
    view = finder.findRequiredView(source, R.id.stu_title_header, "field 'stu_title_header'");
    target.stu_title_header = finder.castView(view, R.id.stu_title_header, "field 'stu_title_header'");
    view = finder.findRequiredView(source, R.id.student_absent_LL, "field 'student_absent_LL'");
    target.student_absent_LL = finder.castView(view, R.id.student_absent_LL, "field 'student_absent_LL'");
    view = finder.findRequiredView(source, R.id.student_late_LL, "field 'student_late_LL'");
    target.student_late_LL = finder.castView(view, R.id.student_late_LL, "field 'student_late_LL'");
    view = finder.findRequiredView(source, R.id.staff_absent_LL, "field 'staff_absent_LL'");
    target.staff_absent_LL = finder.castView(view, R.id.staff_absent_LL, "field 'staff_absent_LL'");
    view = finder.findRequiredView(source, R.id.staff_late_LL, "field 'staff_late_LL'");
    target.staff_late_LL = finder.castView(view, R.id.staff_late_LL, "field 'staff_late_LL'");
    view = finder.findRequiredView(source, R.id.stu_att_listView, "field 'stu_att_listView'");
    target.stu_att_listView = finder.castView(view, R.id.stu_att_listView, "field 'stu_att_listView'");
    view = finder.findRequiredView(source, R.id.stu_late_listView, "field 'stu_late_listView'");
    target.stu_late_listView = finder.castView(view, R.id.stu_late_listView, "field 'stu_late_listView'");
    view = finder.findRequiredView(source, R.id.staff_absent_listView, "field 'staff_absent_listView'");
    target.staff_absent_listView = finder.castView(view, R.id.staff_absent_listView, "field 'staff_absent_listView'");
    view = finder.findRequiredView(source, R.id.staff_late_listView, "field 'staff_late_listView'");
    target.staff_late_listView = finder.castView(view, R.id.staff_late_listView, "field 'staff_late_listView'");
    view = finder.findRequiredView(source, R.id.imagebtnstu, "field 'imagebtnstu'");
    target.imagebtnstu = finder.castView(view, R.id.imagebtnstu, "field 'imagebtnstu'");
    view = finder.findRequiredView(source, R.id.imagebtnstaff, "field 'imagebtnstaff'");
    target.imagebtnstaff = finder.castView(view, R.id.imagebtnstaff, "field 'imagebtnstaff'");
  }

  /**
   * Nulls every field that inject fills, in the same order. A field added to inject needs a
   * matching line here, or the target keeps referring to that view.
   */
  @Override public void reset(T target) {
    target.messageBackArrowBtn = null;
    target.stu_title_header = null;
    target.student_absent_LL = null;
    target.student_late_LL = null;
    target.staff_absent_LL = null;
    target.staff_late_LL = null;
    target.stu_att_listView = null;
    target.stu_late_listView = null;
    target.staff_absent_listView = null;
    target.staff_late_listView = null;
    target.imagebtnstu = null;
    target.imagebtnstaff = null;
  }
}
