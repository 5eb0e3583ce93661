package com.example.android_zb;

import android.view.View;

/**
 * Purchase filter: isWhat 4 with info_apapterData_buyApapter, then the popup closes.
 */
class FilterPurchaseClickListener
    implements android.view.View.OnClickListener
{
    final MainAssetTotalAssetBalanceTotal totalAssetActivity;

    FilterPurchaseClickListener(MainAssetTotalAssetBalanceTotal totalAssetActivity)
    {
        this.totalAssetActivity = totalAssetActivity;
    }

    @Override
    public void onClick(View view)
    {
        // isWhat picks which adapter later loads update; 1, 2 and 4 pair with the all, recharge
        // and purchase lists.
        totalAssetActivity.isWhat = 4;
        totalAssetActivity.listview.getRefreshableView().setAdapter(null);
        totalAssetActivity.listview.getRefreshableView().setAdapter(totalAssetActivity.info_apapterData_buyApapter);
        totalAssetActivity.popupWindow.dismiss();
    }
}
