/*
 * Implements startPay by forwarding the activity, the PayActivity class, tn and mode to one
 * library call.
 */
package com.example.android_zb;

import android.app.Activity;

import com.unionpay.uppay.PayActivity;

public class APKActivity extends PayBaseActivity {

	@Override
	public void startPay(Activity activity, String tn, String mode) {

		com.unionpay.a_2.a(activity, PayActivity.class, null, null,
				tn, mode);
	}
}
