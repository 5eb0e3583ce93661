/*
 * Click listener for the other-account text. It keeps a reference to the verify activity, but its
 * onClick does nothing, so taps have no effect.
 */
package com.zb.lixian.gesturepasswordlibraray;

import android.view.View;

/** 使用其他账号事件监听器 */
/* package */ class OtherAccountListener
        implements View.OnClickListener {

    /** 活动 */
    final GestureVerifyActivity activity;

    /** Constructor */
    OtherAccountListener(GestureVerifyActivity activity) {
        this.activity = activity;
    }

    /** Implement the OnClickListener callback */
    @Override
    public void onClick(View v) {
    }

}
