/*
 * Stores false under the Userurl key when clicked. The UserurlText value written by
 * SaveUrlClickListener is left in place.
 */
package com.example.android_zb;

import android.view.View;

import com.example.android_zb.utils.ConfigStore;

class ClearUrlClickListener
    implements android.view.View.OnClickListener
{
    final MainCheckUrl checkUrlActivity;

    ClearUrlClickListener(MainCheckUrl checkUrlActivity)
    {
        this.checkUrlActivity = checkUrlActivity;
    }

    @Override
    public void onClick(View view)
    {
        ConfigStore.putBoolean2(checkUrlActivity.context, "Userurl", false);
    }
}
