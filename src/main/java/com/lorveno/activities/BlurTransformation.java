package com.lorveno.activities;

import android.content.Context;
import android.graphics.Bitmap;

import com.squareup.picasso.Transformation;

/**
 * A Picasso transformation that blurs an image, for the classroom header's background: the image
 * is shrunk by the radius and stretched back with filtering.
 */
public class BlurTransformation implements Transformation {

    private final float radius;

    public BlurTransformation(Context context, float radius) {
        this.radius = radius;
    }

    @Override
    public Bitmap transform(Bitmap source) {
        int reach = Math.max(1, Math.round(radius));
        Bitmap small = Bitmap.createScaledBitmap(source, Math.max(1, source.getWidth() / reach),
                Math.max(1, source.getHeight() / reach), true);
        Bitmap blurred = Bitmap.createScaledBitmap(small, source.getWidth(), source.getHeight(), true);
        small.recycle();
        source.recycle();
        return blurred;
    }

    @Override
    public String key() {
        return "blur(" + radius + ")";
    }
}
