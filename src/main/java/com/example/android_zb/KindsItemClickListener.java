/*
 * Item-click listener for a MainAssetKindsActivity list; onItemClick does nothing, so tapping a
 * row has no effect.
 */
package com.example.android_zb;

import android.view.View;
import android.widget.AdapterView;

class KindsItemClickListener implements AdapterView.OnItemClickListener {
    private final MainAssetKindsActivity activity;

    KindsItemClickListener(MainAssetKindsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }
}
