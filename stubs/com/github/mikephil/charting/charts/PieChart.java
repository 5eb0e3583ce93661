/* Stand-in for MPAndroidChart 2.x's PieChart (not served): a plain view that keeps the pie data,
 * draws each value as a slice (clockwise from the rotation angle, with an optional hole) and turns
 * a tap into a selection for the listener: the slice under the finger, or none outside the ring.
 * Text, legend and animation are looks it leaves out. */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.c.f;
import com.github.mikephil.charting.c.i;
import com.github.mikephil.charting.d.a_2;
import com.github.mikephil.charting.e.c;

public class PieChart extends View {
    /** The chart's legend; the stand-in draws none. */
    public static class Legend {
        boolean enabled = true;

        public void a(boolean enabled) {
            this.enabled = enabled;
        }
    }

    private final Legend legend = new Legend();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private i data;
    private c listener;
    private boolean touchEnabled = true;
    private boolean drawHole = true;
    private float holeRadius = 50f;
    private float rotationAngle = 270f;

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHoleColorTransparent(boolean transparent) {
    }

    public void setDescription(String description) {
    }

    public void setTransparentCircleRadius(float percent) {
    }

    public void setCenterTextSize(float size) {
    }

    public void setDrawSliceText(boolean draw) {
    }

    public void setUsePercentValues(boolean percent) {
    }

    public void setDrawHoleEnabled(boolean enabled) {
        drawHole = enabled;
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    /** Hole radius in percent of the pie radius. */
    public void setHoleRadius(float percent) {
        holeRadius = percent;
    }

    public void setDrawCenterText(boolean draw) {
    }

    /** Where the first slice starts, in degrees clockwise from 3 o'clock. */
    public void setRotationAngle(float angle) {
        rotationAngle = angle;
    }

    public void setRotationEnabled(boolean enabled) {
    }

    public void setCenterText(String text) {
    }

    public void setData(i data) {
        this.data = data;
        invalidate();
    }

    public Legend getLegend() {
        return legend;
    }

    /** Animates both axes; the stand-in just redraws. */
    public void a(int durationX, int durationY) {
        invalidate();
    }

    public void setOnChartValueSelectedListener(c listener) {
        this.listener = listener;
    }

    private float total() {
        float sum = 0;
        for (f entry : data.dataSet.entries) {
            sum += entry.value;
        }
        return sum;
    }

    private float radius() {
        return Math.min(getWidth(), getHeight()) / 2f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null || total() <= 0) {
            return;
        }
        float r = radius();
        RectF oval = new RectF(getWidth() / 2f - r, getHeight() / 2f - r, getWidth() / 2f + r, getHeight() / 2f + r);
        float start = rotationAngle;
        for (int k = 0; k < data.dataSet.entries.size(); k++) {
            float sweep = 360f * data.dataSet.entries.get(k).value / total();
            paint.setColor(data.dataSet.colors.get(k % data.dataSet.colors.size()));
            canvas.drawArc(oval, start, sweep, true, paint);
            start += sweep;
        }
        if (drawHole) {
            paint.setColor(0xFFFFFFFF);
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, r * holeRadius / 100f, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled || data == null || listener == null) {
            return false;
        }
        if (event.getAction() != MotionEvent.ACTION_UP) {
            return true;
        }
        float dx = event.getX() - getWidth() / 2f;
        float dy = event.getY() - getHeight() / 2f;
        double distance = Math.sqrt(dx * dx + dy * dy);
        float r = radius();
        if (distance > r || (drawHole && distance < r * holeRadius / 100f) || total() <= 0) {
            listener.a();
            return true;
        }
        double angle = Math.toDegrees(Math.atan2(dy, dx)) - rotationAngle;
        angle = ((angle % 360) + 360) % 360;
        float start = 0;
        for (f entry : data.dataSet.entries) {
            start += 360f * entry.value / total();
            if (angle < start) {
                listener.a(entry, 0, new a_2(entry.e(), 0));
                return true;
            }
        }
        listener.a();
        return true;
    }
}
