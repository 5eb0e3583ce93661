/*
 * Backs the news pull-to-refresh: waits about one second off the main thread, then calls
 * page.refresh on the main thread. By then, NewsRefreshListener has already set pageIndex and
 * pageState.
 */
package com.example.android_zb.find;

import android.os.AsyncTask;

class ReloadTask extends AsyncTask {
    final LatestNewsPage page;

    ReloadTask(LatestNewsPage page) {
        this.page = page;
    }

    protected String loadData(Void avoid[]) {
        try {
            // An interrupt ends the pause early and refresh still runs.
            Thread.sleep(1000L);
        } catch(InterruptedException interruptedexception) { }

        if(page.pageState == 1000)
            ;

        return "";
    }

    protected void onLoaded(String s) {
        page.refresh();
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
