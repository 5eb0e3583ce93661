/*
 * Returns the shared device record's stored id, or a fixed all-f string when there is no record or
 * the stored id is empty.
 */
package com.example.cache;

import android.content.Context;

import com.example.common.util.StringChecker;

public class CacheKeyProvider {
	public static String getCacheKey(Context context) {
		DeviceRecord record = DeviceRecordStore.get(context);
		if (record == null || StringChecker.isEmpty(record.getStoredId()))
			return "ffffffffffffffffffffffff";
		else
			return record.getStoredId();
	}

}
