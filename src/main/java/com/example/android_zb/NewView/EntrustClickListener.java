/*
 * Click listener that passes each click to the helper's entrust method and does no checks of its
 * own.
 */
package com.example.android_zb.NewView;

import android.view.View;
import android.view.View.OnClickListener;

class EntrustClickListener implements OnClickListener {
    final EntrustVHelper helper;

    EntrustClickListener(EntrustVHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onClick(View arg0) {
        this.helper.entrust();
    }
}
