/*
 * Hands the click to MainFindBuyOk.showForgetDialog, passing the activity itself as the argument.
 */
package com.example.android_zb;

import android.view.View;

class OrderRefreshClickListener
    implements android.view.View.OnClickListener
{
    final MainFindBuyOk findBuyOkActivity;

    OrderRefreshClickListener(MainFindBuyOk findBuyOkActivity)
    {
        this.findBuyOkActivity = findBuyOkActivity;
    }

    @Override
    public void onClick(View view)
    {
        findBuyOkActivity.showForgetDialog(findBuyOkActivity);
    }
}
