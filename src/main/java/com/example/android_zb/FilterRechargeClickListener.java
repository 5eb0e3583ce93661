package com.example.android_zb;

import android.view.View;

/**
 * Recharge filter: isWhat 2 with info_apapterData_rechargeApapter, then the popup closes.
 */
class FilterRechargeClickListener
    implements android.view.View.OnClickListener
{
    final MainAssetTotalAssetBalanceTotal totalAssetActivity;

    FilterRechargeClickListener(MainAssetTotalAssetBalanceTotal totalAssetActivity)
    {
        this.totalAssetActivity = totalAssetActivity;
    }

    @Override
    public void onClick(View view)
    {
        // isWhat picks which adapter later loads update; 1, 2 and 4 pair with the all, recharge
        // and purchase lists.
        totalAssetActivity.isWhat = 2;
        totalAssetActivity.listview.getRefreshableView().setAdapter(null);
        totalAssetActivity.listview.getRefreshableView().setAdapter(totalAssetActivity.info_apapterData_rechargeApapter);
        totalAssetActivity.popupWindow.dismiss();
    }
}
