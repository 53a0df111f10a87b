package com.lorveno.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.support.v4.util.LruCache;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import com.lorveno.R;

/**
 * There is no Context-only constructor; typefaces are shared across all instances through a cache
 * of up to 12 font names.
 */
public class TextViewWithFont extends TextView {
    // cache for the typeface
    private static LruCache<String, Typeface> sTypefaceCache =
            new LruCache<String, Typeface>(12);

    public TextViewWithFont(Context context, AttributeSet attrs) {
        super(context, attrs);

        // get the attributes
        TypedArray ta = context.getTheme().obtainStyledAttributes(
                attrs,
                R.styleable.TextViewWithFont,
                0,
                0
        );

        try {
            // grab the attribute for font
            String font = ta.getString(0);

            // The layout editor cannot load app assets, so the font is skipped there; an empty or
            // missing attribute keeps the default font.
            if (!isInEditMode() && !TextUtils.isEmpty(font)) {
                // is it in our preload cache already?
                Typeface typeface = sTypefaceCache.get(font);

                if (typeface == null) {
                    // generate an asset path and cache it as a typeface
                    typeface = Typeface.createFromAsset(
                            context.getAssets(),
                            String.format("fonts/%s", font));
                    // For a font attribute "a.ttf" the asset is fonts/a.ttf, cached under "a.ttf".
                    sTypefaceCache.put(font, typeface);
                }

                // add our custom font to this TextView
                setTypeface(typeface);
                setPaintFlags(getPaintFlags()|Paint.SUBPIXEL_TEXT_FLAG);
            }
        } finally {
            // Recycled in finally so the TypedArray is returned even if loading the asset throws.
            ta.recycle();
        }
    }
}
