/*
 * Pull listener for the trade record list. A pull-down resets pageIndex to 1; a pull-up adds one
 * to pageIndex and sets requestCode to 1000. Both then build a timestamp label, store it in
 * senderUid, set the captions for their own direction, show the label as the last update or load
 * time, and start a RefreshTask that ends the pull animation about one second later.
 */
package com.example.android_zb.NewView;

import android.text.format.DateUtils;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;

class TradeRecordRefreshListener2
        implements OnRefreshListener2<ListView> {

    final EntrustVHelperTradeRecord tradeRecord;

    TradeRecordRefreshListener2(EntrustVHelperTradeRecord tradeRecord) {
        this.tradeRecord = tradeRecord;
    }

    @Override
    public void onPullDownToRefresh(
            PullToRefreshBase<ListView> refreshView) {
        // 刷新数据


        this.tradeRecord.pageIndex=1;

        // The flags give an abbreviated date and a time of day, formatted for the device locale.
        String label = DateUtils.formatDateTime(
                this.tradeRecord.getApplicationContext(),
                System.currentTimeMillis(),
                DateUtils.FORMAT_SHOW_TIME
                        | DateUtils.FORMAT_SHOW_DATE
                        | DateUtils.FORMAT_ABBREV_ALL);

        // Every pull overwrites senderUid with the timestamp label.
        this.tradeRecord.senderUid=label;
        this.tradeRecord.refreshListView
                .getLoadingLayoutProxy().setRefreshingLabel("正在刷新");// 等待刷新
        this.tradeRecord.refreshListView
                .getLoadingLayoutProxy().setPullLabel("下拉刷新");// 未下拉之前
        this.tradeRecord.refreshListView
                .getLoadingLayoutProxy().setReleaseLabel("释放开始刷新");// 下拉释放
        refreshView.getLoadingLayoutProxy()
                .setLastUpdatedLabel("最后更新时间:" + label); // 同时显示时间

        // A new RefreshTask is needed for each pull, because an AsyncTask instance can execute
        // only once.
        new RefreshTask(this.tradeRecord).execute();
    }

    @Override
    public void onPullUpToRefresh(
            PullToRefreshBase<ListView> refreshView) {
        // 加载更多

        this.tradeRecord.pageIndex=this.tradeRecord
                .pageIndex+1;
        // Together with the increment above, a pull-up right after a pull-down moves pageIndex
        // from 1 to 2. RefreshTask changes the 1000 to 1001 when it finishes.
        this.tradeRecord.requestCode=1000;

        String label = DateUtils.formatDateTime(
                this.tradeRecord.getApplicationContext(),
                System.currentTimeMillis(),
                DateUtils.FORMAT_SHOW_TIME
                        | DateUtils.FORMAT_SHOW_DATE
                        | DateUtils.FORMAT_ABBREV_ALL);

        this.tradeRecord.senderUid=label;
        this.tradeRecord.refreshListView
                .getLoadingLayoutProxy().setRefreshingLabel("正在加载");// 等待加载
        this.tradeRecord.refreshListView
                .getLoadingLayoutProxy().setPullLabel("上拉加载更多");// 未上拉之前
        this.tradeRecord.refreshListView
                .getLoadingLayoutProxy().setReleaseLabel("释放开始加载");// 上拉释放
        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(
                "最后加载时间:" + label); // 同时显示时间

        // As with the pull-down, the finished task calls onRefreshComplete, which stops the
        // loading indicator.
        new RefreshTask(this.tradeRecord).execute();
    }
}
