/*
 * Resets the stored gesture password when clicked. It clears the check flag and the saved pattern,
 * shows a toast, broadcasts a close action and finishes the verify screen.
 */
package com.zb.lixian.gesturepasswordlibraray;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.zb.lixian.gesturepasswordlibraray.storage.PreferenceStore;

/** 忘记密码的监听器 */
/* package */class ForgetGestureListener implements View.OnClickListener {

    final GestureVerifyActivity activity;

    /** Constructor */
    ForgetGestureListener(GestureVerifyActivity activity) {
        this.activity = activity;
    }

    /** Implement the OnClickListener callback */
    @Override
    public void onClick(View v) {
        // 清空本地保存的数据
        PreferenceStore.putBoolean(activity, "CheckGesturePassword", false);
        // Stores an empty string under the same key that GestureVerifyActivity reads the expected
        // pattern from.
        PreferenceStore.putString(activity, "GesturePassword", "");
        Toast.makeText(activity, "手势密码已重置，请重新登陆", Toast.LENGTH_LONG).show();
        Intent intent = new Intent("com.yjm.close");
        // The broadcast is sent before finish(), so receivers for this action hear it while the
        // activity still exists.
        activity.sendBroadcast(intent);
        activity.finish();
    }

}
