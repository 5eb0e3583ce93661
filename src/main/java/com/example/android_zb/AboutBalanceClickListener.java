/*
 * Handles a tap on the about screen: when the stored "IsZs" flag is false it opens GetBalanceTest,
 * and otherwise the tap does nothing.
 */
package com.example.android_zb;

import android.content.Intent;
import android.view.View;

import com.example.android_zb.bean.StaticAllURL;
import com.example.android_zb.test.GetBalanceTest;
import com.example.android_zb.utils.ConfigStore;

/**
 * IsZs为false时，点击进入余额测试页面
 */
class  AboutBalanceClickListener implements View.OnClickListener
{
	final AboutActivity activity;

	AboutBalanceClickListener(AboutActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v) 
	{
		// The saved value decides; StaticAllURL.IsZs is only the fallback when no value has been
		// stored.
		if(!ConfigStore.getBoolean(activity.context3, "IsZs", StaticAllURL.IsZs))
		{
			Intent it=new Intent(activity, GetBalanceTest.class);
			activity.startActivity(it);
		}
	}
}
