/*
 * Binds the four views of a holiday row layout onto the public fields of a TTHolidayDataRowHolder,
 * and clears them again. inject looks up each view by its resource id within source and casts it
 * to the field's declared type. reset sets every field back to null, so the holder no longer
 * references those views.
 */
package com.lorveno.viewholder;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.lorveno.R;
import com.lorveno.views.TextViewWithFont;

public class TTHolidayDataRowHolder$$ViewInjector<T extends TTHolidayDataRowHolder> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each lookup is required. If the id is missing from source, or the view has a different
        // type, ButterKnife fails and reports the quoted field description.
        view = finder.findRequiredView(source, R.id.class_name, "field 'class_name'");
        target.class_name = finder.castView(view, R.id.class_name, "field 'class_name'");
        view = finder.findRequiredView(source, R.id.contactRawRL, "field 'contactRawRL'");
        target.contactRawRL = finder.castView(view, R.id.contactRawRL, "field 'contactRawRL'");
        view = finder.findRequiredView(source, R.id.current_month_lbl_txt, "field 'current_month_lbl_txt'");
        target.current_month_lbl_txt = finder.castView(view, R.id.current_month_lbl_txt, "field 'current_month_lbl_txt'");
        view = finder.findRequiredView(source, R.id.contactCB, "field 'contactCB'");
        target.contactCB = finder.castView(view, R.id.contactCB, "field 'contactCB'");
    }

    @Override public void reset(T target) {
        target.class_name = null;
        target.contactRawRL = null;
        target.current_month_lbl_txt = null;
        target.contactCB = null;
    }
}
