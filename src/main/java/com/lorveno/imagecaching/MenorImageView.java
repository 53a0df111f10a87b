package com.lorveno.imagecaching;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

import com.lorveno.helpers.CircleTransform;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

/**
 * ImageView that loads (and caches, through Picasso) the image at a URL, optionally cropped to a
 * circle. It can be pinch-zoomed up to a maximum once setMaxZoom is called, and can draw a border.
 */
public class MenorImageView extends ImageView {

    private float maxZoom = 1f;
    private float zoom = 1f;
    private ScaleGestureDetector scaleDetector;
    private Paint borderPaint;
    private boolean circleBorder;

    public MenorImageView(Context context) {
        super(context);
    }

    public MenorImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Loads the image at url; circular crops it to a circle (profile pictures). An empty url
     * clears the image.
     */
    public void setImageUrl(String url, boolean circular) {
        if (TextUtils.isEmpty(url)) {
            Picasso.with(getContext()).cancelRequest(this);
            setImageDrawable(null);
            return;
        }
        RequestCreator request = Picasso.with(getContext()).load(url);
        if (circular)
            request.transform(new CircleTransform());
        request.into(this);
    }

    /**
     * Allows pinch zoom up to the given factor of the fitted image.
     */
    public void setMaxZoom(float maxZoom) {
        this.maxZoom = maxZoom;
        if (scaleDetector == null) {
            scaleDetector = new ScaleGestureDetector(getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
                @Override
                public boolean onScale(ScaleGestureDetector detector) {
                    zoom = Math.max(1f, Math.min(MenorImageView.this.maxZoom, zoom * detector.getScaleFactor()));
                    setScaleX(zoom);
                    setScaleY(zoom);
                    return true;
                }
            });
        }
    }

    /**
     * Draws a white border of the given width (px) around the image; style 1 draws it as a circle,
     * any other value as a rectangle.
     */
    public void setPropertyBorder(int width, int style) {
        borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStrokeWidth(width);
        circleBorder = style == 1;
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (scaleDetector != null) {
            scaleDetector.onTouchEvent(event);
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (borderPaint != null) {
            float half = borderPaint.getStrokeWidth() / 2f;
            if (circleBorder)
                canvas.drawCircle(getWidth() / 2f, getHeight() / 2f,
                        Math.min(getWidth(), getHeight()) / 2f - half, borderPaint);
            else
                canvas.drawRect(half, half, getWidth() - half, getHeight() - half, borderPaint);
        }
    }
}
