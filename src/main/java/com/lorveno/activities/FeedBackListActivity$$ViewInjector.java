/*
 * Binds the three ButterKnife-injected views of FeedBackListActivity to their layout views by id
 * and clears them again. Each lookup is required, so a missing id fails during injection.
 */
package com.lorveno.activities;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.lorveno.R;

public class FeedBackListActivity$$ViewInjector<T extends FeedBackListActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.messageBackArrowBtn, "field 'messageBackArrowBtn'");
    target.messageBackArrowBtn = finder.<ImageView>castView(view, R.id.messageBackArrowBtn, "field 'messageBackArrowBtn'");
    view = finder.findRequiredView(source, R.id.clearMessage, "field 'clearMessage'");
    target.clearMessage = finder.<Button>castView(view, R.id.clearMessage, "field 'clearMessage'");
    // The field is named searchET but is bound to the view with id schoolSearchET; the string only
    // labels the field in error messages.
    view = finder.findRequiredView(source, R.id.schoolSearchET, "field 'searchET'");
    target.searchET = finder.<EditText>castView(view, R.id.schoolSearchET, "field 'searchET'");
  }

  /**
   * Nulls the same three fields that inject set.
   */
  @Override public void reset(T target) {
    target.messageBackArrowBtn = null;
    target.clearMessage = null;
    target.searchET = null;
  }
}
