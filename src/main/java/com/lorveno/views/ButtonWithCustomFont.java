/*
 * Button that hands its XML attributes to CustomFontHelper.setCustomFont when it is inflated.
 */
package com.lorveno.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

import com.lorveno.helpers.CustomFontHelper;

public class ButtonWithCustomFont extends Button {
    /**
     * With no AttributeSet there is nothing to read, so this constructor applies no custom font.
     */
    public ButtonWithCustomFont(Context context) {
        super(context);
    }

    public ButtonWithCustomFont(Context context, AttributeSet attrs) {
        super(context, attrs);
        CustomFontHelper.setCustomFont(this, context, attrs);
    }

    public ButtonWithCustomFont(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        CustomFontHelper.setCustomFont(this, context, attrs);
    }
}
