/*
 * Binds SelectLanguageDialog's languageLL field to the required view with that id, casting it to
 * the field's type, and reset sets the field back to null.
 */
package com.lorveno.dialogs;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.lorveno.R;

public class SelectLanguageDialog$$ViewInjector<T extends com.lorveno.dialogs.SelectLanguageDialog> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.languageLL, "field 'languageLL'");
    target.languageLL = finder.castView(view, R.id.languageLL, "field 'languageLL'");
  }

  @Override public void reset(T target) {
    target.languageLL = null;
  }
}
