/*
 * Binds the six views WelcomeActivity needs, assigning each view found by resource id to the
 * matching field of the target activity. inject looks up each id with findRequiredView, which
 * fails with the quoted field description when the view is missing, then casts the view to the
 * field's type. reset sets the same fields back to null.
 */
package com.lorveno.activities;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorveno.R;

public class WelcomeActivity$$ViewInjector<T extends WelcomeActivity> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.enterDataET, "field 'enterDataET'");
        target.enterDataET = finder.castView(view, R.id.enterDataET, "field 'enterDataET'");
        // The resentSmsTV id is bound to the resendSmsTV field; the description names the field,
        // not the id.
        view = finder.findRequiredView(source, R.id.resentSmsTV, "field 'resendSmsTV'");
        target.resendSmsTV = finder.castView(view, R.id.resentSmsTV, "field 'resendSmsTV'");
        view = finder.findRequiredView(source, R.id.submitButton, "field 'submitButton'");
        target.submitButton = finder.castView(view, R.id.submitButton, "field 'submitButton'");
        view = finder.findRequiredView(source, R.id.cstlb, "field 'cstlb'");
        target.cstlb = finder.castView(view, R.id.cstlb, "field 'cstlb'");
        view = finder.findRequiredView(source, R.id.cstlb1, "field 'cstlb1'");
        target.cstlb1 = finder.castView(view, R.id.cstlb1, "field 'cstlb1'");
        view = finder.findRequiredView(source, R.id.countryDataET, "field 'countryDataET'");
        target.countryDataET = finder.castView(view, R.id.countryDataET, "field 'countryDataET'");
    }

    @Override public void reset(T target) {
        target.enterDataET = null;
        target.resendSmsTV = null;
        target.submitButton = null;
        target.cstlb = null;
        target.cstlb1 = null;
        target.countryDataET = null;
    }
}
