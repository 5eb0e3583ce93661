/*
 * Loader callback for a BannerItemView's first image load. A bitmap is shown in its image view, a
 * null bitmap falls back to the default banner, and a failed load leaves the image as it was.
 */
package com.example.android_zb.adapter;

import android.graphics.Bitmap;

import com.example.android_zb.R;

class BannerImageCallback implements ImageLoadCallback {
	final BannerItemView itemView;
	
	BannerImageCallback(final BannerItemView itemView) {
		this.itemView = itemView;
	}

	@Override
	public void onLoadSucceeded(Integer songId, Bitmap bitmap) {
		if (bitmap != null) {
			itemView.albumImageView.setImageBitmap(bitmap);
		} else {
			itemView.albumImageView
					.setImageResource(R.drawable.banner_default);
		}
	}

	@Override
	public void onLoadFailed(Integer songId) {

	}
}
