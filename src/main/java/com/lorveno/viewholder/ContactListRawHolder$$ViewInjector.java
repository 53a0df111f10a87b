/*
 * Injector for ContactListRawHolder that binds five widgets by id from the source and casts each
 * to its field's type. reset clears the same five fields. The ids and types must stay aligned with
 * the holder's @InjectView annotations.
 */
package com.lorveno.viewholder;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorveno.R;
import com.lorveno.imagecaching.MenorImageView;

public class ContactListRawHolder$$ViewInjector<T extends ContactListRawHolder> implements ButterKnife.Injector<T> {
  /**
   * Each required lookup throws if its id is missing from the source. The cast step throws if the
   * view is not the expected class, so contactIcon must be a MenorImageView and contactCB a
   * CheckBox in the layout.
   */
  @Override
  public void inject(ButterKnife.Finder finder, final T target, Object source) {
    target.contactIcon = (MenorImageView) finder.castView((View) finder.findRequiredView(source, R.id.contactIcon, "field 'contactIcon'"), R.id.contactIcon, "field 'contactIcon'");
    target.contactNameTV = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.contactNameTV, "field 'contactNameTV'"), R.id.contactNameTV, "field 'contactNameTV'");
    target.contactDetailsTV = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.contactDetailsTV, "field 'contactDetailsTV'"), R.id.contactDetailsTV, "field 'contactDetailsTV'");
    target.contactRawRL = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.contactRawRL, "field 'contactRawRL'"), R.id.contactRawRL, "field 'contactRawRL'");
    target.contactCB = (CheckBox) finder.castView((View) finder.findRequiredView(source, R.id.contactCB, "field 'contactCB'"), R.id.contactCB, "field 'contactCB'");
  }

  /**
   * Sets back to null every field that inject assigned, dropping the holder's references to the
   * row's views.
   */
  @Override
  public void reset(T target) {
    target.contactIcon = null;
    target.contactNameTV = null;
    target.contactDetailsTV = null;
    target.contactRawRL = null;
    target.contactCB = null;
  }
}
