package com.example.android_zb;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

/**
 * Gallery choice of the avatar dialog: the picked image comes back to onActivityResult as
 * data.getData().
 */
class PickGalleryListener implements View.OnClickListener {
    final AccountActivity activity;

    PickGalleryListener(final AccountActivity activity) {
        this.activity = activity;
    }

    public void onClick(final View v) {
        final Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        this.activity.startActivityForResult(intent, 1889);
        this.activity.imageDialog.dismiss();
    }
}
