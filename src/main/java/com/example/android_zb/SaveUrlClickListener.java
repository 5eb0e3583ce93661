package com.example.android_zb;

import android.view.View;

import com.example.android_zb.utils.ConfigStore;

/**
 * Saves the typed URL and turns on the "Userurl" flag.
 */
class SaveUrlClickListener
    implements android.view.View.OnClickListener
{
    final MainCheckUrl checkUrlActivity;

    SaveUrlClickListener(MainCheckUrl checkUrlActivity)
    {
        this.checkUrlActivity = checkUrlActivity;
    }

    @Override
    public void onClick(View view)
    {
        // The flag and text are written together; the text is stored exactly as typed, even when
        // empty.
        ConfigStore.putBoolean2(checkUrlActivity.context, "Userurl", true);
        ConfigStore.putString2(checkUrlActivity.context, "UserurlText", checkUrlActivity.userUrlText.getText().toString());
    }
}
