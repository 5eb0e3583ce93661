/*
 * Callback after the push installation is saved: with no error it reads the installation id and
 * passes it to MainActivity.uploadInstallationId, and an error or exception is only logged.
 */
package com.example.android_zb;

import android.util.Log;

import com.avos.avoscloud.AVInstallation;
import com.avos.avoscloud.ey;

class InstallationSaveCallback extends ey 
{
	final MainActivity activity;

	InstallationSaveCallback(MainActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void b(com.avos.avoscloud.h e) 
	{
		try 
		{
			if(e == null)
			{
				AVInstallation.a().b();
				activity.uploadInstallationId(activity,AVInstallation.a().b());//编辑post (installation_id)
			}
			else 
			{
				Log.e("leancloud_in", e.getMessage());
			}
		} 
		catch (Exception e3) 
		{
			e3.printStackTrace();
			Log.e("leancloud_out", String.valueOf(e3.getMessage()));
		}
	}
}
