/*
 * Opens the detail screen for a tapped trade record. It passes the record's display name, amount
 * and action, a progress ratio derived from its state, and a flag marking the settings origin.
 * Records missing an action or a state open nothing.
 */
package com.example.android_zb;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.example.android_zb.bean.TradeRecordBean;

class TradeRecordItemClickListener implements AdapterView.OnItemClickListener {
	final MainSettingTradeRecordActivity activity;

		TradeRecordItemClickListener(MainSettingTradeRecordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// 获得点击的条目
		TradeRecordBean.Data data = null;
		// 有头部视图时位置要减一
		if (activity.recordList.getRefreshableView().getHeaderViewsCount() > 0) {
			// The list counts header rows in position, so with one header, position 1 maps to
			// records index 0.
			data = activity.records.get(position - 1);
		} else {
			data = activity.records.get(position);
		}
		// 没有操作或状态的条目不处理

		if (data.getAction() == null || data.getState() == null) {
			return;
		}

		String myaction = null;
		double myratio = 0.5;
		String name = "";
		Intent intent = new Intent(activity, MainFindBuyOk.class);

		Bundle bundle = new Bundle();
		// Recharge and withdraw get fixed labels, redeem gets a label plus the product name or
		// else the name, and any other action uses the raw product name.
		if ("recharge".equals(data.getAction())) {
			bundle.putString("name", "余额充值");
		} else if ("withdraw".equals(data.getAction())) {
			bundle.putString("name", "余额提现");
		} else if ("redeem".equals(data.getAction())) {
			if (data.getProdName() != null) {
				name = data.getProdName();
			} else if (data.getName() != null) {
				name = data.getName();
			}
			bundle.putString("name", "产品赎回：" + name);
		} else {
			bundle.putString("name", data.getProdName());
		}
		// Concatenating with an empty string passes the money value on in its string form.
		bundle.putString("allmoney", data.getMoney() + "");
		// The ratio starts at 0.5: done or confirmed gives 1.0, reject gives 0.75, and any other
		// state keeps 0.5.
		if ("done".equals(data.getState()) || "confirmed".equals(data.getState())) {
			myratio = 1.0;// 成功1.0
		}
		if ("reject".equals(data.getState())) {
			myratio = 0.75;// 失败0.75
		}
		myaction = data.getAction();
		bundle.putString("action", myaction);
		bundle.putDouble("myratio", myratio);
		bundle.putBoolean("IsFromSettingRed", true);
		intent.putExtras(bundle);
		// REORDER_TO_FRONT brings an existing instance of the detail activity forward instead of
		// stacking a new one.
		intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		activity.startActivity(intent);

	}

}
