package com.example.android_zb.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;

import com.example.android_zb.bean.Userprofile;

/**
 * Tells the user that the account's phone number is not verified yet (login error 215, or a
 * stored profile whose number is unverified).
 */
public class PhoneVerifyDialog {

    /** Safe from any thread: the dialog is built on the main thread. */
    public static void showPhoneVerification(final Activity activity) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!activity.isFinishing()) {
                    new AlertDialog.Builder(activity)
                            .setTitle("手机验证")
                            .setMessage("您的手机号尚未验证，请先完成手机验证")
                            .setPositiveButton("知道了", null)
                            .show();
                }
            }
        });
    }

    public static void checkLoginVerification(Context context) {
        Userprofile profile = (Userprofile) ConfigStore.getObject(context, "Userprofile");
        if (profile != null && profile.getData() != null && !profile.getData().isMobilePhoneVerified()
                && context instanceof Activity) {
            showPhoneVerification((Activity) context);
        }
    }
}
