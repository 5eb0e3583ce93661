/*
 * Drives paging for the pull-to-refresh list of SettingTradeRecord. Pulling down resets pageIndex
 * to 1, while pulling up advances it and sets requestCode to 1000. Both directions record the
 * current time as refreshTime, relabel the loading layout and start a new RecordRefreshTask for
 * the owner.
 */
package com.example.android_zb.NewView;

import android.text.format.DateUtils;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class TradeRecordRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    TradeRecordRefreshListener(final com.example.android_zb.NewView.SettingTradeRecord settingTradeRecordActivityNew) {
        this.owner = settingTradeRecordActivityNew;
    }

    @Override
    public void onPullDownToRefresh(final PullToRefreshBase<ListView> refreshView) {
        // A pull-down does not touch requestCode, so a value of 1000 set by an earlier pull-up is
        // still in place during this refresh.
        this.owner.pageIndex = 1;
        this.owner.refreshTime = DateUtils.formatDateTime(this.owner.getApplicationContext(), System.currentTimeMillis(), 524305);
        this.owner.pullListView.getLoadingLayoutProxy().setRefreshingLabel("正在刷新");
        this.owner.pullListView.getLoadingLayoutProxy().setPullLabel("下拉刷新");
        this.owner.pullListView.getLoadingLayoutProxy().setReleaseLabel("释放开始刷新");
        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel("最后更新时间:" + this.owner.refreshTime);
        new RecordRefreshTask(this.owner).execute(new Void[0]);
    }

    @Override
    public void onPullUpToRefresh(final PullToRefreshBase<ListView> refreshView) {
        // The page is advanced before the task starts, so the first pull-up after a reset to 1
        // asks for page 2.
        this.owner.pageIndex++;
        this.owner.requestCode = 1000;
        this.owner.refreshTime = DateUtils.formatDateTime(this.owner.getApplicationContext(), System.currentTimeMillis(), 524305);
        this.owner.pullListView.getLoadingLayoutProxy().setRefreshingLabel("正在加载");
        this.owner.pullListView.getLoadingLayoutProxy().setPullLabel("上拉加载更多");
        this.owner.pullListView.getLoadingLayoutProxy().setReleaseLabel("释放开始加载");
        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel("最后加载时间:" + this.owner.refreshTime);
        new RecordRefreshTask(this.owner).execute(new Void[0]);
    }

    final SettingTradeRecord owner;
}
