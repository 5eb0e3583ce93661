/*
 * Handles the response of the owner's list request. On success it parses the JSON with Gson, feeds
 * up to five cover images to the banner, replaces owner.heats, caches page one and rebinds the
 * list adapter. Every outcome dismisses the owner's wait dialog if one is present. Failures show a
 * toast prefixed with a distinct error code, and an "Unauthorized" failure also posts message 0
 * through owner.refreshHandler.
 */
package com.example.android_zb.find;

import com.example.android_zb.adapter.FindBlackHeatsAdapter;
import com.example.android_zb.bean.FindPageBlackHeats;
import com.example.android_zb.bean.YjmErrorCode;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;
import com.example.android_zb.utils.ConfigStore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class BlackHeatCallback extends RequestCallBack<String> {
	final FindPage owner;
	BlackHeatCallback(FindPage owner) {
		this.owner = owner;
	}
	@Override
	public void onFailure(HttpException error, String msg) {
		LogUtils.d("fail_json---" + msg);
		owner.showToast(YjmErrorCode.MainFindHeat002 + msg);
		if (owner.waitDialog != null) {
			owner.waitDialog.dismiss();
		}
		// Only this exact message text triggers the what=0 message; other HTTP failures just
		// toast.
		if(msg.equals("Unauthorized")){
			owner.msg.what = 0;
			owner.refreshHandler.sendMessage(owner.msg);
		}
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {

		try {
			LogUtils.d("response_json---" + responseInfo.result);
			com.google.gson.Gson gson = new com.google.gson.Gson();
			FindPageBlackHeats heats = gson.fromJson(responseInfo.result,
					FindPageBlackHeats.class);
			// Maps each banner image URL to its item's objectId with a fixed suffix. A URL
			// repeated across items keeps the last id, while listImagePath keeps both copies.
			Map<String, String> imagePathMap = new HashMap<String, String>();
			imagePathMap.clear();
			if (heats.isSuccess()) {

				List<String> listImagePath = new ArrayList<String>();
				for (int i = 0; i < heats.getData().size(); i++) {
					// Items with no cover or no cover URL are skipped and do not count toward the
					// five.
					if (heats.getData().get(i).getCover() != null
							&& heats.getData().get(i).getCover().getUrl() != null) {

						listImagePath.add(heats.getData().get(i).getCover()
								.getUrl());
						imagePathMap.put(
								heats.getData().get(i).getCover().getUrl(),
								heats.getData().get(i).getObjectId()
										+ "lxsrlx");
						// At most five URLs reach the banner; the full data list still becomes
						// owner.heats.
						if (listImagePath.size() == 5) {
							break;
						}
					}
				}
				owner.showBanner(listImagePath,imagePathMap);
				owner.heats = heats.getData();
				// Only the first page is written to the cache. Every page gets an adapter bound to
				// the newly loaded list.
				if (owner.startPage == 1) {
					ConfigStore.putObject(owner.context,
							"FindPageBlackHeats", heats.getData());
					ConfigStore.putObject(owner.context,
							"listImagePath", listImagePath);
					ConfigStore.putObject(owner.context,
							"MapImageUrlPager", imagePathMap);
					owner.heatAdapter = new FindBlackHeatsAdapter(owner.context, owner.heats);
					owner.listView.setAdapter(owner.heatAdapter);
				} else {
					owner.heatAdapter = new FindBlackHeatsAdapter(owner.context, owner.heats);
					owner.listView.setAdapter(owner.heatAdapter);
				}
				if (owner.waitDialog != null) {
					owner.waitDialog.dismiss();
				}

			} else {
				owner.showToast(YjmErrorCode.MainFindHeat001 + responseInfo.result);
				if (owner.waitDialog != null) {
					owner.waitDialog.dismiss();
				}
			}

		} catch (Exception e) {
			// Any exception, such as malformed JSON or a null data list, lands here and shows the
			// 003 code.
			e.printStackTrace();
			owner.showToast(YjmErrorCode.MainFindHeat003 + e.getMessage());
			if (owner.waitDialog != null) {
				owner.waitDialog.dismiss();
			}
		}

	}
}
