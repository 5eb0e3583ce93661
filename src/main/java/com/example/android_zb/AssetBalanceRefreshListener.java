/*
 * Drives pull-to-refresh on the balance list of MainAssetTotalAssetBalanceTotal. Pulling down goes
 * back to page 1, while pulling up moves to the next page and sets stData to 1000. Both handlers
 * stamp refreshTime, relabel the loading layout and start a RefreshTask2, whose onPostExecute
 * reads currentPage and stData to choose between reloading and appending.
 */
package com.example.android_zb;

import android.text.format.DateUtils;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class AssetBalanceRefreshListener
    implements PullToRefreshBase.OnRefreshListener2<ListView>
{
    final MainAssetTotalAssetBalanceTotal totalAssetActivity;

    AssetBalanceRefreshListener(MainAssetTotalAssetBalanceTotal totalAssetActivity)
    {
        this.totalAssetActivity = totalAssetActivity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> pulltorefreshbase)
    {
        // stData is not set here, so unless it is already 1000, RefreshTask2 clears the lists
        // and reloads.
        totalAssetActivity.currentPage = 1;
        // refreshTime is stored on the activity so the same text can be shown in the last-updated
        // label a few lines below.
        totalAssetActivity.refreshTime = DateUtils.formatDateTime(totalAssetActivity.getApplicationContext(), System.currentTimeMillis(), 0x80011);
        // The labels are set again on every pull because the pull-up handler writes its loading
        // texts into the same listview proxy, and the next pull-down must restore its own.
        totalAssetActivity.listview.getLoadingLayoutProxy().setRefreshingLabel("\u6B63\u5728\u5237\u65B0");
        totalAssetActivity.listview.getLoadingLayoutProxy().setPullLabel("\u4E0B\u62C9\u5237\u65B0");
        totalAssetActivity.listview.getLoadingLayoutProxy().setReleaseLabel("\u91CA\u653E\u5F00\u59CB\u5237\u65B0");
        pulltorefreshbase.getLoadingLayoutProxy().setLastUpdatedLabel("\u6700\u540E\u66F4\u65B0\u65F6\u95F4:" + totalAssetActivity.refreshTime);
        (new RefreshTask2(totalAssetActivity)).execute(new Void[0]);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> pulltorefreshbase)
    {
        // Example: after a pull-down sets currentPage to 1, the first pull-up asks for page 2 and
        // the next one for page 3.
        totalAssetActivity.currentPage = totalAssetActivity.currentPage + 1;
        // RefreshTask2 takes 1000 as the signal to load currentPage and append, then sets stData
        // to 1001. A later pull-down therefore reloads from page 1.
        totalAssetActivity.stData = 1000;
        totalAssetActivity.refreshTime = DateUtils.formatDateTime(totalAssetActivity.getApplicationContext(), System.currentTimeMillis(), 0x80011);
        totalAssetActivity.listview.getLoadingLayoutProxy().setRefreshingLabel("\u6B63\u5728\u52A0\u8F7D");
        totalAssetActivity.listview.getLoadingLayoutProxy().setPullLabel("\u4E0A\u62C9\u52A0\u8F7D\u66F4\u591A");
        totalAssetActivity.listview.getLoadingLayoutProxy().setReleaseLabel("\u91CA\u653E\u5F00\u59CB\u52A0\u8F7D");
        pulltorefreshbase.getLoadingLayoutProxy().setLastUpdatedLabel("\u6700\u540E\u52A0\u8F7D\u65F6\u95F4:" + totalAssetActivity.refreshTime);
        (new RefreshTask2(totalAssetActivity)).execute(new Void[0]);
    }
}
