/*
 * Click handler on the login screen that clears the LoginClose flag in ConfigStore and opens
 * MainActivity. The first click only clears isFirstLaunch; later clicks bring an existing
 * MainActivity to the front instead.
 */
package com.example.android_zb;

import android.content.Intent;
import android.view.View;

import com.example.android_zb.utils.ConfigStore;

class LoginEnterListener implements View.OnClickListener {

	LoginMainActivity activity;

	LoginEnterListener(LoginMainActivity activity) {

		this.activity = activity;

	}

	@Override
	public void onClick(View v) {

		try {
			ConfigStore.putBoolean2(activity, "LoginClose", false);
			Intent it = new Intent(activity, MainActivity.class);
			if (activity.isFirstLaunch) {
				activity.isFirstLaunch = false;
			} else {
				it.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			}
			activity.startActivity(it);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
