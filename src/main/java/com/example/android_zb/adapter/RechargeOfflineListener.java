/*
 * Click handler for a row of AssetBalanceAdapter's recharge popup. It starts
 * MainAssetRechangeMoneyline, reusing an existing instance through REORDER_TO_FRONT, then
 * dismisses owner.pop, which showRechargePopup must already have set.
 */
package com.example.android_zb.adapter;

import android.content.Intent;
import android.view.View;

import com.example.android_zb.MainAssetRechangeMoneyline;

class RechargeOfflineListener implements View.OnClickListener {
    final AssetBalanceAdapter owner;

	RechargeOfflineListener(final AssetBalanceAdapter owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(owner.context, MainAssetRechangeMoneyline.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		owner.context.startActivity(intent);
		owner.pop.dismiss();
	}
}
