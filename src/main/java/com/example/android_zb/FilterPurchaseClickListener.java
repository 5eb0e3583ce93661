package com.example.android_zb;

import android.view.View;
import android.widget.ListView;

/**
 * Purchase filter: tabType 4 with buyAdapter, then the popup closes.
 */
class FilterPurchaseClickListener
    implements android.view.View.OnClickListener
{
    final MainAssetTotalAssetBalanceTotal totalAssetActivity;

    FilterPurchaseClickListener(MainAssetTotalAssetBalanceTotal mainassettotalassetbalancetotal)
    {
        totalAssetActivity = mainassettotalassetbalancetotal;
    }

    @Override
    public void onClick(View view)
    {
        // tabType picks which adapter later loads update; 1, 2 and 4 pair with the all, recharge
        // and purchase lists.
        totalAssetActivity.tabType = 4;
        ((ListView)totalAssetActivity.listView.getRefreshableView()).setAdapter(null);
        ((ListView)totalAssetActivity.listView.getRefreshableView()).setAdapter(totalAssetActivity.buyAdapter);
        totalAssetActivity.popupWindow.dismiss();
    }
}
