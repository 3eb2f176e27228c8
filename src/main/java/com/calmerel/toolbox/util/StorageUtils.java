/*
 * Reports whether external storage is in the MEDIA_MOUNTED state and returns its root directory,
 * both read straight from Environment.
 */
package com.calmerel.toolbox.util;

import android.os.Environment;

import java.io.File;

/**
 * The external storage (SD card) as the storage screens read it.
 */
public final class StorageUtils {

	public static boolean isMounted() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	public static File getExternalDirectory() {
		return Environment.getExternalStorageDirectory();
	}
}
