/*
 * Redeem button handler for MainFindUserProductDetail. Without a calcType the user is told to
 * contact support. For "netWorth" the redeemable figure is quantity minus waitConfirmOutQuantity;
 * for any other calcType it is amountMoney minus waitConfirmOutAmount. When the held value is
 * positive, MainAssetProRedeem opens with those figures and the detail screen finishes; otherwise
 * the click does nothing.
 */
package com.example.android_zb;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

//
//  赎回按钮的监听类
//
class RedeemClickListener implements View.OnClickListener {

    MainFindUserProductDetail detail;

    RedeemClickListener(MainFindUserProductDetail detail) {
        this.detail = detail;
    }

    @Override
    public void onClick(View v) {
        if (detail.calcType == null || detail.calcType.isEmpty()) {
            Toast.makeText(detail, "您购买的产品，请联系客服赎回", Toast.LENGTH_SHORT).show();
            return;
        }

        if ("netWorth".equals(detail.calcType)) {
            if (detail.quantity > 0) {
                Intent intent = new Intent(detail, MainAssetProRedeem.class);
                Bundle bundle = new Bundle();
                // Example: quantity 100 and waitConfirmOutQuantity 30 give Number 70 and
                // WaitNumber 30. The check above tests quantity alone, not this difference.
                bundle.putDouble("Number", detail.quantity - detail.waitConfirmOutQuantity);
                bundle.putDouble("WaitNumber", detail.waitConfirmOutQuantity);
                bundle.putString("prodId", detail.productId);
                bundle.putString("assetId", detail.assetId);
                bundle.putString("CalcType", detail.calcType);
                intent.putExtras(bundle);
                intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                detail.startActivity(intent);
                detail.finish();
            }
        } else {
            if (detail.amountMoney > 0) {
                Intent intent = new Intent(detail, MainAssetProRedeem.class);
                Bundle bundle = new Bundle();
                // Same split on money: amountMoney 5000 with waitConfirmOutAmount 1000 gives
                // Number 4000 and WaitNumber 1000.
                bundle.putDouble("Number", detail.amountMoney - detail.waitConfirmOutAmount);
                bundle.putDouble("WaitNumber", detail.waitConfirmOutAmount);
                bundle.putString("prodId", detail.productId);
                bundle.putString("assetId", detail.assetId);
                bundle.putString("CalcType", detail.calcType);
                intent.putExtras(bundle);
                intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                detail.startActivity(intent);
                detail.finish();
            }
        }


    }
}
