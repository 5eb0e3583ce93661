/*
 * Keeps the layout ids of the edit, verify and main screens as constants for the gesture lock
 * code.
 */
package com.zb.lixian.gesturepasswordlibraray;

import com.example.android_zb.R;

/** 放置Layout的ID */
public final class LayoutResIds {

    public static final int activity_gesture_edit = R.layout.activity_gesture_edit;
    public static final int activity_gesture_verify = R.layout.activity_gesture_verify;
    /** 与应用同名的布局合并为一个 */
    public static final int activity_main = R.layout.activity_main;

}
