package com.example.android_zb.adapter;

import android.view.View;

/**
 * The right half of a row opens the same detail as the left.
 */
class KindsRightClickListener implements View.OnClickListener {
    final KindsAssetAdapter adapter;
    final int position;

    KindsRightClickListener(KindsAssetAdapter kindsassetadapter, int i) {
        adapter = kindsassetadapter;
        position = i;
    }
	@Override
	public void onClick(View v) {
		adapter.openProductDetail(position);
	}
}
