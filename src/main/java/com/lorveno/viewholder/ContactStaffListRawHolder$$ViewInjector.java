/*
 * Injector for ContactStaffListRawHolder that binds six widgets by id and casts each to its field
 * type. reset clears the same six fields. It matches ContactListRawHolder's injector except for
 * the extra calMob image view.
 */
package com.lorveno.viewholder;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorveno.R;
import com.lorveno.imagecaching.MenorImageView;

public class ContactStaffListRawHolder$$ViewInjector<T extends ContactStaffListRawHolder> implements ButterKnife.Injector<T> {
  /**
   * findRequiredView throws when an id is missing and castView throws on a class mismatch. The
   * layout therefore needs all six ids, with calMob an ImageView and contactCB a CheckBox.
   */
  @Override
  public void inject(ButterKnife.Finder finder, final T target, Object source) {
    target.contactIcon = (MenorImageView) finder.castView((View) finder.findRequiredView(source, R.id.contactIcon, "field 'contactIcon'"), R.id.contactIcon, "field 'contactIcon'");
    target.contactNameTV = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.contactNameTV, "field 'contactNameTV'"), R.id.contactNameTV, "field 'contactNameTV'");
    target.contactDetailsTV = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.contactDetailsTV, "field 'contactDetailsTV'"), R.id.contactDetailsTV, "field 'contactDetailsTV'");
    target.contactRawRL = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.contactRawRL, "field 'contactRawRL'"), R.id.contactRawRL, "field 'contactRawRL'");
    target.calMob = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.calMob, "field 'calMob'"), R.id.calMob, "field 'calMob'");
    target.contactCB = (CheckBox) finder.castView((View) finder.findRequiredView(source, R.id.contactCB, "field 'contactCB'"), R.id.contactCB, "field 'contactCB'");
  }

  /**
   * Nulls each of the six fields set by inject, leaving the holder with no references to row
   * views.
   */
  @Override
  public void reset(T target) {
    target.contactIcon = null;
    target.contactNameTV = null;
    target.contactDetailsTV = null;
    target.contactRawRL = null;
    target.calMob = null;
    target.contactCB = null;
  }
}
