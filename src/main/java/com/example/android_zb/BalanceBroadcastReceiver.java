/*
 * Reloads the balance whenever a broadcast arrives, by calling loadBalance on the
 * MainAssetBalanceActivity it holds and passing that activity as the argument.
 */
package com.example.android_zb;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

class BalanceBroadcastReceiver extends BroadcastReceiver 
{
	final MainAssetBalanceActivity activity;

	BalanceBroadcastReceiver(MainAssetBalanceActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent)
	{
		activity.loadBalance(activity);
		Log.e("BlanceBroadCast","BlanceBroadCast,lx,re");
	}
}
