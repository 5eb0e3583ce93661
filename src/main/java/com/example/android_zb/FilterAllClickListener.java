package com.example.android_zb;

import android.view.View;
import android.widget.ListView;

/**
 * "All" filter: tabType 1 with allAdapter, then the popup closes.
 */
class FilterAllClickListener
    implements android.view.View.OnClickListener
{
    final MainAssetTotalAssetBalanceTotal totalAssetActivity;

    FilterAllClickListener(MainAssetTotalAssetBalanceTotal mainassettotalassetbalancetotal)
    {
        totalAssetActivity = mainassettotalassetbalancetotal;
    }

    @Override
    public void onClick(View view)
    {
        // tabType picks which adapter later loads update; 1, 2 and 4 pair with the all, recharge
        // and purchase lists.
        totalAssetActivity.tabType = 1;
        ((ListView)totalAssetActivity.listView.getRefreshableView()).setAdapter(null);
        ((ListView)totalAssetActivity.listView.getRefreshableView()).setAdapter(totalAssetActivity.allAdapter);
        totalAssetActivity.popupWindow.dismiss();
    }
}
