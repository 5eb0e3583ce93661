/*
 * Drives the two pull gestures of the trade-record list. Pull-down resets currentPage to 1, while
 * pull-up advances it and sets requestCode to 1000 as an append marker. Each gesture updates the
 * loading labels and the last-update time, then starts a TradeRecordRefreshTask, which performs
 * the actual load.
 */
package com.example.android_zb;

import android.text.format.DateUtils;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class TradeRecordRefreshListener implements
		PullToRefreshBase.OnRefreshListener2<ListView> {

	final MainSettingTradeRecordActivity activity;

	TradeRecordRefreshListener(MainSettingTradeRecordActivity activity) {
		this.activity = activity;
	}

	// 下拉刷新的时候触发
	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

		// Pull-down leaves requestCode untouched; the task treats any value other than 1000 as a
		// full reload.
		activity.currentPage = 1;
		// refreshTime holds the formatted current time here, and the label below shows it as the
		// last update time.
		activity.refreshTime = DateUtils.formatDateTime(
				activity.getApplicationContext(),
				System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME
						| DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);

		activity.recordList.getLoadingLayoutProxy().setRefreshingLabel("正在刷新");
		activity.recordList.getLoadingLayoutProxy().setPullLabel("下拉刷新");
		activity.recordList.getLoadingLayoutProxy().setReleaseLabel("释放开始刷新");
		refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(
				"最后更新时间:" + activity.refreshTime);
		new TradeRecordRefreshTask(activity)
				.execute(new Void[0]);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// Example: once page 2 is shown, currentPage becomes 3 and that page is requested next.
		activity.currentPage++;
		// 1000 tells the task to append currentPage, and the task sets it to 1001 once it has been
		// used.
		activity.requestCode = 1000;
		activity.refreshTime = DateUtils.formatDateTime(
				activity.getApplicationContext(),
				System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME
						| DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
		activity.recordList.getLoadingLayoutProxy().setRefreshingLabel("正在加载");
		activity.recordList.getLoadingLayoutProxy().setPullLabel("上拉加载更多");
		activity.recordList.getLoadingLayoutProxy().setReleaseLabel("释放开始加载");
		refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(
				"最后加载时间:" + activity.refreshTime);
		new TradeRecordRefreshTask(activity)
				.execute(new Void[0]);
	}

}
