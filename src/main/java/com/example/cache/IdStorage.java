package com.example.cache;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * The device id kept in the app's files ("device_id"), read as written (a trailing line break
 * included); null while none is stored.
 */
public class IdStorage {
	private static IdStorage instance;
	private final File file;

	private IdStorage(Context context) {
		file = new File(context.getFilesDir(), "device_id");
	}

	public static synchronized IdStorage getInstance(Context context) {
		if (instance == null) {
			instance = new IdStorage(context);
		}
		return instance;
	}

	public String readId() {
		if (!file.exists()) {
			return null;
		}
		try {
			FileInputStream in = new FileInputStream(file);
			try {
				byte[] data = new byte[(int) file.length()];
				int n = in.read(data);
				return n < 0 ? "" : new String(data, 0, n, "UTF-8");
			} finally {
				in.close();
			}
		} catch (IOException e) {
			return null;
		}
	}
}
