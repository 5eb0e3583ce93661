/*
 * Click listener for MainAssetSpecificMonth whose handler is empty, so a click on its view has no
 * effect.
 */
package com.example.android_zb;

import android.view.View;

class EmptyClickListener
    implements android.view.View.OnClickListener
{
    final MainAssetSpecificMonth specificMonthActivity;

    EmptyClickListener(MainAssetSpecificMonth specificMonthActivity)
    {
        this.specificMonthActivity = specificMonthActivity;
    }

    @Override
    public void onClick(View view)
    {
    }
}
