/*
 * Click handler for the edit screen's cancel button. It finishes the activity without storing any
 * pattern.
 */
package com.zb.lixian.gesturepasswordlibraray;

import android.view.View;

/** 手势密码"取消"按钮的事件监听器 */
/* package */class GestureEditCancelListener implements View.OnClickListener {

    /** Activity */
    final GestureEditActivity activity;

    /** Constructor */
    GestureEditCancelListener(GestureEditActivity activity) {
        this.activity = activity;
    }

    /** Implement the OnClickListener callback */
    @Override
    public void onClick(View v) {
        // Nothing about the partly drawn pattern is saved before closing.
        activity.finish();
    }

}
