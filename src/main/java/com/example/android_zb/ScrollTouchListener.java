/*
 * On each touch, posts a ScrollRunnable to run 300 ms later and returns false, so the touch still
 * goes on to the view's normal handling.
 */
package com.example.android_zb;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

class ScrollTouchListener implements View.OnTouchListener {
    final MainAssetRechangeMoneyline activity;

    ScrollTouchListener(MainAssetRechangeMoneyline activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // A new Handler is made on each touch, so repeated touches queue several delayed scrolls.
        Handler handler = new Handler();
        handler.postDelayed(new ScrollRunnable(this), 300);
        return false;
    }
}
