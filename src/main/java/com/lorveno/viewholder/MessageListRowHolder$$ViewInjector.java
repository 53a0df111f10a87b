/*
 * Injector for MessageListRowHolder that binds ten widgets by id and casts each to its declared
 * type. reset nulls the same ten fields. Two of the fields are containers, schoolListCell and
 * statusRL, and the rest are text views, images and a button.
 */
package com.lorveno.viewholder;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorveno.R;

public class MessageListRowHolder$$ViewInjector<T extends MessageListRowHolder> implements ButterKnife.Injector<T> {
  /**
   * Every lookup is required. A missing id throws with the quoted field description, and a class
   * mismatch throws from castView, so the layout must match all ten entries.
   */
  @Override
  public void inject(ButterKnife.Finder finder, final T target, Object source) {
    target.messageCategoryTV = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.messageCategoryTV, "field 'messageCategoryTV'"), R.id.messageCategoryTV, "field 'messageCategoryTV'");
    target.messageContentTV = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.messageContentTV, "field 'messageContentTV'"), R.id.messageContentTV, "field 'messageContentTV'");
    target.playButton = (Button) finder.castView((View) finder.findRequiredView(source, R.id.playButton, "field 'playButton'"), R.id.playButton, "field 'playButton'");
    target.soundIV = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.soundIV, "field 'soundIV'"), R.id.soundIV, "field 'soundIV'");
    target.messageCountStatusTV = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.messageCountStatusTV, "field 'messageCountStatusTV'"), R.id.messageCountStatusTV, "field 'messageCountStatusTV'");
    target.timeTV = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.timeTV, "field 'timeTV'"), R.id.timeTV, "field 'timeTV'");
    target.dateTV = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.dateTV, "field 'dateTV'"), R.id.dateTV, "field 'dateTV'");
    target.messageCategoryIcon = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.messageCategoryIcon, "field 'messageCategoryIcon'"), R.id.messageCategoryIcon, "field 'messageCategoryIcon'");
    // schoolListCell is cast to RelativeLayout here, while SchoolListRowHolder binds the same id
    // as a LinearLayout. Each holder needs a layout whose widget under that id has the class its
    // own injector expects.
    target.schoolListCell = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.schoolListCell, "field 'schoolListCell'"), R.id.schoolListCell, "field 'schoolListCell'");
    target.statusRL = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.statusRL, "field 'statusRL'"), R.id.statusRL, "field 'statusRL'");
  }

  /**
   * Clears exactly the ten fields that inject assigned, so the holder drops every view reference
   * after unbinding.
   */
  @Override
  public void reset(T target) {
    target.messageCategoryTV = null;
    target.messageContentTV = null;
    target.playButton = null;
    target.soundIV = null;
    target.messageCountStatusTV = null;
    target.timeTV = null;
    target.dateTV = null;
    target.messageCategoryIcon = null;
    target.schoolListCell = null;
    target.statusRL = null;
  }
}
