/*
 * Ends the asset list's pull refresh after a pause. doInBackground waits about one second and
 * returns a fixed string. onPostExecute then tells assetRefresh, on the main thread, that both
 * pull-down and pull-up refreshes are complete.
 */
package com.example.android_zb.find;

import android.os.AsyncTask;

class RefreshTask2 extends AsyncTask {
    final AssetPage page;

    RefreshTask2(AssetPage page) {
        this.page = page;
    }

    protected String loadData(Void avoid[]) {
        try {
            // An interrupt just ends the wait early; the refresh is still completed.
            Thread.sleep(1000L);
        } catch(InterruptedException interruptedexception) { }

        return "Added after refresh...I add";
    }

    protected void onLoaded(String s) {
        page.assetRefresh.onPullDownRefreshComplete();
        page.assetRefresh.onPullUpRefreshComplete();
        super.onPostExecute(s);
    }

    protected Object doInBackground(Object aobj[]) {
        Void avoid[] = (Void[])aobj;
        return loadData(avoid);
    }

    protected void onPostExecute(Object obj) {
        String s = (String)obj;
        onLoaded(s);
    }
}
