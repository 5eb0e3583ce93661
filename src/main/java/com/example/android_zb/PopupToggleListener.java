/*
 * Click listener that toggles the InformationActivity's popup: it closes the popup when it is
 * showing, and otherwise drops it below the clicked view, 5 pixels down.
 */
package com.example.android_zb;

import android.view.View;

class PopupToggleListener implements View.OnClickListener {
    final InformationActivity activity;

    PopupToggleListener(final InformationActivity activity) {
        this.activity = activity;
    }
    
    public void onClick(final View v) {
        if (this.activity.popupWindow != null && this.activity.popupWindow.isShowing()) {
            this.activity.popupWindow.dismiss();
        }
        else {
            this.activity.popupWindow.showAsDropDown(v, 0, 5);
        }
    }
}
