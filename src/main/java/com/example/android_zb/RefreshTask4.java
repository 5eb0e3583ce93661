/*
 * Pull-to-refresh task for InformationActivity. It sleeps one second in the background, then on
 * the main thread reloads deals. Next it notifies the adapter of the current tab and ends the
 * refresh indicator.
 */
package com.example.android_zb;

import android.os.AsyncTask;

class RefreshTask4 extends AsyncTask<Void, Void, String> {

	InformationActivity activity;

	RefreshTask4(InformationActivity activity) {

		this.activity = activity;
	}

	protected String pause(Void... params) {
		try {
			Thread.sleep(1 * 1000);
		} catch (InterruptedException e) {
		}

		return "";
	}

	@Override
	protected String doInBackground(Void... params) {
		return pause(params);
	}

	@Override
	protected void onPostExecute(String result) {
		updateList(result);
	}

	protected void updateList(String result) {

		// The first refresh sees requestCode 1000, keeps the lists and loads with firstLoad.
		// Because requestCode then becomes 1001, every later refresh clears all five lists and
		// loads page 1.
		if (activity.requestCode == 1000) {
			activity.requestCode = 1001;
			System.out.println("add111111111111111111");
			activity.loadDeals(activity, activity.firstLoad);
		} else {
			if (activity.allList != null) {
				activity.allList.clear();
			}
			if (activity.rechargeList != null) {
				activity.rechargeList.clear();
			}

			if (activity.buyList != null) {
				activity.buyList.clear();
			}

			if (activity.withdrawList != null) {
				activity.withdrawList.clear();
			}
			if (activity.redeemList != null) {
				activity.redeemList.clear();
			}

			activity.loadDeals(activity, 1);
			System.out.println("clear11111111111");
		}
		// currentTab 1 to 5 selects all, recharge, withdraw, buy and redeem in that order; any
		// other value notifies no adapter.
		if (activity.currentTab == 1) {
			if (activity.allAdapter != null) {
				activity.allAdapter.notifyDataSetChanged();

			}
		}
		if (activity.currentTab == 2) {
			if (activity.rechargeAdapter != null) {
				activity.rechargeAdapter.notifyDataSetChanged();
			}
		}
		if (activity.currentTab == 3) {
			if (activity.withdrawAdapter != null) {
				activity.withdrawAdapter.notifyDataSetChanged();
			}
		}
		if (activity.currentTab == 4) {
			if (activity.buyAdapter != null) {
				activity.buyAdapter.notifyDataSetChanged();
			}
		}

		if (activity.currentTab == 5) {
			if (activity.redeemAdapter != null) {
				activity.redeemAdapter.notifyDataSetChanged();
			}
		}

		// Stops the pull-to-refresh indicator once the reload has been started.
		activity.listView.onRefreshComplete();
		super.onPostExecute(result);
	}
}
