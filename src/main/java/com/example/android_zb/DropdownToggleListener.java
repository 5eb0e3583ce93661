/*
 * Toggles popupWindow of MainAssetTotalAssetBalanceTotal. If it is not showing, a click shows it 5
 * pixels below the clicked view; if it is showing, the click dismisses it.
 */
package com.example.android_zb;

import android.view.View;

class DropdownToggleListener
    implements android.view.View.OnClickListener
{
    final MainAssetTotalAssetBalanceTotal totalAssetActivity;

    DropdownToggleListener(MainAssetTotalAssetBalanceTotal totalAssetActivity)
    {
        this.totalAssetActivity = totalAssetActivity;
    }

    @Override
    public void onClick(View view)
    {
        if (totalAssetActivity.popupWindow == null || !totalAssetActivity.popupWindow.isShowing())
        {
            totalAssetActivity.popupWindow.showAsDropDown(view, 0, 5);
            return;
        } else
        {
            totalAssetActivity.popupWindow.dismiss();
            return;
        }
    }
}
