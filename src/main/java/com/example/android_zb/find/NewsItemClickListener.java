/*
 * Forwards a tap on a news list row to page.click with the row position, but only when the network
 * is available; offline taps are ignored without feedback.
 */
package com.example.android_zb.find;

import android.view.View;
import android.widget.AdapterView;

import com.example.android_zb.utils.NetworkUtils;

class NewsItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    final LatestNewsPage page;

    NewsItemClickListener(LatestNewsPage page) {
        this.page = page;
    }

    public void onItemClick(AdapterView adapterview, View view, int i, long l) {
        if(NetworkUtils.isNetworkAvailable(page.context))
            page.click(i);
    }
}
