package com.example.android_zb.NewView;

import android.os.AsyncTask;

class RecordRefreshTask extends AsyncTask<Void,Void,String>{
    final SettingTradeRecord owner;
    RecordRefreshTask(SettingTradeRecord owner){this.owner=owner;}

    /**
     * Runs off the UI thread and waits one second before the reload in onPostExecute.
     */
    protected String doInBackground(Void... params) {
        try {
            Thread.sleep(1000);
        } catch (InterruptedException e) {
        }

        if(owner.requestCode==1000){
        }
        return "";
    }
    @Override
    protected void onPostExecute(String result) {
        // Request code 1000 reloads the current page (pageIndex counts from 1, refresh from 0) once and then switches to 1001. Every later
        // refresh reloads from page 0.
        if(owner.requestCode==1000){
            owner.requestCode=1001;
            System.out.println("add111111111111111111");
            owner.presenter.refresh(owner.pageIndex-1,owner.filter);
        }else{
            System.out.println("clear11111111111");
            owner.presenter.refresh(0,owner.filter);
        }
        // Ends the pull-to-refresh indicator once the reload has been started.
        owner.pullListView.onRefreshComplete();
        super.onPostExecute(result);
    }
}
