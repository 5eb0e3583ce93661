/*
 * Drives the asset list's pull-to-refresh. Pulling down updates the refresh time, restarts the
 * balance loading chain and shows a wait dialog when the network is up. Both directions start a
 * RefreshTask2, which ends the refresh animation after its delay; pulling up reloads no data.
 */
package com.example.android_zb.find;

import android.widget.ListView;

import com.example.android_zb.utils.NetworkUtils;
import com.example.android_zb.view.pulltorefresh.PullRefreshListener;
import com.example.android_zb.view.pulltorefresh.PullRefreshView;

class ListRefreshListener implements PullRefreshListener<ListView> {
    final AssetPage page;

    ListRefreshListener(AssetPage page) {
        this.page = page;
    }

    public void onPullDownToRefresh(PullRefreshView<ListView> pullrefreshview) {
        page.updateRefreshTime();
        page.loadUserBalance(page.context);
        if (NetworkUtils.isNetworkAvailable(page.context))
            page.showWaitDialog(page.context);
        RefreshTask2 reloadTask = new RefreshTask2(page);
        reloadTask.execute(new Void[0]);
    }

    public void onPullUpToRefresh(PullRefreshView<ListView> pullrefreshview) {
        new RefreshTask2(page).execute(new Void[0]);
    }
}
