/*
 * Binds the twelve views of a teacher row layout onto the public fields of a
 * TTSubTeacherDataRowHolder: a name text, a MenorImageView profile, a check box, a container
 * layout and eight ImageViews, circle1 to circle8. inject does the same two steps for every field:
 * it finds the view by resource id within source, then casts it to the type of the field it is
 * assigned to. reset nulls all twelve fields so the holder drops its view references.
 */
package com.lorveno.viewholder;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.lorveno.R;
import com.lorveno.imagecaching.MenorImageView;
import com.lorveno.views.TextViewWithFont;

public class TTSubTeacherDataRowHolder$$ViewInjector<T extends TTSubTeacherDataRowHolder> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Every lookup is required. A missing id or a view of the wrong type makes ButterKnife
        // fail, and it reports the quoted field description.
        view = finder.findRequiredView(source, R.id.teacher_name, "field 'teacher_name'");
        target.teacher_name = finder.castView(view, R.id.teacher_name, "field 'teacher_name'");
        view = finder.findRequiredView(source, R.id.teacher_profile, "field 'teacher_profile'");
        target.teacher_profile = finder.castView(view, R.id.teacher_profile, "field 'teacher_profile'");
        view = finder.findRequiredView(source, R.id.contactCB, "field 'contactCB'");
        target.contactCB = finder.castView(view, R.id.contactCB, "field 'contactCB'");
        view = finder.findRequiredView(source, R.id.contactRawRL, "field 'contactRawRL'");
        target.contactRawRL = finder.castView(view, R.id.contactRawRL, "field 'contactRawRL'");
        // circle1 to circle8 are bound in order from eight separate ids. Adding a circle needs a
        // matching field, a lookup here and a null in reset.
        view = finder.findRequiredView(source, R.id.circle1, "field 'circle1'");
        target.circle1 = finder.castView(view, R.id.circle1, "field 'circle1'");
        view = finder.findRequiredView(source, R.id.circle2, "field 'circle2'");
        target.circle2 = finder.castView(view, R.id.circle2, "field 'circle2'");
        view = finder.findRequiredView(source, R.id.circle3, "field 'circle3'");
        target.circle3 = finder.castView(view, R.id.circle3, "field 'circle3'");
        view = finder.findRequiredView(source, R.id.circle4, "field 'circle4'");
        target.circle4 = finder.castView(view, R.id.circle4, "field 'circle4'");
        view = finder.findRequiredView(source, R.id.circle5, "field 'circle5'");
        target.circle5 = finder.castView(view, R.id.circle5, "field 'circle5'");
        view = finder.findRequiredView(source, R.id.circle6, "field 'circle6'");
        target.circle6 = finder.castView(view, R.id.circle6, "field 'circle6'");
        view = finder.findRequiredView(source, R.id.circle7, "field 'circle7'");
        target.circle7 = finder.castView(view, R.id.circle7, "field 'circle7'");
        view = finder.findRequiredView(source, R.id.circle8, "field 'circle8'");
        target.circle8 = finder.castView(view, R.id.circle8, "field 'circle8'");
    }

    /**
     * reset must cover every field that inject sets; otherwise the holder keeps a reference to a
     * view from the released layout.
     */
    @Override public void reset(T target) {
        target.teacher_name = null;
        target.teacher_profile = null;
        target.contactCB = null;
        target.contactRawRL = null;
        target.circle1 = null;
        target.circle2 = null;
        target.circle3 = null;
        target.circle4 = null;
        target.circle5 = null;
        target.circle6 = null;
        target.circle7 = null;
        target.circle8 = null;
    }
}
