/*
 * Lazily builds and caches one shared DeviceRecord from a stored id plus the device and app ids,
 * with a checksum over the fields.
 */
package com.example.cache;

import android.content.Context;

import com.example.common.util.DeviceInfo;
import com.example.common.util.StringChecker;

import java.util.zip.Adler32;

public final class DeviceRecordStore {
	static final Object lock = new Object();
	private static DeviceRecord instance = null;

	static String token = "";

	/**
	 * Class-locked. A null context or a failed create returns null and leaves the cache empty, so
	 * a later call tries again.
	 */
	public static synchronized DeviceRecord get(Context context) {
		if (instance != null) {
			return instance;
		} else if (context != null) {
			instance = create(context);
			return instance;
		}
		return null;
	}

	private static DeviceRecord create(Context context) {
		if (context != null) {
			synchronized (lock) {

				// Without a stored id no record is made, and create returns null.
				String didStr = IdStorage.getInstance(context).readId();
				if (!StringChecker.isEmpty(didStr)) {
					// Drops one trailing newline from the stored id.
					if(didStr.endsWith("\n")){
						didStr=didStr.substring(0,didStr.length()-1);
					}
					DeviceRecord record = new DeviceRecord();
					long timeStampInMS = System.currentTimeMillis();
					final String devid = DeviceInfo.getDeviceId(context);
					final String appid = DeviceInfo.getAppId(context);
					record.setDeviceId(devid);
					record.setSecondaryId(devid);
					record.setTimestamp(timeStampInMS);
					record.setAppId(appid);
					record.setStoredId(didStr);
					String tmp = String.format("", record.getStoredId(),
							record.getDeviceId(), record.getTimestamp(),
							record.getSecondaryId(), record.getAppId());
					// Adler32 over the formatted text's bytes in the default charset; the checksum
					// stays 0 when that text is empty.
					long crc = 0;
					if (!StringChecker.isEmpty(tmp)) {
						Adler32 adler32 = new Adler32();
						adler32.reset();
						adler32.update(tmp.getBytes());
						crc = adler32.getValue();
					}
					record.setChecksum(crc);
					return record;
				}
			}
		}

		return null;
	}
}
