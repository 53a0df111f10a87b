package com.lorveno.helpers;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.support.v4.util.LruCache;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import com.lorveno.R;

/**
 * Applies the font named by a view's font_name attribute (a file under assets/fonts) to buttons,
 * radio buttons and edit texts, as TextViewWithFont does for text views.
 */
public class CustomFontHelper {

    private static LruCache<String, Typeface> sTypefaceCache = new LruCache<String, Typeface>(12);

    public static void setCustomFont(TextView textView, Context context, AttributeSet attrs) {
        TypedArray ta = context.getTheme().obtainStyledAttributes(attrs, R.styleable.TextViewWithFont, 0, 0);
        try {
            String font = ta.getString(R.styleable.TextViewWithFont_font_name);
            if (!textView.isInEditMode() && !TextUtils.isEmpty(font)) {
                Typeface typeface = sTypefaceCache.get(font);
                if (typeface == null) {
                    typeface = Typeface.createFromAsset(context.getAssets(), String.format("fonts/%s", font));
                    sTypefaceCache.put(font, typeface);
                }
                textView.setTypeface(typeface);
            }
        } finally {
            ta.recycle();
        }
    }
}
