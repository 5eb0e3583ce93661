package com.zb.lixian.gesturepasswordlibraray.myview;

/** 手势输入的回调 */
public interface GestureCallback {

    /** 手势绘制完成，gesture为经过的点序号(0-8) */
    void onGestureCodeInput(String gesture);

    /** 校验成功 */
    void onCheckSuccess();

    /** 校验失败 */
    void onCheckFail();
}
