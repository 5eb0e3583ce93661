/*
 * Logout listener that sets the stored LoginMainActivitySpIsLogin flag to false, starts
 * LoginMainActivity, clears the session through ActivityUtils and finishes the calling activity.
 */
package com.example.android_zb;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.example.android_zb.utils.ActivityUtils;
import com.example.android_zb.utils.ConfigStore;

class LogoutClickListener implements View.OnClickListener {
    final AccountActivity activity;
    final Context context;

    /**
     * The context passed in must be an AccountActivity, because onClick casts it in order to
     * finish it.
     */
    LogoutClickListener(final AccountActivity a, final Context c) {
        this.activity = a;
        this.context = c;
    }
    
    public void onClick(final View v) {
        ConfigStore.putBoolean2(this.context, "LoginMainActivitySpIsLogin", false);
        final Intent it = new Intent(this.context, LoginMainActivity.class);
        this.context.startActivity(it);
        ActivityUtils.clearSession(this.context);
        ((AccountActivity)this.context).finish();
    }
}
