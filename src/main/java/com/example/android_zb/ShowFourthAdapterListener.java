/*
 * Menu listener for tab 4: it sets currentTab to 4, clears the list adapter and then sets it to
 * buyAdapter, and closes the popup.
 */
package com.example.android_zb;

import android.view.View;

class ShowFourthAdapterListener implements View.OnClickListener {
	final InformationActivity activity;

	ShowFourthAdapterListener(final InformationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final View v) {
		this.activity.currentTab = 4;
		this.activity.listView.getRefreshableView().setAdapter(null);
		this.activity.listView.getRefreshableView().setAdapter(this.activity.buyAdapter);
		this.activity.popupWindow.dismiss();
	}
}
