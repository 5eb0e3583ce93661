/*
 * Click handler that closes the verify screen. Unlike a successful check, it writes nothing to the
 * preference store.
 */
package com.zb.lixian.gesturepasswordlibraray;

import android.view.View;

/** 取消按钮的监听器 */
/* package */class GestureVerifyCancelListener implements View.OnClickListener {

    /** 活动 */
    final GestureVerifyActivity activity;

    /** Constructor */
    GestureVerifyCancelListener(GestureVerifyActivity activity) {
        this.activity = activity;
    }

    /** Implement the OnClickListener callback */
    @Override
    public void onClick(View v) {
        activity.finish();
    }

}
