/*
 * Opens the product detail screen for the first asset shown by MainAssetSpecificMonth. If
 * ClickThrottle reports a rapid repeat tap, a fixed toast appears instead and nothing opens.
 */
package com.example.android_zb;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.example.android_zb.utils.ClickThrottle;

class AssetDetailClickListener
    implements android.view.View.OnClickListener
{
    final MainAssetSpecificMonth specificMonthActivity;

    AssetDetailClickListener(MainAssetSpecificMonth specificMonthActivity)
    {
        this.specificMonthActivity = specificMonthActivity;
    }

    @Override
    public void onClick(View view)
    {
        if (ClickThrottle.isRapidTap())
        {
            Toast.makeText(specificMonthActivity, "\u70B9\u6B64\u592A\u5FEB\u4E86\u3002\u3002\u3002", Toast.LENGTH_SHORT).show();
        } else
        if (specificMonthActivity.produces.size() > 0)
        {
            // Only produces.get(0) is used, so when the produces list is empty the click does
            // nothing at all.
            Intent intent = new Intent(specificMonthActivity, MainFindUserProductDetail.class);
            Bundle bundle = new Bundle();
            bundle.putString("findid", ((com.example.android_zb.bean.MyAssetsBean.Data)specificMonthActivity.produces.get(0)).getProdId());
            // MyAssetMoney is the available amount plus the frozen amount, e.g. 500.0 available
            // and 200.0 frozen pass 700.0.
            bundle.putDouble("MyAssetMoney", ((com.example.android_zb.bean.MyAssetsBean.Data)specificMonthActivity.produces.get(0)).getAmount() + ((com.example.android_zb.bean.MyAssetsBean.Data)specificMonthActivity.produces.get(0)).getFrozenAmount());
            bundle.putString("UpdatedAt", "lx");
            // The fixed UpdatedAt value and the isFromAssetActivity flag ride along in the bundle
            // for the detail screen to read.
            bundle.putBoolean("isFromAssetActivity", true);
            intent.putExtras(bundle);
            intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            specificMonthActivity.startActivity(intent);
            return;
        }
    }
}
