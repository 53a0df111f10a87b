/*
 * Draws itself from three paints and a progress and max pair. Every setter stores its value and
 * calls invalidate, so the next onDraw recomputes the ring from the current fields. The ring fills
 * the view's bounds, and the two arcs together always cover a full circle.
 */
package com.lorveno.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring that shows progress out of max: the finished part from the top clockwise, the rest in
 * the unfinished colour, and the progress value as text in the middle.
 */
public class DonutProgress extends View {

    private final Paint mFinishedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mUnfinishedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private int mProgress;
    private int mMax = 100;

    public DonutProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        mFinishedPaint.setStyle(Paint.Style.STROKE);
        mUnfinishedPaint.setStyle(Paint.Style.STROKE);
        mFinishedPaint.setColor(Color.GRAY);
        mUnfinishedPaint.setColor(Color.LTGRAY);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setProgress(int progress) {
        mProgress = progress;
        invalidate();
    }

    public void setMax(int max) {
        mMax = max;
        invalidate();
    }

    public void setTextSize(float textSize) {
        mTextPaint.setTextSize(textSize);
        invalidate();
    }

    public void setTextColor(int color) {
        mTextPaint.setColor(color);
        invalidate();
    }

    public void setFinishedStrokeWidth(float width) {
        mFinishedPaint.setStrokeWidth(width);
        invalidate();
    }

    public void setUnfinishedStrokeWidth(float width) {
        mUnfinishedPaint.setStrokeWidth(width);
        invalidate();
    }

    public void setFinishedStrokeColor(int color) {
        mFinishedPaint.setColor(color);
        invalidate();
    }

    public void setUnfinishedStrokeColor(int color) {
        mUnfinishedPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The stroke is centred on the oval's edge, so insetting by half the thicker stroke keeps
        // both arcs inside the view.
        float inset = Math.max(mFinishedPaint.getStrokeWidth(), mUnfinishedPaint.getStrokeWidth()) / 2;
        mRect.set(inset, inset, getWidth() - inset, getHeight() - inset);
        // 360f makes this float division: progress 25 of max 100 gives 90 degrees, and a max of 0
        // or less draws only the unfinished ring.
        float sweep = mMax > 0 ? 360f * mProgress / mMax : 0;
        // The unfinished arc starts where the finished one ends; with a 90 degree sweep it runs
        // 270 degrees from the three o'clock point back to the top.
        canvas.drawArc(mRect, -90 + sweep, 360 - sweep, false, mUnfinishedPaint);
        canvas.drawArc(mRect, -90, sweep, false, mFinishedPaint);
        // ascent is negative, so subtracting the mean of descent and ascent lowers the baseline
        // just enough to centre the text vertically.
        float baseline = getHeight() / 2f - (mTextPaint.descent() + mTextPaint.ascent()) / 2;
        canvas.drawText(String.valueOf(mProgress), getWidth() / 2f, baseline, mTextPaint);
    }
}
