/*
 * Closes the detail list's pull-to-refresh indicators about one second after it starts. The
 * background step sleeps, then calls onPullDownRefreshComplete; the post-execute step, on the UI
 * thread, completes both the pull-up and pull-down states.
 */
package com.example.android_zb;

import android.os.AsyncTask;

/**
 * MainFindUserProductDetail
 * 延时结束下拉刷新的RefreshTask
 */
class RefreshTask3 extends AsyncTask<Void, Void, String> {

    MainFindUserProductDetail detail;

    RefreshTask3(MainFindUserProductDetail detail) {
        this.detail = detail;
    }

    protected String delayRefresh(Void... params) {
        try {
            // An interrupt ends the wait early and the refresh is completed at once.
            Thread.sleep(1000);
        } catch (InterruptedException e) {
        }
        detail.productList.onPullDownRefreshComplete();
        return "Added after refresh...I add";
    }


    protected void finishRefresh(String result) {
        detail.productList.onPullUpRefreshComplete();
        detail.productList.onPullDownRefreshComplete();

        super.onPostExecute(result);
    }

    @Override
    protected String doInBackground(Void... params) {
        return delayRefresh(params);
    }

    @Override
    protected void onPostExecute(String result) {
        finishRefresh(result);
    }
}
