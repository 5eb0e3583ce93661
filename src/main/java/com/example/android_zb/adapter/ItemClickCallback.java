/*
 * Callback receiving a clicked view, its position and the related object id.
 */
package com.example.android_zb.adapter;

import android.view.View;

/**
 * 回调接口
 */
public interface ItemClickCallback {
	public void onItemClick(View v, int position, String objectId);
}
