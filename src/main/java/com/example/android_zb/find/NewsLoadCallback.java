/*
 * Handles one page of the news list request. A successful response with items appends them to
 * page.newsList, rebuilds the adapter while keeping the scroll position, and caches the whole list
 * in ConfigStore under a per-category key. An empty page shows a toast unless it is page 1. False
 * success flags, exceptions and network errors show a toast carrying an error code. Every path
 * dismisses the wait dialog if one exists, and a network failure reported as "Unauthorized" also
 * sends what = 0 to the page handler.
 */
package com.example.android_zb.find;

import android.widget.Toast;

import com.example.android_zb.adapter.LatestInvestAdapter;
import com.example.android_zb.bean.NewsLatestInvest;
import com.example.android_zb.bean.YjmErrorCode;
import com.example.android_zb.utils.ConfigStore;
import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;

class NewsLoadCallback extends RequestCallBack<String> {
    final LatestNewsPage page;

    NewsLoadCallback(LatestNewsPage page) {
        this.page = page;
    }

    public void onFailure(HttpException httpexception, String s) {
        LogUtils.d("fail_json---" + s);
        page.showToast(YjmErrorCode.MainFindNews002 + s);
        if(page.waitDialog != null)
            page.waitDialog.dismiss();
        if("Unauthorized".equals(s)) {
            page.pendingMessage.what = 0;
            page.handler.sendMessage(page.pendingMessage);
        }
    }

    public void onSuccess(ResponseInfo responseinfo) {
        int i;
        try {
            NewsLatestInvest invest = new Gson().fromJson((String)responseinfo.result, NewsLatestInvest.class);
            if(invest.isSuccess()) {
                if(invest.getData().size() == 0) {
                    if(page.pageIndex != 1)
                        Toast.makeText(page.context, "\u6570\u636E\u52A0\u8F7D\u5B8C\u6BD5", Toast.LENGTH_SHORT).show();
                    if(page.waitDialog != null)
                        page.waitDialog.dismiss();
                } else {
                    // Items are appended to the existing list; nothing here clears it, so results
                    // for page 1 add to whatever the list already holds.
                    for(i=0; i<invest.getData().size(); i++)
                        page.newsList.add(invest.getData().get(i));

                    // The first visible position is read before the new adapter resets the list
                    // and restored after, so a user viewing row 12 stays at row 12 instead of
                    // jumping to the top.
                    int first = page.listView.getFirstVisiblePosition();
                    page.newsAdapter = new LatestInvestAdapter(page.context, page.newsList);
                    page.listView.setAdapter(page.newsAdapter);
                    page.listView.setSelection(first);

                    // The key is the category followed by "newslatest", e.g. category 2 gives
                    // "2newslatest", so each category keeps its own full list.
                    ConfigStore.putObject(page.context, String.valueOf(page.category) + "newslatest", page.newsList);
                    if(page.waitDialog != null)
                        page.waitDialog.dismiss();
                }
            } else {
                page.showToast(YjmErrorCode.MainFindNews001 + (String)responseinfo.result);
                if(page.waitDialog != null)
                    page.waitDialog.dismiss();
            }
        } catch(Exception e1) {
            e1.printStackTrace();
            page.showToast(YjmErrorCode.MainFindNews003 + e1.getMessage());
            if(page.waitDialog != null)
                page.waitDialog.dismiss();
        }
    }
}
