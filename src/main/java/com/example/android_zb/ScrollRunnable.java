/*
 * Scrolls the activity's scrollView to a vertical offset equal to its own height, reaching the
 * activity through the owning listener.
 */
package com.example.android_zb;

class ScrollRunnable implements Runnable {
    private final ScrollTouchListener owner;

    ScrollRunnable(ScrollTouchListener scrollTouchListener) {
        this.owner = scrollTouchListener;
    }

    @Override
    public void run() {
        owner.activity.scrollView.scrollTo(0, owner.activity.scrollView.getHeight());
    }
}
