/*
 * Screen that checks a drawn gesture against the stored one. onCreate removes the title bar, sets
 * the verify layout and reads the phone number and request code from the launching Intent. It then
 * finds the views and builds a GestureLockView with true, the value stored under "GesturePassword"
 * and a GestureVerifyCallbackImpl that reacts to success or failure. The cancel, forget and
 * other-account texts each get their own listener holding this activity.
 */
package com.zb.lixian.gesturepasswordlibraray;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zb.lixian.gesturepasswordlibraray.myview.GestureLockView;
import com.zb.lixian.gesturepasswordlibraray.storage.PreferenceStore;

/**
 * 手势密码校验的Activity
 */

public class GestureVerifyActivity extends Activity {

    private RelativeLayout topLayout;
    /** 放置手势密码的容器 */
    private FrameLayout gestureContainer;
    /** 手势密码操作对象 */
    GestureLockView gestureView;

    private TextView titleText;

    /** 取消 */
    private TextView cancelText;
    /** 忘记手势密码 */
    private TextView forgetText;
    /** 使用其他账号登陆 */
    private TextView otherAccountText;

    /**手势密码提示 */
    TextView tipText;

    private ImageView userLogo;

    /** 用户电话号码 */
    private String phoneNumber;

    private long lastFailTime = 0;

    /** 启动Activity的请求码 */
    private int intentCode;

    /** 初始化activity中的参数 */
    private void readIntentExtras() {
        // A missing extra yields null, which TextView.setText displays as empty text.
        phoneNumber =
                getIntent().getStringExtra("PARAM_PHONE_NUMBER");
        // Defaults to 0 when the Intent carries no such extra.
        intentCode = getIntent().getIntExtra("PARAM_INTENT_CODE",
                0);
    }

    /** 初始化界面 */
    private void initViews() {
        topLayout = (RelativeLayout) findViewById(ViewResIds.top_layout);
        titleText = (TextView) findViewById(ViewResIds.text_title);
        cancelText = (TextView) findViewById(ViewResIds.verify_text_cancel);

        userLogo = (ImageView) findViewById(ViewResIds.user_logo);
        // 显示用户电话号码
        phoneText = (TextView) findViewById(ViewResIds.text_phone_number);
        phoneText.setText(phoneNumber);
        // 手势提示文字
        tipText = (TextView) findViewById(ViewResIds.text_tip);
        // 手势密码容器
        gestureContainer = (FrameLayout) findViewById(ViewResIds.gesture_container);

        // 底部文字
        forgetText = (TextView) findViewById(ViewResIds.text_forget_gesture);
        otherAccountText = (TextView) findViewById(ViewResIds.text_other_account);


        // 初始化一个手势控制对象
        gestureView = new GestureLockView(this, true,
                PreferenceStore.getString(GestureVerifyActivity.this, "GesturePassword", "1234567**"),
                new GestureVerifyCallbackImpl(GestureVerifyActivity.this));
        // Attaches the lock view to the container found above.
        gestureView.setParentView(gestureContainer);
    }

    /** 显示用户电话号码的控件 */
    private TextView phoneText;

    /** 初始化事件监听器 */
    private void initListeners() {
        cancelText.setOnClickListener(new GestureVerifyCancelListener(this));
        forgetText.setOnClickListener(new ForgetGestureListener(this));
        otherAccountText.setOnClickListener(new OtherAccountListener(this));
    }

    /** Activity创建 */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(LayoutResIds.activity_gesture_verify);

        // Must precede initViews, which copies phoneNumber into phoneText.
        this.readIntentExtras();
        this.initViews();
        // initListeners relies on the text views found in initViews.
        this.initListeners();
    }

}
