/*
 * Receives the result of a bitmap load started by AvatarRequestCallback and, for a non-null
 * bitmap, stores it on the owning SettingsFragment and shows it in its avatar view; failed loads
 * are ignored.
 */
package com.example.android_zb.find;

import android.graphics.Bitmap;

import com.example.android_zb.adapter.ImageLoadCallback;

class AvatarBitmapCallback implements ImageLoadCallback {
    final AvatarRequestCallback avatarCallback;

    AvatarBitmapCallback(AvatarRequestCallback avatarCallback) {
        this.avatarCallback = avatarCallback;
    }

    @Override
    public void onLoadFailed(Integer tag) {
    }

    @Override
    public void onLoadSucceeded(Integer tag, Bitmap bitmap) {
        if (bitmap != null) {
            this.avatarCallback.settingsFragment.avatarBitmap = bitmap;
            this.avatarCallback.settingsFragment.avatarImage.setImageBitmap(bitmap);
        }

    }
}
