/*
 * Stacks a hidden header line, the subclass's content view and a hidden footer line.
 * onInterceptTouchEvent takes a gesture over once it moves past a quarter of the threshold toward
 * an edge the subclass reports ready. onTouchEvent then shows a hint in the matching line. A
 * release past the threshold sets the refreshing flag and calls the listener. That flag blocks
 * further pulls until the matching complete method, posted to the main thread, clears it and hides
 * the line.
 */
package com.example.android_zb.view.pulltorefresh;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A view that refreshes when pulled down from its top and loads more when pulled up from its
 * bottom. A header and a footer line show the state and the last-updated label. The complete
 * calls may come from any thread; they are carried out on the main thread.
 */
public abstract class PullRefreshView<T extends View> extends LinearLayout {
    /**
     * Bound to the main looper, so the posted completions run on the UI thread whichever thread
     * calls them.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final TextView header;
    private final TextView footer;
    private final T refreshableView;
    /**
     * 48 dp in pixels: pulling past it arms the refresh, and a quarter of it starts the drag.
     */
    private final int threshold;
    private PullRefreshListener<T> listener;
    private boolean pullLoadEnabled = true;
    /**
     * Either flag blocks every new pull while set, so only one refresh or load runs at a time.
     */
    private boolean refreshingDown, refreshingUp;
    private CharSequence lastUpdated = "";
    private float downY;
    private boolean dragging;

    public PullRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        threshold = (int) (48 * context.getResources().getDisplayMetrics().density);
        header = newLine(context);
        footer = newLine(context);
        // Called from this constructor, before the subclass's own field initializers run, so
        // implementations must not rely on those fields.
        refreshableView = createRefreshableView(context, attrs);
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // Height 0 with weight 1 gives the content all the space the two lines leave.
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    private static TextView newLine(Context context) {
        TextView line = new TextView(context);
        line.setGravity(Gravity.CENTER);
        // The padding is in raw pixels, not dp.
        line.setPadding(0, 16, 0, 16);
        line.setVisibility(GONE);
        return line;
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    protected abstract boolean isReadyForPullDown();

    protected abstract boolean isReadyForPullUp();

    public T getRefreshableView() {
        return refreshableView;
    }

    public void setPullLoadEnabled(boolean enabled) {
        this.pullLoadEnabled = enabled;
    }

    public void setLastUpdatedLabel(CharSequence label) {
        this.lastUpdated = label;
    }

    public void setOnRefreshListener(PullRefreshListener<T> listener) {
        this.listener = listener;
    }

    public void onPullDownRefreshComplete() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                refreshingDown = false;
                header.setVisibility(GONE);
            }
        });
    }

    public void onPullUpRefreshComplete() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                refreshingUp = false;
                footer.setVisibility(GONE);
            }
        });
    }

    private boolean canPull(float dy) {
        // No listener, or a refresh or load already running, means no pull at all.
        if (listener == null || refreshingDown || refreshingUp) {
            return false;
        }
        // A positive dy is a downward pull and needs the content at its top; an upward pull also
        // needs pull-load enabled.
        return (dy > 0 && isReadyForPullDown()) || (dy < 0 && pullLoadEnabled && isReadyForPullUp());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
            dragging = false;
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            float dy = event.getY() - downY;
            // Integer division: at density 2 the threshold is 96 px, so the drag starts after 24
            // px of movement.
            dragging = Math.abs(dy) > threshold / 4 && canPull(dy);
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // On ACTION_DOWN this still uses the previous gesture's downY, but that case ignores the
        // result.
        float dy = event.getY() - downY;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (canPull(dy)) {
                    TextView line = dy > 0 ? header : footer;
                    // Past the threshold the release hint shows in either direction; below it the
                    // hint depends on the direction.
                    line.setText((Math.abs(dy) > threshold ? "松开刷新" : (dy > 0 ? "下拉刷新" : "上拉加载更多"))
                            + "\n" + lastUpdated);
                    line.setVisibility(VISIBLE);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                // A cancel, or a release that is too short or blocked, goes to the else branch.
                // That branch hides only the lines that are not showing a running refresh.
                if (event.getAction() == MotionEvent.ACTION_UP && Math.abs(dy) > threshold && canPull(dy)) {
                    if (dy > 0) {
                        refreshingDown = true;
                        header.setText("正在刷新...\n" + lastUpdated);
                        listener.onPullDownToRefresh(this);
                    } else {
                        refreshingUp = true;
                        // Unlike the header, the footer's loading text leaves out the last-updated
                        // label.
                        footer.setText("正在加载...");
                        listener.onPullUpToRefresh(this);
                    }
                } else {
                    if (!refreshingDown) header.setVisibility(GONE);
                    if (!refreshingUp) footer.setVisibility(GONE);
                }
                return true;
        }
        return super.onTouchEvent(event);
    }
}
