/*
 * Handles the two pull gestures on the trade record list. Each gesture updates the paging state on
 * the activity, relabels the loading view and starts a RefreshTask. Pull-down resets page to 1.
 * Pull-up advances page and sets pageLimit to 1000, which RefreshTask reads to choose appending
 * over reloading.
 */
package com.example.android_zb;

import android.text.format.DateUtils;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class PullRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    private final MainAssetForProTradeRecordActivity activity;

    PullRefreshListener(MainAssetForProTradeRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Pull-down leaves pageLimit as it is; RefreshTask treats any value other than 1000 as a
        // full reload from page 1.
        activity.page = 1;
        // lastTime is a localized date and time with abbreviated names, shown in the last-updated
        // label.
        activity.lastTime = DateUtils.formatDateTime(
                activity.getApplicationContext(),
                System.currentTimeMillis(),
                DateUtils.FORMAT_SHOW_TIME
                        | DateUtils.FORMAT_SHOW_DATE
                        | DateUtils.FORMAT_ABBREV_ALL);
        activity.recordListView.getLoadingLayoutProxy().setRefreshingLabel("正在刷新");
        activity.recordListView.getLoadingLayoutProxy().setPullLabel("下拉刷新");
        activity.recordListView.getLoadingLayoutProxy().setReleaseLabel("释放开始刷新");
        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel("最后更新时间:" + activity.lastTime);
        new RefreshTask(activity).execute();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.page = activity.page + 1;
        // 1000 is the marker that RefreshTask.onPostExecute checks; it then raises pageLimit to
        // 1001, so a later pull-down takes the reload branch.
        activity.pageLimit = 1000;
        activity.lastTime = DateUtils.formatDateTime(
                activity.getApplicationContext(),
                System.currentTimeMillis(),
                DateUtils.FORMAT_SHOW_TIME
                        | DateUtils.FORMAT_SHOW_DATE
                        | DateUtils.FORMAT_ABBREV_ALL);
        activity.recordListView.getLoadingLayoutProxy().setRefreshingLabel("正在加载");
        activity.recordListView.getLoadingLayoutProxy().setPullLabel("上拉加载更多");
        activity.recordListView.getLoadingLayoutProxy().setReleaseLabel("释放开始加载");
        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel("最后加载时间:" + activity.lastTime);
        new RefreshTask(activity).execute();
    }
}
