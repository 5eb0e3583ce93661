/*
 * Handles the find list's pull gestures. Each gesture updates the page's paging fields and loading
 * labels, stamps the current time into the last-updated label, and starts a new RefreshTask on the
 * page. Pull-down also shows the wait dialog.
 */
package com.example.android_zb.find;

import android.text.format.DateUtils;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class RefreshListener
  implements PullToRefreshBase.OnRefreshListener2<ListView>
{
  final FindPage owner;

  RefreshListener(FindPage page)
  {
    this.owner = page;
  }

  @Override
  public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView)
  {
    this.owner.showWaitDialog(this.owner.context);
    // Resets to the first page, undoing any earlier pull-up increments.
    this.owner.pageNo = 1;
    this.owner.refreshTime = DateUtils.formatDateTime(this.owner.context.getApplicationContext(), System.currentTimeMillis(), 524305);
    this.owner.pullRefreshList.getLoadingLayoutProxy().setRefreshingLabel("正在刷新");
    this.owner.pullRefreshList.getLoadingLayoutProxy().setPullLabel("下拉刷新");
    this.owner.pullRefreshList.getLoadingLayoutProxy().setReleaseLabel("释放开始刷新");
    refreshView.getLoadingLayoutProxy().setLastUpdatedLabel("最后更新时间:" + this.owner.refreshTime);
    new RefreshTask(this.owner).execute(new Void[0]);
  }

  @Override
  public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView)
  {
    // Advances one page; from page 1, the first pull-up moves to page 2, with pageSize switched to
    // 1000.
    this.owner.pageNo = (1 + this.owner.pageNo);
    this.owner.pageSize = 1000;
    this.owner.refreshTime = DateUtils.formatDateTime(this.owner.context.getApplicationContext(), System.currentTimeMillis(), 524305);
    this.owner.pullRefreshList.getLoadingLayoutProxy().setRefreshingLabel("正在加载");
    this.owner.pullRefreshList.getLoadingLayoutProxy().setPullLabel("上拉加载更多");
    this.owner.pullRefreshList.getLoadingLayoutProxy().setReleaseLabel("释放开始加载");
    refreshView.getLoadingLayoutProxy().setLastUpdatedLabel("最后加载时间:" + this.owner.refreshTime);
    new RefreshTask(this.owner).execute(new Void[0]);
  }
}
