/*
 * Filter click that switches InformationActivity to the redeem tab, shows the redeem adapter in
 * the list view and closes the filter popup.
 */
package com.example.android_zb;

import android.view.View;

class TypeFilterClickListener implements View.OnClickListener {

	InformationActivity activity;

	TypeFilterClickListener(InformationActivity activity) {

		this.activity = activity;


	}

	@Override
	public void onClick(View v) {

		// currentTab 5 makes later refreshes and page loads update the redeem adapter.
		activity.currentTab = 5;
		activity.listView.getRefreshableView().setAdapter(null);
		activity.listView.getRefreshableView()
				.setAdapter(activity.redeemAdapter);
		activity.popupWindow.dismiss();
	}

}
