/*
 * Shows a row's activity codes in a dialog when tapped, reading the adapter's items at click time
 * by the captured position. Both dialog buttons only dismiss it.
 */
package com.example.android_zb.adapter;

import android.app.AlertDialog;
import android.view.View;

class LotteryClickListener implements View.OnClickListener {
	final KindsAssetAdapter adapter;
	final int position;

	LotteryClickListener(KindsAssetAdapter adapter, int i) {
		this.adapter = adapter;
		position = i;
	}
	@Override
	public void onClick(View v) {
		new AlertDialog.Builder(adapter.context).setTitle("活动代码")
				.setMessage("活动代码：" + adapter.items.get(position).getLotteryNumbers().toString())
								.setPositiveButton("确定", new PositiveDismissListener(this))
								.setNegativeButton("返回", new NegativeDismissListener(this)).show();
	}
}
