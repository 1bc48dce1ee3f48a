package com.landezo.theboothfree.Helper;

import android.os.Environment;
import android.os.StatFs;

/**
 * Free space on external storage, where recordings are kept.
 */
public final class StorageUtil {

	public static long getFreeBytes() {
		return new StatFs(Environment.getExternalStorageDirectory().getPath()).getAvailableBytes();
	}
}
