/*
 * Receives a page of trade records as JSON and sorts them with TradeRecordBean.ComparatorUser.
 * Each record not in the submit state goes to the all list and to the list for its action. When
 * firstLoad is 1 it builds fresh adapters over the five lists and attaches the one for currentTab.
 * On other pages it only notifies that tab's adapter. All five lists are saved to ConfigStore
 * after every non-empty response.
 */
package com.example.android_zb;

import android.content.Context;
import android.widget.Toast;

import com.example.android_zb.adapter.InformationAdapter;
import com.example.android_zb.bean.TradeRecordBean;
import com.example.android_zb.utils.ConfigStore;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.Collections;

class TradeRecordCallback3 extends RequestCallBack<String> {

	InformationActivity activity;
	Context context;

	TradeRecordCallback3(InformationActivity a, Context context) {

		activity = a;
		this.context = context;

	}

	@Override
	public void onFailure(HttpException error, String msg) {

		// A failure only shows a toast with the library's message; the lists and the list view
		// stay as they were.
		Toast.makeText(activity, "没网" + msg, Toast.LENGTH_SHORT).show();

	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {

		com.google.gson.Gson gson = new com.google.gson.Gson();
		TradeRecordBean fil = gson.fromJson(responseInfo.result,
				TradeRecordBean.class);

		// A null or empty data array shows a no-more-data toast and leaves lists, adapters and
		// stored copies untouched.
		if (fil.getData() == null) {

			Toast.makeText(context, "没有数据啦", Toast.LENGTH_SHORT).show();

		} else if (fil.getData().size() == 0) {
			Toast.makeText(context, "没有数据啦", Toast.LENGTH_SHORT).show();
		}

		else {

			// When success is false the lists stay unchanged, but adapters and stored copies are
			// still refreshed below.
			if (fil.isSuccess()) {

				TradeRecordBean.ComparatorUser user = new TradeRecordBean.ComparatorUser();

				Collections.sort(fil.getData(), user);

				// sort each non-submitted record into the list for its action type
				for (TradeRecordBean.Data str : fil.getData()) {

					// A recharge record lands in both allList and rechargeList; an action other
					// than the four named ones goes only to allList.
					if (!("submit".equals(str.getState()))) {
						activity.allList.add(str);

						if ("recharge".equals(str.getAction())) {
							activity.rechargeList.add(str);
						}

						if ("withdraw".equals(str.getAction())) {
							activity.withdrawList.add(str);
						}

						if ("purchase".equals(str.getAction())) {
							activity.buyList.add(str);
						}

						if ("redeem".equals(str.getAction())) {
							activity.redeemList.add(str);
						}

					}
				}
			}

			// Adapters are replaced on a first-page response; later pages grow the lists of the
			// attached ones, which are then notified.
			if (activity.firstLoad == 1) {
			activity.allAdapter = new InformationAdapter(activity,
					activity.allList, activity.firstLoad);
			activity.rechargeAdapter = new InformationAdapter(activity,
					activity.rechargeList, activity.firstLoad);
			activity.withdrawAdapter = new InformationAdapter(activity,
					activity.withdrawList, activity.firstLoad);
			activity.buyAdapter = new InformationAdapter(activity,
					activity.buyList, activity.firstLoad);
			activity.redeemAdapter = new InformationAdapter(activity,
					activity.redeemList, activity.firstLoad);
			}
			// The lists grow page by page until RefreshTask4 clears them. So the saved copies hold
			// every record gathered so far, not just this page.
			ConfigStore.putObject(context, "info_apapter",
					activity.allList);
			ConfigStore.putObject(context, "info_listData_rechargeAdapter",
					activity.rechargeList);
			ConfigStore.putObject(context, "info_listData_tixian_Apater",
					activity.withdrawList);
			ConfigStore.putObject(context,
					"info_listData_buyApapter", activity.buyList);
			ConfigStore.putObject(context,
					"info_listData_redeemApapter", activity.redeemList);
			// currentTab picks the tab: 1 all, 2 recharge, 3 withdraw, 4 buy, 5 redeem. The first
			// page attaches that tab's new adapter, and later pages notify the adapter already
			// attached.
			if(activity.currentTab==1)
			{
				if(activity.firstLoad==1)
				{
					activity.listView.getRefreshableView()
							.setAdapter(activity.allAdapter);
				}
				else
				{
					activity.allAdapter.notifyDataSetChanged();
				}
			}
			if(activity.currentTab==2)
			{
				if(activity.firstLoad==1)
				{
					activity.listView.getRefreshableView()
							.setAdapter(activity.rechargeAdapter);
				}
				else
				{
					activity.rechargeAdapter.notifyDataSetChanged();
				}
			}
			if(activity.currentTab==3)
			{
				if(activity.firstLoad==1)
				{
					activity.listView.getRefreshableView()
							.setAdapter(activity.withdrawAdapter);
				}
				else
				{
					activity.withdrawAdapter.notifyDataSetChanged();
				}
			}
			if(activity.currentTab==4)
			{
				if(activity.firstLoad==1)
				{
					activity.listView.getRefreshableView()
							.setAdapter(activity.buyAdapter);
				}
				else
				{
					activity.buyAdapter.notifyDataSetChanged();
				}
			}
			if(activity.currentTab==5)
			{
				if(activity.firstLoad==1)
				{
					activity.listView.getRefreshableView()
							.setAdapter(activity.redeemAdapter);
				}
				else
				{
					activity.redeemAdapter.notifyDataSetChanged();
				}
			}

		}
	}

}
