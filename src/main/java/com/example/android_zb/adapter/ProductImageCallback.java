package com.example.android_zb.adapter;

import android.graphics.Bitmap;

class ProductImageCallback implements ImageLoadCallback {
	final ProductAdapter owner;

	ProductImageCallback(ProductAdapter adapter) {
		owner = adapter;
	}

	public void onLoadFailed(Integer paramInt) {
	
	}

	public void onLoadSucceeded(Integer paramInt, Bitmap paramBitmap) {
		if (paramBitmap != null) {
			owner.productImage.setImageBitmap(paramBitmap);
		}

	}
}
