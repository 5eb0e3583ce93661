/*
 * Configures the news pull-to-refresh. Pulling down shows the wait dialog and resets to page 1,
 * while pulling up advances pageIndex by one and sets pageState to 1000. Both directions record a
 * formatted refresh time, set their own loading labels and start a ReloadTask, which calls
 * page.refresh after a one-second pause. The page counter set here is what NewsLoadCallback checks
 * when a page comes back empty.
 */
package com.example.android_zb.find;

import android.text.format.DateUtils;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class NewsRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final LatestNewsPage page;

    NewsRefreshListener(LatestNewsPage page) {
        this.page = page;
    }

    public void onPullDownToRefresh(PullToRefreshBase<ListView> pulltorefreshbase) {
        page.showWaitDialog(page.context);
        page.pageIndex = 1;
        // The current time is formatted with the given flags and then shown in the last-updated
        // label a few lines below.
        page.refreshTime = DateUtils.formatDateTime(page.context.getApplicationContext(), System.currentTimeMillis(), 0x80011);
        page.refreshList.getLoadingLayoutProxy().setRefreshingLabel("\u6B63\u5728\u5237\u65B0");
        page.refreshList.getLoadingLayoutProxy().setPullLabel("\u4E0B\u62C9\u5237\u65B0");
        page.refreshList.getLoadingLayoutProxy().setReleaseLabel("\u91CA\u653E\u5F00\u59CB\u5237\u65B0");
        pulltorefreshbase.getLoadingLayoutProxy().setLastUpdatedLabel("\u6700\u540E\u66F4\u65B0\u65F6\u95F4:" + page.refreshTime);
        (new ReloadTask(page)).execute(new Void[0]);
    }

    public void onPullUpToRefresh(PullToRefreshBase<ListView> pulltorefreshbase) {
        // Pull-up requests the next page, e.g. from 3 to 4; NewsLoadCallback appends the new items
        // rather than replacing the list.
        page.pageIndex = 1 + page.pageIndex;
        page.pageState = 1000;
        page.refreshTime = DateUtils.formatDateTime(page.context.getApplicationContext(), System.currentTimeMillis(), 0x80011);
        page.refreshList.getLoadingLayoutProxy().setRefreshingLabel("\u6B63\u5728\u52A0\u8F7D");
        page.refreshList.getLoadingLayoutProxy().setPullLabel("\u4E0A\u62C9\u52A0\u8F7D\u66F4\u591A");
        page.refreshList.getLoadingLayoutProxy().setReleaseLabel("\u91CA\u653E\u5F00\u59CB\u52A0\u8F7D");
        pulltorefreshbase.getLoadingLayoutProxy().setLastUpdatedLabel("\u6700\u540E\u52A0\u8F7D\u65F6\u95F4:" + page.refreshTime);
        (new ReloadTask(page)).execute(new Void[0]);
    }
}
