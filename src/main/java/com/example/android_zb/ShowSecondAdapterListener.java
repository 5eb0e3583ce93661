/*
 * Menu listener for tab 2: it sets currentTab to 2, clears the list adapter and then sets it to
 * rechargeAdapter, and closes the popup window.
 */
package com.example.android_zb;

import android.view.View;

class ShowSecondAdapterListener implements View.OnClickListener {
    final InformationActivity activity;

    ShowSecondAdapterListener(final InformationActivity activity) {
        this.activity = activity;
    }
    
    public void onClick(final View v) {
        this.activity.currentTab = 2;
        this.activity.listView.getRefreshableView().setAdapter(null);
        this.activity.listView.getRefreshableView().setAdapter(this.activity.rechargeAdapter);
        this.activity.popupWindow.dismiss();
    }
}
