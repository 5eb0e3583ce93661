/*
 * Intermediate screen that, on each launch, increments the stored "informations" count, broadcasts
 * "com.yjm.asset.blance" and stores 2 under "checkIndex". One second later it runs
 * StartActivityTask with an intent for MainActivity, through SecurityActivity.scheduleOnce.
 */
package com.example.android_zb;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.example.android_zb.utils.ConfigStore;

import java.util.Timer;

public class WaitActivity extends Activity 
{

	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wait);
		// The count starts from 0 when nothing is stored, so the first launch saves 1.
		ConfigStore.putInt2(this, "informations", ConfigStore.getInt(this, "informations", 0)+1);
		
		Log.e("WaitActivity","CustomReceiverok");
		
		sendBroadcast(new Intent("com.yjm.asset.blance"));//请求余额
		
		Log.e("WaitActivity","BlanceBroadCast,online");
		
		ConfigStore.putInt2(WaitActivity.this, "checkIndex", 2);
		Intent i=new Intent(this, MainActivity.class);
		SecurityActivity.scheduleOnce(new StartActivityTask(WaitActivity.this, i), 1000);//延迟1秒执行
	}

}
