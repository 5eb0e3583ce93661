/*
 * Routes clicks from the asset summary views to their screens by view id. Each handled id starts
 * an activity from the adapter's context with FLAG_ACTIVITY_REORDER_TO_FRONT, so an existing
 * instance of that screen is brought forward rather than stacked again. Some cases pass extras or
 * state. The total-assets screen gets the balance and the extra amount as strings, plus the asset
 * list through StaticURLandName.produces. The balance-change case checks the stored Userprofile
 * before choosing a screen. Unlisted ids do nothing.
 */
package com.example.android_zb.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.example.android_zb.CheckUsernameActivity;
import com.example.android_zb.MainAssetBalanceActivity;
import com.example.android_zb.MainAssetRechangeMoneyOnline;
import com.example.android_zb.MainAssetTotalAssetsActivity;
import com.example.android_zb.NewView.SettingTradeRecord;
import com.example.android_zb.NewView.YJMAccountTradeRecord;
import com.example.android_zb.NewView.YjmAccountActivityNew;
import com.example.android_zb.R;
import com.example.android_zb.bean.StaticURLandName;
import com.example.android_zb.bean.Userprofile;
import com.example.android_zb.utils.ConfigStore;

class MainAssetClickListener implements View.OnClickListener{
	final AssetBalanceAdapter adapter;
	/**
	 * Reused across clicks; the balance-change case declares its own local intent that shadows
	 * this field.
	 */
	Intent intent = null;

	MainAssetClickListener(AssetBalanceAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.main_assets_total_assets_rl_black:
			intent = new Intent(adapter.context,
					MainAssetTotalAssetsActivity.class);
			Bundle bundle0 = new Bundle();
			bundle0.putString("balance", adapter.balance);
			// The extra amount is turned into a string by concatenation before it is put in the
			// bundle.
			bundle0.putString("lockmoney", "" + adapter.extraAmount);
			intent.putExtras(bundle0);
			// The asset list goes through the static field and is set even when getData returns
			// null.
			StaticURLandName.produces = adapter.assets.getData();
			intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			adapter.context.startActivity(intent);
			break;
		case R.id.main_asset_balance_rl_black://余额
			intent = new Intent(adapter.context, MainAssetBalanceActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			adapter.context.startActivity(intent);
			break;
		case R.id.main_assets_total_add_mymoney:
			intent = new Intent(adapter.context, YJMAccountTradeRecord.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			adapter.context.startActivity(intent);
			break;
		case R.id.account_add_money:
			intent = new Intent(adapter.context, YjmAccountActivityNew.class);
			Bundle bundle2 = new Bundle();
			bundle2.putBoolean("isFromAdapterBlack", true);
			intent.putExtras(bundle2);
			intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			adapter.context.startActivity(intent);
			break;
		case R.id.main_asset_change_balance:
			Userprofile userprofile = (Userprofile) ConfigStore.getObject(adapter.context, "Userprofile");
			// Only a stored profile whose data reports an unverified real name is sent to
			// verification. A missing profile or missing data goes straight to the top-up screen.
			if(userprofile!=null&&userprofile.getData()!=null&&!userprofile.getData().isRealnameVerified()){
				Toast.makeText(adapter.context, "请进行实名认证", Toast.LENGTH_SHORT).show();
				Intent intent = new Intent(adapter.context,
						CheckUsernameActivity.class);
				Bundle bundle1 = new Bundle();
				bundle1.putBoolean("isFromFind", true);
				intent.putExtras(bundle1);
				intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
				adapter.context.startActivity(intent);
			}else{
				Intent intent = new Intent(adapter.context,
						MainAssetRechangeMoneyOnline.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
				adapter.context.startActivity(intent);
			}
			break;
		case R.id.main_asset_information:
			intent = new Intent(adapter.context,SettingTradeRecord.class);
			// Resets the stored "informations" count to 0 before opening the record screen with
			// isInformations set.
			ConfigStore.putInt2(adapter.context, "informations",0);
			Bundle bundle = new Bundle();
			bundle.putBoolean("isInformations", true);
			intent.putExtras(bundle);
			intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			adapter.context.startActivity(intent);
			break;
		default:
			break;
		}
	}
}
