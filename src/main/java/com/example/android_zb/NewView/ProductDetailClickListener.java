/*
 * Click listener that opens MainFindUserProductDetail for the trade record's product, passing the
 * product id and the UpdatedAt marker "lx", and resets the stored checkIndex to 0. It then closes
 * SettingTradeRecord if that screen's static instance is set, and finishes MainFindBuyOkNew.
 * Nothing happens when the record has no product id.
 */
package com.example.android_zb.NewView;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

import com.example.android_zb.MainFindUserProductDetail;
import com.example.android_zb.utils.ConfigStore;

class ProductDetailClickListener  implements OnClickListener {

    final MainFindBuyOkNew mainFindBuyOkNew;

    ProductDetailClickListener(MainFindBuyOkNew mainFindBuyOkNew) {
        this.mainFindBuyOkNew = mainFindBuyOkNew;
    }

    @Override
    public void onClick(View arg0) {
        if(this.mainFindBuyOkNew.tradeRecord.getProdId()!=null)
        {
            Intent intent = new Intent(this.mainFindBuyOkNew.context,MainFindUserProductDetail.class);
            Bundle bundle=new Bundle();
            bundle.putString("findid",this.mainFindBuyOkNew.tradeRecord.getProdId());
            bundle.putString("UpdatedAt","lx");
            ConfigStore.putInt2(this.mainFindBuyOkNew.context,"checkIndex",0);
            intent.putExtras(bundle);
            intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            this.mainFindBuyOkNew.startActivity(intent);
            // The screens are finished only after startActivity, so the detail screen has already
            // been requested when they close.
            if (SettingTradeRecord.instance!=null) {
                SettingTradeRecord.instance.finish();
            }
            this.mainFindBuyOkNew.finish();

        }
    }
}
