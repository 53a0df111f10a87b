/*
 * An EditText that, after the superclass has read the layout attributes, passes them to
 * CustomFontHelper to set a custom font.
 */
package com.lorveno.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

import com.lorveno.helpers.CustomFontHelper;

public class EditTextWithFont extends EditText {

    public EditTextWithFont(Context context, AttributeSet attrs) {
        super(context, attrs);
        CustomFontHelper.setCustomFont(this, context, attrs);
    }
}
