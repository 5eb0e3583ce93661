package com.example.android_zb.view.pulltorefresh;

import android.view.View;

/**
 * Told when the user pulls a PullRefreshView down (refresh) or up (load more).
 */
public interface PullRefreshListener<T extends View> {
    void onPullDownToRefresh(PullRefreshView<T> refreshView);

    void onPullUpToRefresh(PullRefreshView<T> refreshView);
}
