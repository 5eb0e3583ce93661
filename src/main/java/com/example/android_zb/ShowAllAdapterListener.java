/*
 * Menu listener for tab 1: it sets currentTab to 1, clears the list adapter and then sets it to
 * allAdapter, and closes the popup.
 */
package com.example.android_zb;

import android.view.View;

class ShowAllAdapterListener implements View.OnClickListener {
    final InformationActivity activity;

    ShowAllAdapterListener(final InformationActivity activity) {
        this.activity = activity;
    }
    
    public void onClick(final View v) {
        this.activity.currentTab = 1;
        this.activity.listView.getRefreshableView().setAdapter(null);
        this.activity.listView.getRefreshableView().setAdapter(this.activity.allAdapter);
        this.activity.popupWindow.dismiss();
    }
}
