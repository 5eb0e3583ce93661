/*
 * Base activity that gives subclasses toast helpers, a finish handler for views and a gesture-lock
 * check on resume. onCreate stores the activity itself in context for subclasses to use. On each
 * resume, if the SCREEN_OFF and CheckGesturePassword preferences are both true, it opens
 * GestureVerifyActivity with the stored user's mobile number.
 */
package com.example.android_zb;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.example.android_zb.bean.Userprofile;
import com.example.android_zb.utils.ConfigStore;
import com.zb.lixian.gesturepasswordlibraray.GestureVerifyActivity;
import com.zb.lixian.gesturepasswordlibraray.storage.PreferenceStore;

public class BaseActivity extends Activity
{
    public Context context;
    
    /**
     * A failure while showing the toast is caught and printed, so the caller carries on.
     */
    public void showException(final Exception e) {
        try {
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
        catch (Exception e2) {
            e2.printStackTrace();
        }
    }
    
    public void showMessage(final String message) {
        try {
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * Takes a View so a layout can bind it as an onClick handler; the view argument is ignored.
     */
    public void isfinish(final View v) {
        this.finish();
    }
    
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.context = this;
    }
    
    protected void onResume() {
        super.onResume();
        try {
            PreferenceStore.getBoolean(this, "SCREEN_OFF", false);
            // Both flags must be true, and a missing preference counts as false.
            if (PreferenceStore.getBoolean(this, "SCREEN_OFF", false) && PreferenceStore.getBoolean(this, "CheckGesturePassword", false)) {
                final Intent obstala = new Intent(this, GestureVerifyActivity.class);
                final Bundle extax = new Bundle();
                final Userprofile profile = (Userprofile)ConfigStore.getObject(this, "Userprofile");
                String phoneNumber = "";
                // The profile, its data and the number may each be null, and in any of those cases
                // an empty string is passed.
                if (profile != null && profile.getData() != null && profile.getData().getMobilePhoneNumber() != null) {
                    phoneNumber = profile.getData().getMobilePhoneNumber();
                }
                extax.putString("PARAM_PHONE_NUMBER", phoneNumber);
                obstala.putExtras(extax);
                this.startActivity(obstala);
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }
}
