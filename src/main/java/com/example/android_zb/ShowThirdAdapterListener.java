/*
 * Menu listener for tab 3: it sets currentTab to 3, clears the list adapter and then sets it to
 * withdrawAdapter, and closes the popup.
 */
package com.example.android_zb;

import android.view.View;

class ShowThirdAdapterListener implements View.OnClickListener {
	final InformationActivity activity;

	ShowThirdAdapterListener(final InformationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final View v) {
		this.activity.currentTab = 3;
		this.activity.listView.getRefreshableView().setAdapter(null);
		this.activity.listView.getRefreshableView().setAdapter(this.activity.withdrawAdapter);
		this.activity.popupWindow.dismiss();
	}
}
