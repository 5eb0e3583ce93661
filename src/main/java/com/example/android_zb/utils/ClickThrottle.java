package com.example.android_zb.utils;

import android.os.SystemClock;

/**
 * Each check answers true when it was last passed less than its interval ago; the caller then
 * ignores the tap.
 */
public class ClickThrottle {
    private static long lastRapidTap;
    private static long lastTap1s;
    private static long lastTap5s;

    public static synchronized boolean isRapidTap() {
        long now = SystemClock.elapsedRealtime();
        if (lastRapidTap != 0 && now - lastRapidTap < 500) {
            return true;
        }
        lastRapidTap = now;
        return false;
    }

    public static synchronized boolean isRepeatTap1s() {
        long now = SystemClock.elapsedRealtime();
        if (lastTap1s != 0 && now - lastTap1s < 1000) {
            return true;
        }
        lastTap1s = now;
        return false;
    }

    public static synchronized boolean isRepeatTap5s() {
        long now = SystemClock.elapsedRealtime();
        if (lastTap5s != 0 && now - lastTap5s < 5000) {
            return true;
        }
        lastTap5s = now;
        return false;
    }
}
