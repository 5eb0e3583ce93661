package com.example.android_zb.find;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.example.android_zb.MainActivity;

import java.time.Duration;

/** Touch helpers for the pull-to-refresh lists, and the find tab's list for other packages. */
public class FindTestAccess {
    public static ListView hotList(MainActivity main) {
        HomeFragment home = (HomeFragment) main.getFragmentManager().findFragmentByTag("Home");
        return ((FindPage) ((NewFindPage) home.getPage(0)).getPage(0)).listView;
    }

    /** A finger drag over the view, from one height to another. */
    public static void drag(View v, int fromY, int toY) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, fromY, 0));
        for (int k = 1; k <= 10; k++) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + k * 20, MotionEvent.ACTION_MOVE, 50, fromY + (toY - fromY) * k / 10, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 220, MotionEvent.ACTION_UP, 50, toY, 0));
    }

    /** Scrolls the list to its top by finger, then pulls down past the top. */
    public static void pullDown(View v, ListView list) {
        for (int k = 0; k < 12 && list.getFirstVisiblePosition() > 0; k++) {
            drag(v, 10, 300);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        }
        drag(v, 0, 400);
    }

    /** Scrolls the list to its end by finger, then pulls up past the end. */
    public static void pullUp(View v, ListView list) {
        for (int k = 0; k < 12 && list.getLastVisiblePosition() < list.getCount() - 1; k++) {
            drag(v, 300, 10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        }
        drag(v, 320, 0);
    }
}
