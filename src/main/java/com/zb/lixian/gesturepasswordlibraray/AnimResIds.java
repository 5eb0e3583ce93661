/*
 * Keeps the app's shake animation resource id as a constant for the gesture lock code.
 */
package com.zb.lixian.gesturepasswordlibraray;

import com.example.android_zb.R;

/** 放置Anim的ID */
public final class AnimResIds {

    public static final int shake = R.anim.shake;

}
