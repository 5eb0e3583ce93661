/*
 * Pull-to-refresh listener for the InformationActivity list. A pull down sets firstLoad to 1. A
 * pull up adds one to firstLoad and sets requestCode to 1000. Each direction records the time,
 * sets its own loading labels and runs a new RefreshTask4 on the activity.
 */
package com.example.android_zb;

import android.text.format.DateUtils;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class PullRefreshListener2 implements com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2<ListView> {
	final InformationActivity activity;

	PullRefreshListener2(final InformationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPullDownToRefresh(final PullToRefreshBase<ListView> refreshView) {
		this.activity.firstLoad = 1;
		// refreshTime holds the formatted refresh time for the label. The flags 524305 = 524288
		// (FORMAT_NUMERIC_DATE) + 16 (FORMAT_SHOW_DATE) + 1 (FORMAT_SHOW_TIME) give a numeric date
		// with time.
		this.activity.refreshTime = DateUtils.formatDateTime(this.activity.getApplicationContext(),
				System.currentTimeMillis(), 524305);
		this.activity.listView.getLoadingLayoutProxy().setRefreshingLabel("\u6b63\u5728\u5237\u65b0");
		this.activity.listView.getLoadingLayoutProxy().setPullLabel("\u4e0b\u62c9\u5237\u65b0");
		this.activity.listView.getLoadingLayoutProxy().setReleaseLabel("\u91ca\u653e\u5f00\u59cb\u5237\u65b0");
		// The last-updated label goes on the view passed in, while the other labels go through the
		// activity's listView.
		refreshView.getLoadingLayoutProxy().setLastUpdatedLabel("\u6700\u540e\u66f4\u65b0\u65f6\u95f4:" + this.activity.refreshTime);
		// A new task is built on each pull, because an AsyncTask instance can run only once.
		new RefreshTask4(this.activity).execute(new Void[0]);
	}

	@Override
	public void onPullUpToRefresh(final PullToRefreshBase<ListView> refreshView) {
		// Each pull up adds one, so after a pull down and two pulls up firstLoad is 3.
		++this.activity.firstLoad;
		this.activity.requestCode = 1000;
		this.activity.refreshTime = DateUtils.formatDateTime(this.activity.getApplicationContext(),
				System.currentTimeMillis(), 524305);
		this.activity.listView.getLoadingLayoutProxy().setRefreshingLabel("\u6b63\u5728\u52a0\u8f7d");
		this.activity.listView.getLoadingLayoutProxy().setPullLabel("\u4e0a\u62c9\u52a0\u8f7d\u66f4\u591a");
		this.activity.listView.getLoadingLayoutProxy().setReleaseLabel("\u91ca\u653e\u5f00\u59cb\u52a0\u8f7d");
		refreshView.getLoadingLayoutProxy()
				.setLastUpdatedLabel("\u6700\u540e\u52a0\u8f7d\u65f6\u95f4:" + this.activity.refreshTime);
		new RefreshTask4(this.activity).execute(new Void[0]);
	}
}
