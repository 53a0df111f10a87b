/*
 * Binds a SchoolListActivity's school list, search field and clear button through ButterKnife.
 * inject finds each required view by id and casts it into its field, and reset clears all three to
 * null.
 */
package com.lorveno.activities;

import android.view.View;

import butterknife.ButterKnife;

import com.lorveno.R;

public class SchoolListActivity$$ViewInjector<T extends SchoolListActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so the layout must contain the schoolLV, schoolSearchET and
    // clearMessage ids.
    view = finder.findRequiredView(source, R.id.schoolLV, "field 'schoolLV'");
    target.schoolLV = finder.castView(view, R.id.schoolLV, "field 'schoolLV'");
    view = finder.findRequiredView(source, R.id.schoolSearchET, "field 'schoolSearchET'");
    target.schoolSearchET = finder.castView(view, R.id.schoolSearchET, "field 'schoolSearchET'");
    view = finder.findRequiredView(source, R.id.clearMessage, "field 'clearMessage'");
    target.clearMessage = finder.castView(view, R.id.clearMessage, "field 'clearMessage'");
  }

  @Override public void reset(T target) {
    target.schoolLV = null;
    target.schoolSearchET = null;
    target.clearMessage = null;
  }
}
