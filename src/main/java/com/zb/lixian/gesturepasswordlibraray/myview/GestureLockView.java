/*
 * Draws a 3×3 grid of nodes and turns a finger drag into a string of the node indexes it touched,
 * in order, each at most once. On release the string goes to onGestureCodeInput. In verify mode it
 * is then compared with the password and onCheckSuccess or onCheckFail follows; a failure turns
 * the drawing to the error colour until it is reset.
 */
package com.zb.lixian.gesturepasswordlibraray.myview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * 3×3的手势锁：手指经过的点按序号(0-8)连成手势码。编辑模式只上报手势码，校验模式再与密码比较。
 */
public class GestureLockView extends View {

    private final boolean verify;
    private final String password;
    private final GestureCallback callback;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Node centres by index 0 to 8, row by row, filled in onSizeChanged.
     */
    private final float[] nodeX = new float[9];
    private final float[] nodeY = new float[9];
    private float radius;

    /** 已经过的点 */
    private final StringBuilder code = new StringBuilder();
    private float touchX;
    private float touchY;
    private boolean drawing;
    private boolean wrong;

    private final Runnable resetTask = new Runnable() {
        @Override
        public void run() {
            code.setLength(0);
            wrong = false;
            invalidate();
        }
    };

    public GestureLockView(Context context, boolean verify, String password, GestureCallback callback) {
        super(context);
        this.verify = verify;
        this.password = password;
        this.callback = callback;
        paint.setStrokeWidth(4);
    }

    /** 放入容器 */
    public void setParentView(ViewGroup parent) {
        parent.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** 延时清除已画的手势 */
    public void resetDelayed(long delayMillis) {
        // Only one reset stays pending: a new call replaces the earlier one, and a delay of 0
        // still runs it on a later pass of the message queue.
        removeCallbacks(resetTask);
        postDelayed(resetTask, delayMillis);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // The grid is a centred square on the smaller side: for 300×600 the side is 300 and the
        // cell 100, which puts node 0 at (50, 200) and node 4 at (150, 300), with a radius of 30.
        float side = Math.min(w, h);
        float cell = side / 3;
        for (int i = 0; i < 9; i++) {
            nodeX[i] = (w - side) / 2 + cell * (i % 3) + cell / 2;
            nodeY[i] = (h - side) / 2 + cell * (i / 3) + cell / 2;
        }
        radius = cell * 0.3f;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        touchX = event.getX();
        touchY = event.getY();
        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
            // A new touch drops any pending reset and the old gesture, then falls through so the
            // touch-down point itself can pick a node.
            removeCallbacks(resetTask);
            code.setLength(0);
            wrong = false;
            drawing = true;
            // fall through
        case MotionEvent.ACTION_MOVE:
            for (int i = 0; i < 9; i++) {
                float dx = touchX - nodeX[i];
                float dy = touchY - nodeY[i];
                // A node joins when the finger is inside its circle and it is not already in the
                // code, so moving back over node 0 after 0 and 1 leaves the code as 01.
                if (dx * dx + dy * dy <= radius * radius && code.indexOf(String.valueOf(i)) < 0) {
                    code.append(i);
                }
            }
            break;
        case MotionEvent.ACTION_UP:
            drawing = false;
            if (code.length() > 0) {
                String input = code.toString();
                callback.onGestureCodeInput(input);
                if (verify) {
                    // The comparison is exact: 0124 against a password of 0124 succeeds, while
                    // 4210 fails.
                    if (input.equals(password)) {
                        callback.onCheckSuccess();
                    } else {
                        wrong = true;
                        callback.onCheckFail();
                    }
                }
            }
            break;
        }
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        paint.setColor(wrong ? Color.parseColor("#c70c1e") : Color.parseColor("#3F7FBF"));
        // Joins each pair of consecutive nodes in the code, turning digit characters back into
        // indexes.
        for (int i = 1; i < code.length(); i++) {
            int a = code.charAt(i - 1) - '0';
            int b = code.charAt(i) - '0';
            canvas.drawLine(nodeX[a], nodeY[a], nodeX[b], nodeY[b], paint);
        }
        // While the finger is down, a line also runs from the last node to the finger.
        if (drawing && code.length() > 0) {
            int last = code.charAt(code.length() - 1) - '0';
            canvas.drawLine(nodeX[last], nodeY[last], touchX, touchY, paint);
        }
        for (int i = 0; i < 9; i++) {
            boolean selected = code.indexOf(String.valueOf(i)) >= 0;
            // Untouched nodes are grey rings; touched ones take the line colour and get a filled
            // centre a third of the radius.
            paint.setColor(!selected ? Color.GRAY : wrong ? Color.parseColor("#c70c1e")
                    : Color.parseColor("#3F7FBF"));
            paint.setStyle(Paint.Style.STROKE);
            canvas.drawCircle(nodeX[i], nodeY[i], radius, paint);
            if (selected) {
                paint.setStyle(Paint.Style.FILL);
                canvas.drawCircle(nodeX[i], nodeY[i], radius / 3, paint);
            }
        }
    }
}
