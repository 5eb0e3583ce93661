/*
 * Plain holder of four ids, a timestamp and a checksum, filled one setter at a time.
 */
package com.example.cache;

/**
 * The ids of this device and app as DeviceRecordStore collects them, with the checksum over them.
 */
public class DeviceRecord {
	/**
	 * Every field stays null or 0 until its setter is called; no setter checks its value.
	 */
	private String storedId;
	private String deviceId;
	private String secondaryId;
	private String appId;
	private long timestamp;
	private long checksum;

	public String getStoredId() {
		return storedId;
	}

	public void setStoredId(String storedId) {
		this.storedId = storedId;
	}

	public String getDeviceId() {
		return deviceId;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	public String getSecondaryId() {
		return secondaryId;
	}

	public void setSecondaryId(String secondaryId) {
		this.secondaryId = secondaryId;
	}

	public String getAppId() {
		return appId;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public long getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}

	public void setChecksum(long checksum) {
		this.checksum = checksum;
	}
}
