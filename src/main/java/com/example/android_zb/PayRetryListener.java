/*
 * Retry listener that stores the clicked view's tag as the selected index, shows a new progress
 * dialog and runs the activity's run on a new thread.
 */
package com.example.android_zb;

import android.app.ProgressDialog;
import android.util.Log;
import android.view.View;

class PayRetryListener implements View.OnClickListener {
    final PayBaseActivity payActivity;

    PayRetryListener(final PayBaseActivity payActivity) {
        this.payActivity = payActivity;
    }
    
    public void onClick(final View v) {
        Log.e("PayDemo", " " + v.getTag());
        // The tag must be an Integer; this cast throws on any other type, and unboxing throws on
        // null.
        this.payActivity.selectedIndex = (Integer)v.getTag();
        this.payActivity.progressDialog = ProgressDialog.show(this.payActivity.context2, "", "\u6b63\u5728\u548c\u94f6\u884c\u8fde\u7ebf\uff0c\u8bf7\u8010\u5fc3\u7b49\u5f85", true);
        new Thread(this.payActivity).start();
    }
}
