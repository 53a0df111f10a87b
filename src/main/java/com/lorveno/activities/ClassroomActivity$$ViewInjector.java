/*
 * Binds the six view fields of ClassroomActivity: inject looks up each id in the source through
 * ButterKnife's Finder, casts the view to the field's declared type and stores it on the target,
 * and reset sets the same six fields back to null so the target no longer holds those views.
 */
package com.lorveno.activities;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.lorveno.R;
import com.lorveno.imagecaching.MenorImageView;

public class ClassroomActivity$$ViewInjector<T extends ClassroomActivity> implements ButterKnife.Injector<T> {
  /**
   * findRequiredView makes a missing id fail at this point instead of leaving a null field, and
   * the quoted field name goes into the failure message. Each layout that ClassroomActivity can
   * pick must therefore contain all six ids.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.messageBackArrowBtn, "field 'messageBackArrowBtn'");
    target.messageBackArrowBtn = (Button) finder.castView(view, R.id.messageBackArrowBtn, "field 'messageBackArrowBtn'");
    view = finder.findRequiredView(source, R.id.backButtonRL, "field 'backButtonRL'");
    target.backButtonRL = (LinearLayout) finder.castView(view, R.id.backButtonRL, "field 'backButtonRL'");
    view = finder.findRequiredView(source, R.id.topLLV, "field 'topLLV'");
    target.topLLV = (LinearLayout) finder.castView(view, R.id.topLLV, "field 'topLLV'");
    view = finder.findRequiredView(source, R.id.bg_blur_overlay, "field 'bg_blur_overlay'");
    target.bg_blur_overlay = (RelativeLayout) finder.castView(view, R.id.bg_blur_overlay, "field 'bg_blur_overlay'");
    view = finder.findRequiredView(source, R.id.bg_blur_IMV, "field 'bg_blur_IMV'");
    target.bg_blur_IMV = (ImageView) finder.castView(view, R.id.bg_blur_IMV, "field 'bg_blur_IMV'");
    view = finder.findRequiredView(source, R.id.stu_cir_profile_img, "field 'stu_cir_profile_img'");
    target.stu_cir_profile_img = (MenorImageView) finder.castView(view, R.id.stu_cir_profile_img, "field 'stu_cir_profile_img'");
  }

  /**
   * Must clear exactly the fields that inject sets, so adding a binding above means adding its
   * null assignment here.
   */
  @Override public void reset(T target) {
    target.messageBackArrowBtn = null;
    target.backButtonRL = null;
    target.topLLV = null;
    target.bg_blur_overlay = null;
    target.bg_blur_IMV = null;
    target.stu_cir_profile_img = null;
  }
}
