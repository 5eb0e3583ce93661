package com.example.cache;

import android.content.Context;

import com.example.common.util.DeviceInfo;
import com.example.common.util.StringChecker;

import java.util.zip.Adler32;

public final class DeviceRecordStore {
	static final Object lock = new Object();
	private static DeviceRecord instance = null;

	static String token = "";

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

				String didStr = IdStorage.getInstance(context).readId();
				if (!StringChecker.isEmpty(didStr)) {
					if(didStr.endsWith("\n")){
						didStr=didStr.substring(0,didStr.length()-1);
					}
					DeviceRecord mibMsgBoxV2 = new DeviceRecord();
					long timeStampInMS = System.currentTimeMillis();
					final String devid = DeviceInfo.getDeviceId(context);
					final String appid = DeviceInfo.getAppId(context);
					mibMsgBoxV2.setDeviceId(devid);
					mibMsgBoxV2.setSecondaryId(devid);
					mibMsgBoxV2.setTimestamp(timeStampInMS);
					mibMsgBoxV2.setAppId(appid);
					mibMsgBoxV2.setStoredId(didStr);
					String tmp = String.format("", mibMsgBoxV2.getStoredId(),
							mibMsgBoxV2.getDeviceId(), mibMsgBoxV2.getTimestamp(),
							mibMsgBoxV2.getSecondaryId(), mibMsgBoxV2.getAppId());
					long crc = 0;
					if (!StringChecker.isEmpty(tmp)) {
						Adler32 alder32 = new Adler32();
						alder32.reset();
						alder32.update(tmp.getBytes());
						crc = alder32.getValue();
					}
					mibMsgBoxV2.setChecksum(crc);
					return mibMsgBoxV2;
				}
			}
		}

		return null;
	}
}
