/*
 * Pull-to-refresh handler for the product detail list. Pulling down stamps the refresh time,
 * reloads the product info and starts RefreshTask3 to close the indicator; pulling up only starts
 * RefreshTask3.
 */
package com.example.android_zb;

import android.widget.ListView;
import android.widget.Toast;

import com.example.android_zb.bean.StaticAllURL;
import com.example.android_zb.view.pulltorefresh.PullRefreshListener;
import com.example.android_zb.view.pulltorefresh.PullRefreshView;

/**
 * MainFindUserProductDetail
 *  详情页面下拉刷新
 */
class ProductDetailRefreshListener implements PullRefreshListener<ListView> {

    MainFindUserProductDetail detail;

    ProductDetailRefreshListener(MainFindUserProductDetail detail) {
        this.detail = detail;
    }

    @Override
    public void onPullDownToRefresh(PullRefreshView<ListView> view) {
        detail.updateRefreshTime();
        try {
            // The request URL is the configured "ProductInfo" address with findId appended
            // directly; a failure here is toasted, and the task below still closes the indicator.
            detail.loadProductInfo(StaticAllURL
                    .GetURL(detail.getApplication(), "ProductInfo")
                    + detail.findId);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(detail.activityContext, e.getMessage(), Toast.LENGTH_SHORT).show();
        }

        new RefreshTask3(detail).execute();
    }

    @Override
    public void onPullUpToRefresh(PullRefreshView<ListView> view) {
        new RefreshTask3(detail).execute();
    }
}
