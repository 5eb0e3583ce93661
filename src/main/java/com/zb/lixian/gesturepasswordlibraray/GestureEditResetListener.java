/*
 * Click handler that restarts pattern entry on the edit screen. It sets isFirstStep back to true,
 * clears the indicator path and restores the set-pattern prompt, leaving the lock view itself
 * untouched.
 */
package com.zb.lixian.gesturepasswordlibraray;

import android.view.View;

/** 重新手势密码设置的监听器 */
/* package */class GestureEditResetListener implements View.OnClickListener {

    /** 活动 */
    final GestureEditActivity activity;

    /** Constructor */
    GestureEditResetListener(GestureEditActivity activity) {
        this.activity = activity;
    }

    /** 实现点击事件 OnClickListener */
    @Override
    public void onClick(View v) {
        activity.isFirstStep = true;
        activity.setLockPath("");
        activity.tipText.setText(activity.getString(StringResIds.set_gesture_pattern));
    }

}
