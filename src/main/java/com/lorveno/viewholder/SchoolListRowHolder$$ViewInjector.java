/*
 * Injector for SchoolListRowHolder that binds three text views and a LinearLayout by id, and
 * clears them in reset. The ids and types match the holder's @InjectView annotations.
 */
package com.lorveno.viewholder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorveno.R;

public class SchoolListRowHolder$$ViewInjector<T extends SchoolListRowHolder> implements ButterKnife.Injector<T> {
  /**
   * Each required lookup throws if its id is absent. The cast throws if schoolListCell is not a
   * LinearLayout in this layout.
   */
  @Override
  public void inject(ButterKnife.Finder finder, final T target, Object source) {
    target.schoolNameTV = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.schoolNameTV, "field 'schoolNameTV'"), R.id.schoolNameTV, "field 'schoolNameTV'");
    target.schoolListIndexTV = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.schoolListIndexTV, "field 'schoolListIndexTV'"), R.id.schoolListIndexTV, "field 'schoolListIndexTV'");
    target.schoolLocTV = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.schoolLocTV, "field 'schoolLocTV'"), R.id.schoolLocTV, "field 'schoolLocTV'");
    target.schoolListCell = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.schoolListCell, "field 'schoolListCell'"), R.id.schoolListCell, "field 'schoolListCell'");
  }

  /**
   * Nulls the four fields that inject set.
   */
  @Override
  public void reset(T target) {
    target.schoolNameTV = null;
    target.schoolListIndexTV = null;
    target.schoolLocTV = null;
    target.schoolListCell = null;
  }
}
