package com.example.common.util;

import android.content.Context;
import android.provider.Settings;

/**
 * The device's Android id and the app's package name.
 */
public class DeviceInfo {
	public static String getDeviceId(Context context) {
		return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
	}

	public static String getAppId(Context context) {
		return context.getPackageName();
	}
}
