/*
 * Click listener that starts the system image-capture activity for a result with request code
 * 1888, then dismisses the AccountActivity's image dialog.
 */
package com.example.android_zb;

import android.content.Intent;
import android.view.View;

class CameraClickListener implements View.OnClickListener {
    final AccountActivity activity;

    CameraClickListener(final AccountActivity activity) {
        this.activity = activity;
    }
    
    public void onClick(final View v) {
        final Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        this.activity.startActivityForResult(intent, 1888);
        this.activity.imageDialog.dismiss();
    }
}
