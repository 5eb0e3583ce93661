/*
 * Click listener that starts the system image-capture activity under request code 1888 and then
 * dismisses the helper's photo popup. The capture result comes back to the helper with that
 * request code.
 */
package com.example.android_zb.NewView;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

class CameraClickListener implements OnClickListener {
    final EntrustVHelper helper;

    CameraClickListener(EntrustVHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        this.helper.startActivityForResult(intent, 1888);
        this.helper.photoPopup.dismiss();
    }
}
