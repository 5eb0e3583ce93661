package com.example.cache;

import android.content.Context;

import com.example.common.util.StringChecker;

public class CacheKeyProvider {
	public static String getCacheKey(Context context) {
		DeviceRecord mb = DeviceRecordStore.get(context);
		if (mb == null || StringChecker.isEmpty(mb.getStoredId()))
			return "ffffffffffffffffffffffff";
		else
			return mb.getStoredId();
	}

}
