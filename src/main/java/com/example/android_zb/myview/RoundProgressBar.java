/*
 * Draws a grey full ring and, over it, an arc for the clamped progress. The arc's colour is the
 * one the colour list gives for the view's current drawable state. Both setters store their value
 * and invalidate, so drawing happens in onDraw.
 */
package com.example.android_zb.myview;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring that fills clockwise from the top with the progress (0 to 100).
 */
public class RoundProgressBar extends View {
    private static final int MAX = 100;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int progress;
    private ColorStateList progressColor = ColorStateList.valueOf(Color.RED);

    public RoundProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
    }

    public void setProgress(int progress) {
        // Clamped to 0..100: 130 becomes 100 and -5 becomes 0, so the arc never passes a full
        // turn.
        this.progress = Math.max(0, Math.min(MAX, progress));
        invalidate();
    }

    public void setCricleProgressColor(ColorStateList color) {
        this.progressColor = color;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A twelfth of the smaller side, but at least 2 px; a 120 px square gives a 10 px stroke.
        float stroke = Math.max(2, Math.min(getWidth(), getHeight()) / 12f);
        paint.setStrokeWidth(stroke);
        // Inset by the stroke width so the thick line stays inside the view's bounds.
        oval.set(stroke, stroke, getWidth() - stroke, getHeight() - stroke);
        paint.setColor(Color.LTGRAY);
        canvas.drawOval(oval, paint);
        paint.setColor(progressColor.getColorForState(getDrawableState(), progressColor.getDefaultColor()));
        // -90 degrees is the top; progress 50 sweeps 180 degrees clockwise.
        canvas.drawArc(oval, -90, 360f * progress / MAX, false, paint);
    }
}
