/*
 * Binds the timetable screen's layout views to fields of a TimetableActivity and later releases
 * them. inject looks up each view by its resource id in the given source, casts it to the field's
 * declared widget type and stores it on the target. reset sets each of those same fields back to
 * null. None of the activity fields it writes is private, so this class can reach them from the
 * same package. inject has to run after the layout holding these ids is in place, because every
 * lookup is required.
 */
package com.lorveno.activities;

import android.support.design.widget.FloatingActionButton;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.lorveno.R;
import com.lorveno.imagecaching.MenorImageView;
import com.lorveno.views.TextViewWithFont;

/**
 * The type parameter is bound to TimetableActivity, so the same binding code also serves
 * subclasses, whose inherited fields get the same views.
 */
public class TimetableActivity$$ViewInjector<T extends TimetableActivity> implements ButterKnife.Injector<T> {
  /**
   * finder resolves ids against source. Every lookup uses findRequiredView, so one absent id stops
   * binding with an error that names the field from the description string. The fields after that
   * one stay unset.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The view variable is reused for each lookup. Every pair of lines first finds the raw View
    // and then casts it to the field's type.
    view = finder.findRequiredView(source, R.id.messageBackArrowBtn, "field 'messageBackArrowBtn'");
    // castView fails with the same field description if the view in the layout is not an
    // ImageView. A widget type changed in XML therefore surfaces here rather than at first use of
    // the field.
    target.messageBackArrowBtn = (ImageView) finder.castView(view, R.id.messageBackArrowBtn, "field 'messageBackArrowBtn'");
    view = finder.findRequiredView(source, R.id.subs_tab_selectionLL, "field 'subs_tab_selectionLL'");
    target.subs_tab_selectionLL = (LinearLayout) finder.castView(view, R.id.subs_tab_selectionLL, "field 'subs_tab_selectionLL'");
    view = finder.findRequiredView(source, R.id.teachers_tab_selectionLL, "field 'teachers_tab_selectionLL'");
    target.teachers_tab_selectionLL = (LinearLayout) finder.castView(view, R.id.teachers_tab_selectionLL, "field 'teachers_tab_selectionLL'");
    view = finder.findRequiredView(source, R.id.class_tab_selectionLL, "field 'class_tab_selectionLL'");
    target.class_tab_selectionLL = (LinearLayout) finder.castView(view, R.id.class_tab_selectionLL, "field 'class_tab_selectionLL'");
    view = finder.findRequiredView(source, R.id.selected_teacher, "field 'selected_teacher'");
    target.selected_teacher = (TextViewWithFont) finder.castView(view, R.id.selected_teacher, "field 'selected_teacher'");
    view = finder.findRequiredView(source, R.id.selected_class, "field 'selected_class'");
    target.selected_class = (TextViewWithFont) finder.castView(view, R.id.selected_class, "field 'selected_class'");
    view = finder.findRequiredView(source, R.id.selected_teacher_periods, "field 'selected_teacher_periods'");
    target.selected_teacher_periods = (TextViewWithFont) finder.castView(view, R.id.selected_teacher_periods, "field 'selected_teacher_periods'");
    view = finder.findRequiredView(source, R.id.teacher_img, "field 'teacher_img'");
    // MenorImageView and TextViewWithFont are app widget classes, and the layout must declare
    // these exact classes for the casts to succeed.
    target.teacher_img = (MenorImageView) finder.castView(view, R.id.teacher_img, "field 'teacher_img'");
    view = finder.findRequiredView(source, R.id.addLeaveTeacher_btn, "field 'addLeaveTeacher_btn'");
    // FloatingActionButton is the design support library class, so the layout entry must use that
    // class too.
    target.addLeaveTeacher_btn = (FloatingActionButton) finder.castView(view, R.id.addLeaveTeacher_btn, "field 'addLeaveTeacher_btn'");
    view = finder.findRequiredView(source, R.id.timetbl_teacher_cnt_ll, "field 'timetbl_teacher_cnt_ll'");
    target.timetbl_teacher_cnt_ll = (LinearLayout) finder.castView(view, R.id.timetbl_teacher_cnt_ll, "field 'timetbl_teacher_cnt_ll'");
    view = finder.findRequiredView(source, R.id.subs_timetable_lv, "field 'subs_timetable_lv'");
    target.subs_timetable_lv = (ListView) finder.castView(view, R.id.subs_timetable_lv, "field 'subs_timetable_lv'");
    view = finder.findRequiredView(source, R.id.teacher_timetable_lv, "field 'teacher_timetable_lv'");
    target.teacher_timetable_lv = (ListView) finder.castView(view, R.id.teacher_timetable_lv, "field 'teacher_timetable_lv'");
    view = finder.findRequiredView(source, R.id.class_timetable_lv, "field 'class_timetable_lv'");
    target.class_timetable_lv = (ListView) finder.castView(view, R.id.class_timetable_lv, "field 'class_timetable_lv'");
    view = finder.findRequiredView(source, R.id.No_information_tt, "field 'No_information_tt'");
    target.No_information_tt = (LinearLayout) finder.castView(view, R.id.No_information_tt, "field 'No_information_tt'");
    view = finder.findRequiredView(source, R.id.class_No_information_tt, "field 'class_No_information_tt'");
    target.class_No_information_tt = (LinearLayout) finder.castView(view, R.id.class_No_information_tt, "field 'class_No_information_tt'");
    view = finder.findRequiredView(source, R.id.subs_No_information_tt, "field 'subs_No_information_tt'");
    target.subs_No_information_tt = (LinearLayout) finder.castView(view, R.id.subs_No_information_tt, "field 'subs_No_information_tt'");
    view = finder.findRequiredView(source, R.id.timetbl_subst_cnt_ll, "field 'timetbl_subst_cnt_ll'");
    target.timetbl_subst_cnt_ll = (LinearLayout) finder.castView(view, R.id.timetbl_subst_cnt_ll, "field 'timetbl_subst_cnt_ll'");
    view = finder.findRequiredView(source, R.id.timetbl_class_cnt_ll, "field 'timetbl_class_cnt_ll'");
    target.timetbl_class_cnt_ll = (LinearLayout) finder.castView(view, R.id.timetbl_class_cnt_ll, "field 'timetbl_class_cnt_ll'");
    view = finder.findRequiredView(source, R.id.sub_teacher_headerRL, "field 'sub_teacher_headerRL'");
    target.sub_teacher_headerRL = (RelativeLayout) finder.castView(view, R.id.sub_teacher_headerRL, "field 'sub_teacher_headerRL'");
    view = finder.findRequiredView(source, R.id.sub_period_headerRL, "field 'sub_period_headerRL'");
    target.sub_period_headerRL = (RelativeLayout) finder.castView(view, R.id.sub_period_headerRL, "field 'sub_period_headerRL'");
    view = finder.findRequiredView(source, R.id.teacher_headerRL, "field 'teacher_headerRL'");
    target.teacher_headerRL = (RelativeLayout) finder.castView(view, R.id.teacher_headerRL, "field 'teacher_headerRL'");
    view = finder.findRequiredView(source, R.id.class_headerRL, "field 'class_headerRL'");
    target.class_headerRL = (RelativeLayout) finder.castView(view, R.id.class_headerRL, "field 'class_headerRL'");
    view = finder.findRequiredView(source, R.id.calendar_btn, "field 'calendar_btn'");
    // email_btn is bound here, and the activity also looks it up again by id to attach its click
    // handler; both refer to the same view.
    target.calendar_btn = (Button) finder.castView(view, R.id.calendar_btn, "field 'calendar_btn'");
    view = finder.findRequiredView(source, R.id.email_btn, "field 'email_btn'");
    target.email_btn = (Button) finder.castView(view, R.id.email_btn, "field 'email_btn'");
    view = finder.findRequiredView(source, R.id.periods_tv, "field 'periods_tv'");
    target.periods_tv = (TextViewWithFont) finder.castView(view, R.id.periods_tv, "field 'periods_tv'");
    view = finder.findRequiredView(source, R.id.sub_selected_teacher, "field 'sub_selected_teacher'");
    target.sub_selected_teacher = (TextViewWithFont) finder.castView(view, R.id.sub_selected_teacher, "field 'sub_selected_teacher'");
  }

  /**
   * Drops every reference inject stored, in the same order, so the activity no longer holds views
   * of a layout it is done with. Any code reading these fields afterwards sees null until inject
   * runs again.
   */
  @Override public void reset(T target) {
    target.messageBackArrowBtn = null;
    target.subs_tab_selectionLL = null;
    target.teachers_tab_selectionLL = null;
    target.class_tab_selectionLL = null;
    target.selected_teacher = null;
    target.selected_class = null;
    target.selected_teacher_periods = null;
    target.teacher_img = null;
    target.addLeaveTeacher_btn = null;
    target.timetbl_teacher_cnt_ll = null;
    target.subs_timetable_lv = null;
    target.teacher_timetable_lv = null;
    target.class_timetable_lv = null;
    target.No_information_tt = null;
    target.class_No_information_tt = null;
    target.subs_No_information_tt = null;
    target.timetbl_subst_cnt_ll = null;
    target.timetbl_class_cnt_ll = null;
    target.sub_teacher_headerRL = null;
    target.sub_period_headerRL = null;
    target.teacher_headerRL = null;
    target.class_headerRL = null;
    target.calendar_btn = null;
    target.email_btn = null;
    target.periods_tv = null;
    target.sub_selected_teacher = null;
  }
}
