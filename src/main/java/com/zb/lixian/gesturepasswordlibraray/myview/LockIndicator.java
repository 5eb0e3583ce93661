/*
 * Shows a gesture path as a small 3×3 grid in the top-left square of the view, filling the circles
 * whose digit appears in the path and leaving the rest as rings.
 */
package com.zb.lixian.gesturepasswordlibraray.myview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/** 手势密码路径的小指示器：画过的点实心，其余空心 */
public class LockIndicator extends View {

    private String path = "";

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LockIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.parseColor("#3F7FBF"));
        paint.setStrokeWidth(2);
    }

    /** 设置显示的路径 */
    public void setPath(String path) {
        this.path = path;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = Math.min(getWidth(), getHeight()) / 3f;
        for (int i = 0; i < 9; i++) {
            // '0' + i is the character code of the digit, so indexOf finds node 3 when the path
            // contains '3'; an empty path leaves every circle hollow.
            paint.setStyle(path.indexOf('0' + i) >= 0 ? Paint.Style.FILL : Paint.Style.STROKE);
            canvas.drawCircle(cell * (i % 3) + cell / 2, cell * (i / 3) + cell / 2, cell / 4, paint);
        }
    }
}
