/*
 * Opens the product detail screen for the row position captured when the row's left half was
 * built.
 */
package com.example.android_zb.adapter;

import android.view.View;

class KindsLeftClickListener implements View.OnClickListener {
    final KindsAssetAdapter adapter;
    final int position;

    KindsLeftClickListener(KindsAssetAdapter adapter, int i) {
        this.adapter = adapter;
        position = i;
    }
	@Override
	public void onClick(View v) {
		adapter.openProductDetail(position);
	}
}
