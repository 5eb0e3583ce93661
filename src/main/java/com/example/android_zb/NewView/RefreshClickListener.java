/*
 * Click listener that passes each click to the helper's refresh method and does no checks of its
 * own.
 */
package com.example.android_zb.NewView;

import android.view.View;
import android.view.View.OnClickListener;

class RefreshClickListener implements OnClickListener {
    final EntrustVHelper helper;

    RefreshClickListener(EntrustVHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onClick(View arg0) {
        this.helper.refresh();
    }
}
