package com.example.android_zb.myview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A progress line with nodes at its start, middle and end: the line fills to the given percent,
 * the nodes up to the ratio are marked, and the label stands under the line.
 */
public class NodeProgressBar extends View {
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private int percent;
	private double ratio;
	private String label = "";

	public NodeProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setProgress(int percent, double ratio, String label) {
		this.percent = percent;
		this.ratio = ratio;
		this.label = label;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float r = getHeight() / 6f;
		float y = getHeight() / 3f;
		float left = r;
		float width = getWidth() - 2 * r;
		paint.setStrokeWidth(r / 2);
		paint.setColor(Color.LTGRAY);
		canvas.drawLine(left, y, left + width, y, paint);
		paint.setColor(Color.rgb(0xE8, 0x62, 0x3A));
		canvas.drawLine(left, y, left + width * percent / 100f, y, paint);
		for (int i = 0; i <= 2; i++) {
			paint.setColor(i / 2.0 <= ratio ? Color.rgb(0xE8, 0x62, 0x3A) : Color.LTGRAY);
			canvas.drawCircle(left + width * i / 2f, y, r, paint);
		}
		paint.setTextSize(2 * r);
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setColor(Color.DKGRAY);
		canvas.drawText(label, getWidth() / 2f, getHeight() - r, paint);
	}
}
