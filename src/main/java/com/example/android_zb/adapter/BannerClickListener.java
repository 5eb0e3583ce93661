/*
 * Opens the product detail screen for the banner at a fixed position when the network is
 * available; with no network the click does nothing.
 */
package com.example.android_zb.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.example.android_zb.MainFindUserProductDetail;
import com.example.android_zb.utils.NetworkUtils;

class BannerClickListener implements View.OnClickListener {
	final BannerPagerAdapter owner;

	 final int position;

	 BannerClickListener(final BannerPagerAdapter owner, final int position) {
		this.owner = owner;
		this.position = position;
		 
	}

	@Override
	public void onClick(View v) {
		if (!NetworkUtils.isNetworkAvailable(owner.context)) {

		} else {
			// The target for this banner's image URL holds an id and an optional UpdatedAt joined
			// by "lxsr". For example, "abcdelxsrxyz" gives findId "abcde" and UpdatedAt "xyz";
			// with no separator, UpdatedAt stays empty.
			String s = owner.urlTargets.get(owner.imageUrls.get(position));
			String findId = s.split("lxsr")[0];
			String updatedAtStr = "";
			// UpdatedAt存在的场合
			if (s.split("lxsr").length > 1 && s.split("lxsr")[1] != null
					&& !s.split("lxsr")[1].toString().isEmpty()) {
				updatedAtStr = s.split("lxsr")[1].toString();
			}

			// Ids of four characters or fewer open nothing.
			if (findId != null && findId.length() > 4) {
				Intent intent = new Intent(owner.context,
						MainFindUserProductDetail.class);
				Bundle bundle = new Bundle();
				bundle.putString("findid", findId);
				bundle.putString("UpdatedAt", updatedAtStr);
				intent.putExtras(bundle);
				// REORDER_TO_FRONT brings an existing detail activity forward instead of stacking
				// another one.
				intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
				owner.context.startActivity(intent);

			} else {
				return;
			}
		}
	}
}
