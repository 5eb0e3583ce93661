/*
 * Handles the result of a gesture check for GestureVerifyActivity. On a match it resets the lock
 * view at once, stores false under "SCREEN_OFF" and closes the screen. On a mismatch it schedules
 * a reset with a 1300 delay and shows red error text that shakes.
 */
package com.zb.lixian.gesturepasswordlibraray;

import android.text.Html;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.zb.lixian.gesturepasswordlibraray.myview.GestureCallback;
import com.zb.lixian.gesturepasswordlibraray.storage.PreferenceStore;

/* package */class GestureVerifyCallbackImpl implements GestureCallback {

    /** 活动 */
    final GestureVerifyActivity activity;

    /** Constructor */
    GestureVerifyCallbackImpl(GestureVerifyActivity activity) {
        this.activity = activity;
    }

    /**
     * Nothing needs to happen on each input during verification; only the check results matter.
     */
    @Override
    public void onGestureCodeInput(String gesture) {
    }

    /** 校验成功 */
    @Override
    public void onCheckSuccess() {
        activity.gestureView.resetDelayed(0L);
        PreferenceStore.putBoolean(activity, "SCREEN_OFF", false);
        activity.finish();
    }

    /** 输入错误 */
    @Override
    public void onCheckFail() {
        activity.gestureView.resetDelayed(1300L);
        activity.tipText.setVisibility(View.VISIBLE);
        // Html.fromHtml turns the font tag into colored text.
        activity.tipText.setText(Html.fromHtml("<font color='#c70c1e'>密码错误</font>"));
        Animation shakeAnimation = AnimationUtils.loadAnimation(activity, AnimResIds.shake);
        activity.tipText.startAnimation(shakeAnimation);
    }

}
