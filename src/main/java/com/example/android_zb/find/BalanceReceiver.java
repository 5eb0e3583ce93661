/*
 * Broadcast receiver that, for any intent delivered to it, asks the page at index 2 of
 * HomeFragment's page list, cast to AssetPage, to reload the user balance. Any exception there
 * becomes a short toast, and each delivery is logged.
 */
package com.example.android_zb.find;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

class BalanceReceiver extends BroadcastReceiver {
    final HomeFragment home;

    BalanceReceiver(HomeFragment home) {
        this.home = home;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            ((AssetPage) this.home.pages.get(2)).loadUserBalance(this.home.context);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this.home.context, e.getMessage(), Toast.LENGTH_SHORT).show();
        }

        Log.e("HomeFragment", "HomeFragment_BlanceBroadCast,lx,re");
    }
}
