/*
 * Logs each app record event and asks the package manager for that app's sizes. The sizes come
 * back later on the observer, are summed into device and external totals, converted to kilobytes
 * and written to the record through AppRecordDao.
 */
package com.calmerel.toolbox.util;

import android.content.Context;
import android.content.pm.IPackageStatsObserver;
import android.content.pm.PackageManager;
import android.content.pm.PackageStats;
import android.util.Log;

import com.calmerel.toolbox.database.AppRecordDao;

/**
 * Logs each app record event (a new insert or an update) and measures the app's sizes through the
 * package manager, as CacheManager measures caches. The sizes arrive later and are written in
 * kilobytes to the record's appSize_device (code, data and cache) and appSize_sdcard (the
 * external parts).
 */
public final class AppEventLogger {
	private final AppRecordDao appRecordDao;

	public AppEventLogger(Context context) {
		appRecordDao = new AppRecordDao(context);
	}

	public final void record(int count, final String packageName, PackageManager packageManager,
			String location, String action) {
		Log.d("AppEventLogger", action + " " + count + " " + packageName + " " + location);
		try {
			// getPackageSizeInfo is not part of the public SDK, so it is looked up and called by
			// reflection.
			packageManager.getClass()
					.getMethod("getPackageSizeInfo", String.class, IPackageStatsObserver.class)
					.invoke(packageManager, packageName, new IPackageStatsObserver.Stub() {
						@Override
						public void onGetStatsCompleted(PackageStats stats, boolean succeeded) {
							if (succeeded && stats != null) {
								long device = stats.codeSize + stats.dataSize + stats.cacheSize;
								long sdcard = stats.externalCodeSize + stats.externalDataSize
										+ stats.externalCacheSize + stats.externalMediaSize
										+ stats.externalObbSize;
								// Bytes are divided by 1024 into kilobytes: 5,242,880 bytes gives
								// 5120.
								appRecordDao.updateAppSizes(packageName, (int) (device / 1024L),
										(int) (sdcard / 1024L));
							}
						}
					});
		} catch (Exception e) {
			// When the call fails, the record keeps its earlier sizes.
			Log.w("AppEventLogger", "no size for " + packageName, e);
		}
	}
}
