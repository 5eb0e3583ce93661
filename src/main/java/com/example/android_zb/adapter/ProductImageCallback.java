package com.example.android_zb.adapter;

import android.graphics.Bitmap;

/**
 * Puts a successfully loaded, non-null cover bitmap into the owning ProductAdapter's productImage;
 * failed loads are ignored.
 */
class ProductImageCallback implements ImageLoadCallback {
	final ProductAdapter owner;

	ProductImageCallback(ProductAdapter adapter) {
		owner = adapter;
	}

	public void onLoadFailed(Integer index) {
	
	}

	public void onLoadSucceeded(Integer index, Bitmap bitmap) {
		if (bitmap != null) {
			owner.productImage.setImageBitmap(bitmap);
		}

	}
}
