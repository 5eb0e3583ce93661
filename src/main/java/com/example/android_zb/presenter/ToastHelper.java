/*
 * Base class of both presenters providing showToast, which prints and swallows any exception from
 * creating or showing the toast so the caller carries on.
 */
package com.example.android_zb.presenter;

import android.content.Context;
import android.widget.Toast;

public class ToastHelper {
	
	public ToastHelper() {
	}
	
	public void showToast(Context context, String string) {
		try {
			Toast.makeText(context, string, Toast.LENGTH_SHORT).show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
