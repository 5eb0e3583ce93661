package com.example.android_zb;

import android.view.View;
import android.widget.ListView;

/**
 * Recharge filter: tabType 2 with rechargeAdapter, then the popup closes.
 */
class FilterRechargeClickListener
    implements android.view.View.OnClickListener
{
    final MainAssetTotalAssetBalanceTotal totalAssetActivity;

    FilterRechargeClickListener(MainAssetTotalAssetBalanceTotal mainassettotalassetbalancetotal)
    {
        totalAssetActivity = mainassettotalassetbalancetotal;
    }

    @Override
    public void onClick(View view)
    {
        // tabType picks which adapter later loads update; 1, 2 and 4 pair with the all, recharge
        // and purchase lists.
        totalAssetActivity.tabType = 2;
        ((ListView)totalAssetActivity.listView.getRefreshableView()).setAdapter(null);
        ((ListView)totalAssetActivity.listView.getRefreshableView()).setAdapter(totalAssetActivity.rechargeAdapter);
        totalAssetActivity.popupWindow.dismiss();
    }
}
