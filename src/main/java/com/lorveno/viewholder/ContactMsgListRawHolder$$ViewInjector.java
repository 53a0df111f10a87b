/*
 * Injector for ContactMsgListRawHolder that binds four widgets by id and clears them again in
 * reset. Here contactIcon is cast to TextViewWithFont, and the image goes into the separate
 * contactimageIcon field.
 */
package com.lorveno.viewholder;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorveno.R;
import com.lorveno.imagecaching.MenorImageView;
import com.lorveno.views.TextViewWithFont;

public class ContactMsgListRawHolder$$ViewInjector<T extends ContactMsgListRawHolder> implements ButterKnife.Injector<T> {
  /**
   * Each lookup throws if the id is absent. The cast throws if the view class differs, which
   * matters because the same contactIcon id is bound as a MenorImageView in the other contact
   * holders.
   */
  @Override
  public void inject(ButterKnife.Finder finder, final T target, Object source) {
    target.contactNameTV = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.contactNameTV, "field 'contactNameTV'"), R.id.contactNameTV, "field 'contactNameTV'");
    target.contactimageIcon = (MenorImageView) finder.castView((View) finder.findRequiredView(source, R.id.contactimageIcon, "field 'contactimageIcon'"), R.id.contactimageIcon, "field 'contactimageIcon'");
    target.contactIcon = (TextViewWithFont) finder.castView((View) finder.findRequiredView(source, R.id.contactIcon, "field 'contactIcon'"), R.id.contactIcon, "field 'contactIcon'");
    target.contactRawRR = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.contactRawRR, "field 'contactRawRR'"), R.id.contactRawRR, "field 'contactRawRR'");
  }

  /**
   * Clears the four fields that inject set, so no view references outlive the binding.
   */
  @Override
  public void reset(T target) {
    target.contactNameTV = null;
    target.contactimageIcon = null;
    target.contactIcon = null;
    target.contactRawRR = null;
  }
}
