/*
 * Handles gestures drawn on the edit screen in two steps. The first valid gesture is remembered
 * and shown in the indicator. A second, equal valid gesture is saved as the gesture password,
 * checking is turned on, and the screen closes.
 */
package com.zb.lixian.gesturepasswordlibraray;

import android.text.Html;

import com.zb.lixian.gesturepasswordlibraray.myview.GestureCallback;
import com.zb.lixian.gesturepasswordlibraray.storage.PreferenceStore;

/** 绘制手势的回调：两次绘制一致后保存手势密码 */
/* package */class GestureEditCallback implements GestureCallback {

    /** 活动 */
    final GestureEditActivity activity;

    /** Constructor */
    GestureEditCallback(GestureEditActivity activity) {
        this.activity = activity;
    }

    /** 手势绘制完成 */
    @Override
    public void onGestureCodeInput(String gesture) {
        // Clears the drawn lines after each input.
        activity.gestureView.resetDelayed(0L);
        if (activity.isValidGesture(gesture) && activity.isFirstStep) {
            // 第一次绘制：记下手势，再画一次确认
            activity.lastGesture = gesture;
            activity.setLockPath(gesture);
            activity.isFirstStep = false;
            activity.tipText.setText("请再次绘制手势密码");
        } else if (activity.isValidGesture(gesture) && gesture.equals(activity.lastGesture)) {
            // The gesture is stored before the check flag is set to true.
            PreferenceStore.putString(activity, "GesturePassword", gesture);
            PreferenceStore.putBoolean(activity, "CheckGesturePassword", true);
            activity.finish();
        } else {
            // 太短或与第一次不一致：回到第一步
            activity.tipText.setText(Html.fromHtml(activity.isValidGesture(gesture)
                    ? "<font color='#c70c1e'>与上一次绘制不一致，请重新绘制</font>"
                    : "<font color='#c70c1e'>最少连接4个点，请重新绘制</font>"));
            // Any invalid or mismatching gesture starts over: for example 0124 then 0125 shows the
            // mismatch tip, and the next drawing counts as the first again.
            activity.isFirstStep = true;
            activity.setLockPath("");
        }
    }

    /** 编辑模式不校验 */
    @Override
    public void onCheckSuccess() {
    }

    /** 编辑模式不校验 */
    @Override
    public void onCheckFail() {
    }

}
