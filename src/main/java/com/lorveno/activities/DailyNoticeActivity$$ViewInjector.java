/*
 * Fills the four view fields of a DailyNoticeActivity from the layout and clears them again.
 * inject looks each one up by id in source through Butter Knife's Finder as a required view, casts
 * it to the field's type and assigns it directly to the target. reset sets the same four fields
 * back to null. A view that cannot be found or cast makes the lookup fail, so a field is not
 * silently left null.
 */
package com.lorveno.activities;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.lorveno.R;

public class DailyNoticeActivity$$ViewInjector<T extends DailyNoticeActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    target.messageLV = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.messageLV, "field 'messageLV'"), R.id.messageLV, "field 'messageLV'");
    target.messageBackArrowBtn = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.messageBackArrowBtn, "field 'messageBackArrowBtn'"), R.id.messageBackArrowBtn, "field 'messageBackArrowBtn'");
    target.messageSearchET = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.messageSearchET, "field 'messageSearchET'"), R.id.messageSearchET, "field 'messageSearchET'");
    target.clearMessage = (Button) finder.castView((View) finder.findRequiredView(source, R.id.clearMessage, "field 'clearMessage'"), R.id.clearMessage, "field 'clearMessage'");
  }

  @Override public void reset(T target) {
    target.messageLV = null;
    target.messageBackArrowBtn = null;
    target.messageSearchET = null;
    target.clearMessage = null;
  }
}
