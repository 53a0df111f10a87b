/*
 * RadioButton that, when built from XML attributes, passes them to CustomFontHelper.setCustomFont
 * to apply a font.
 */
package com.lorveno.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioButton;

import com.lorveno.helpers.CustomFontHelper;

public class RadioButtonWithCustomFont extends RadioButton {
    /**
     * Built in code without attributes, this radio button gets no custom font.
     */
    public RadioButtonWithCustomFont(Context context) {
        super(context);
    }

    public RadioButtonWithCustomFont(Context context, AttributeSet attrs) {
        super(context, attrs);
        CustomFontHelper.setCustomFont(this, context, attrs);
    }

    public RadioButtonWithCustomFont(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        CustomFontHelper.setCustomFont(this, context, attrs);
    }
}
