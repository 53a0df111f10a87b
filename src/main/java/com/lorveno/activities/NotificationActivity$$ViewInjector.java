/*
 * Binds the single back-arrow ImageView of the notifications screen to its field, failing if the
 * layout lacks that id, and sets the field back to null on reset.
 */
package com.lorveno.activities;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.lorveno.R;

public class NotificationActivity$$ViewInjector<T extends NotificationActivity> implements ButterKnife.Injector<T> {
	public void inject(ButterKnife.Finder finder, T target, Object source) {
		target.messageBackArrowBtn = ((ImageView) finder.castView((View) finder.findRequiredView(source, R.id.messageBackArrowBtn, "field 'messageBackArrowBtn'"), R.id.messageBackArrowBtn, "field 'messageBackArrowBtn'"));
	}

	public void reset(T target) {
		target.messageBackArrowBtn = null;
	}
}
