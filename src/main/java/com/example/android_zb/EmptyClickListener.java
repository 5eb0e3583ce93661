package com.example.android_zb;

import android.view.View;

/**
 * Click listener that does nothing when clicked.
 */
class EmptyClickListener
    implements android.view.View.OnClickListener
{
    final MainAssetSpecificMonth specificMonthActivity;

    EmptyClickListener(MainAssetSpecificMonth mainassetspecificmonth)
    {
        specificMonthActivity = mainassetspecificmonth;
    }

    @Override
    public void onClick(View view)
    {
    }
}
