/*
 * Binds the four views of the notice-board message screen to the activity's fields and clears them
 * again. inject looks each id up in the given source through the finder, casts the view to the
 * field's declared type and assigns it. reset sets the same four fields back to null, so it
 * belongs after the views are no longer used.
 */
package com.lorveno.activities;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.lorveno.R;

public class NoticeboardMesActivity$$ViewInjector<T extends NoticeboardMesActivity> implements ButterKnife.Injector<T> {
    /**
     * Every lookup here is required, so a layout that lacks any of these ids makes binding fail at
     * this point instead of leaving a null field for later code to trip over.
     */
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        target.messageBackArrowBtn = ((Button) finder.castView((View) finder.findRequiredView(source, R.id.messageBackArrowBtn, "field 'messageBackArrowBtn'"), R.id.messageBackArrowBtn, "field 'messageBackArrowBtn'"));
        target.contactLV = ((RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.contactLV, "field 'contactLV'"), R.id.contactLV, "field 'contactLV'"));
        target.contactSearchET = ((EditText) finder.castView((View) finder.findRequiredView(source, R.id.contactSearchET, "field 'contactSearchET'"), R.id.contactSearchET, "field 'contactSearchET'"));
        target.clearMessage = ((Button) finder.castView((View) finder.findRequiredView(source, R.id.clearMessage, "field 'clearMessage'"), R.id.clearMessage, "field 'clearMessage'"));
    }

    public void reset(T target) {
        target.messageBackArrowBtn = null;
        target.contactLV = null;
        target.contactSearchET = null;
        target.clearMessage = null;
    }
}
