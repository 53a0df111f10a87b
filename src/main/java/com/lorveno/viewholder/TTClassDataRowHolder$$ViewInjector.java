/*
 * Injector for TTClassDataRowHolder that binds two TextViewWithFont fields and a RelativeLayout by
 * id, and clears them in reset.
 */
package com.lorveno.viewholder;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.lorveno.R;
import com.lorveno.views.TextViewWithFont;

public class TTClassDataRowHolder$$ViewInjector<T extends TTClassDataRowHolder> implements ButterKnife.Injector<T> {
  /**
   * A missing id or a widget of another class throws here, at bind time. The ids must match the
   * holder's annotations.
   */
  @Override
  public void inject(ButterKnife.Finder finder, final T target, Object source) {
    target.class_name = (TextViewWithFont) finder.castView((View) finder.findRequiredView(source, R.id.class_name, "field 'class_name'"), R.id.class_name, "field 'class_name'");
    target.contactRawRL = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.contactRawRL, "field 'contactRawRL'"), R.id.contactRawRL, "field 'contactRawRL'");
    target.current_month_lbl_txt = (TextViewWithFont) finder.castView((View) finder.findRequiredView(source, R.id.current_month_lbl_txt, "field 'current_month_lbl_txt'"), R.id.current_month_lbl_txt, "field 'current_month_lbl_txt'");
  }

  /**
   * Clears the three fields set by inject. The click listener field is outside this injector and
   * is left as it is.
   */
  @Override
  public void reset(T target) {
    target.class_name = null;
    target.contactRawRL = null;
    target.current_month_lbl_txt = null;
  }
}
