/*
 * Binds four views of a ResetPassCodeActivity through ButterKnife: the back arrow, the passcode
 * and answer edit fields, and the security question label. The ids differ from the field names:
 * R.id.enterCode fills enterPasscode and R.id.answer fills enterAnswer. reset nulls all four
 * fields.
 */
package com.lorveno.activities;

import android.view.View;

import butterknife.ButterKnife;

import com.lorveno.R;

public class ResetPassCodeActivity$$ViewInjector<T extends ResetPassCodeActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field description names the field in the error raised when a required view is
    // missing from the layout.
    view = finder.findRequiredView(source, R.id.messageBackArrowBtn, "field 'messageBackArrowBtn'");
    target.messageBackArrowBtn = finder.castView(view, R.id.messageBackArrowBtn, "field 'messageBackArrowBtn'");
    view = finder.findRequiredView(source, R.id.enterCode, "field 'enterPasscode'");
    target.enterPasscode = finder.castView(view, R.id.enterCode, "field 'enterPasscode'");
    view = finder.findRequiredView(source, R.id.answer, "field 'enterAnswer'");
    target.enterAnswer = finder.castView(view, R.id.answer, "field 'enterAnswer'");
    view = finder.findRequiredView(source, R.id.securityQuestion, "field 'secQuestionTV'");
    target.secQuestionTV = finder.castView(view, R.id.securityQuestion, "field 'secQuestionTV'");
  }

  @Override public void reset(T target) {
    target.messageBackArrowBtn = null;
    target.enterPasscode = null;
    target.enterAnswer = null;
    target.secQuestionTV = null;
  }
}
