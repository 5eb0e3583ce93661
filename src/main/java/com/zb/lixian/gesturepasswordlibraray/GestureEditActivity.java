/*
 * Screen for drawing a new gesture pattern. onCreate removes the title bar, inflates the edit
 * layout, then wires the views: it places a GestureLockView, built with false, an empty string and
 * a GestureEditCallback, in the gesture container and clears the LockIndicator. The cancel and
 * reset buttons get listeners. The reset listener reaches back into the package-private
 * isFirstStep and tipText and into setLockPath to restart the two-step entry.
 */
package com.zb.lixian.gesturepasswordlibraray;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zb.lixian.gesturepasswordlibraray.myview.GestureLockView;
import com.zb.lixian.gesturepasswordlibraray.myview.LockIndicator;

/**
 * 绘制手势的Activity
 */
public class GestureEditActivity extends Activity {

    /* 用于密码状态的提醒 */
    TextView tipText;

    /* 用于放置手势锁屏 */
    private FrameLayout gestureContainer;
    GestureLockView gestureView;

    /** 取消按钮 */
    private TextView cancelText;
    /** 重新设置按钮 */
    TextView resetText;

    /** 用于显示当前手势密码的路径*/
    private LockIndicator lockIndicator;

    /** 首次手势 */
    private String firstGesture = null;

    /** 是否是第一次 */
    boolean isFirstStep = true;

    /** 最后选择的手势 */
    String lastGesture = null;

    /** title */
    private TextView titleText;

    /** 界面初始化 */
    private void initViews() {
        titleText = (TextView) findViewById(ViewResIds.text_title);
        cancelText = (TextView) findViewById(ViewResIds.edit_text_cancel);
        resetText = (TextView) findViewById(ViewResIds.edit_text_reset);
        resetText.setClickable(false);
        lockIndicator = (LockIndicator) findViewById(ViewResIds.lock_indicator);
        // 提示文字
        tipText = (TextView) findViewById(ViewResIds.text_tip);
        // 手势密码容器
        gestureContainer = (FrameLayout) findViewById(ViewResIds.gesture_container);
        // 初始化一个手势输入对象
        gestureView = new GestureLockView(GestureEditActivity.this, false, "",
                new GestureEditCallback(GestureEditActivity.this));
        gestureView.setParentView(gestureContainer);
        // Runs only after lockIndicator is assigned above; calling it earlier would dereference a
        // null field.
        setLockPath("");
    }

    /** 待定的手势密码 */
    private String pendingPassword = null;

    /** 设置提示条的手势密码路径 */
    final void setLockPath(String pattern) {
        lockIndicator.setPath(pattern);
    }

    /** 初始化事件监听器 */
    private void initListeners() {
        cancelText.setOnClickListener(new GestureEditCancelListener(this));
        resetText.setOnClickListener(new GestureEditResetListener(this));
    }

    /** 判断手势密码是否合法 */
    final boolean isValidGesture(String gesture) {
        // Null or empty input fails through TextUtils.isEmpty, so length() is never called on
        // null. Otherwise at least four characters are needed: "123" fails and "1234" passes.
        return !TextUtils.isEmpty(gesture) && (gesture.length() >= 4);
    }

    /** 活动创建 */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because Android rejects window features requested after
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(LayoutResIds.activity_gesture_edit);

        this.initViews();
        // Listeners are attached to views found in initViews, so this order is required.
        this.initListeners();
    }

}
