package com.example.android_zb;

import android.view.View;

/**
 * "All" filter: isWhat 1 with info_apapter, then the popup closes.
 */
class FilterAllClickListener
    implements android.view.View.OnClickListener
{
    final MainAssetTotalAssetBalanceTotal totalAssetActivity;

    FilterAllClickListener(MainAssetTotalAssetBalanceTotal totalAssetActivity)
    {
        this.totalAssetActivity = totalAssetActivity;
    }

    @Override
    public void onClick(View view)
    {
        // isWhat picks which adapter later loads update; 1, 2 and 4 pair with the all, recharge
        // and purchase lists.
        totalAssetActivity.isWhat = 1;
        totalAssetActivity.listview.getRefreshableView().setAdapter(null);
        totalAssetActivity.listview.getRefreshableView().setAdapter(totalAssetActivity.info_apapter);
        totalAssetActivity.popupWindow.dismiss();
    }
}
