package com.calmerel.toolbox.managesystem.cleaner;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.StatFs;

import com.calmerel.toolbox.MainActivity;
import com.calmerel.toolbox.R;

import java.io.File;

/**
 * Static helpers for the status bar notification and for storage sizes in bytes.
 */
public final class SystemUtils {
	
	/**
	 * Show notification in the status bar
	 * @param context
	 * @param notificationManager NotificationManager
	 * @param ticker Ticker text
	 * @param title  Notification title
	 * @param text   Notification text
	 */
	public static void showNotification(Context context,
			NotificationManager notificationManager, String ticker,
			String title, String text) {
		// Tapping the notification opens MainActivity on page 4. CLEAR_TOP drops an existing
		// instance and the activities above it, and MainActivity starts again with this intent.
		Intent intent = new Intent(context, MainActivity.class);
		intent.putExtra("first_page", 4);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		Notification notification = new Notification(
				R.drawable.ic_trash_grey, ticker, System.currentTimeMillis());
		PendingIntent contentIntent = PendingIntent.getActivity(context, 0,
				intent, 0);
		notification.flags = Notification.FLAG_AUTO_CANCEL;
		notification.setLatestEventInfo(context, title, text, contentIntent);
		// The same number is used as both icon and id, so each call replaces the earlier
		// notification instead of adding another.
		notificationManager.notify(R.drawable.ic_trash_grey, notification);
	}

	/**
	 * Get the total size of storage and remaining size.
	 * 
	 * @return sizes[0] is Total size, sizes[1] is remaining(available) size.
	 */
	public static long[] getDataStorageSizes() {
		long sizes[] = new long[2];
		File dataDir = Environment.getDataDirectory();
		StatFs statFs = new StatFs(dataDir.getPath());
		// The block size is widened to long before multiplying, so large volumes don't overflow.
		// For example, 4096 × 1,000,000 = 4,096,000,000 bytes.
		long singleBlockSize = statFs.getBlockSize();
		long totalBlocks = statFs.getBlockCount();
		sizes[0] = totalBlocks * singleBlockSize;

		// Available space is read from a second StatFs, so total and available come from two
		// separate snapshots.
		dataDir = Environment.getDataDirectory();
		statFs = new StatFs(dataDir.getPath());
		singleBlockSize = statFs.getBlockSize();
		totalBlocks = statFs.getAvailableBlocks();
		sizes[1] = totalBlocks * singleBlockSize;
		return sizes;
	}

	/**
	 * Get the total size of SD card and available size.
	 * 
	 * @return sizes[0] is Total size, sizes[1] is remaining(available) size.
	 */
	public static long[] getExternalStorageSizes() {
		long sizes[] = new long[2];
		// When storage is unmounted or StatFs throws, the result is {0, 0}. Callers that divide by
		// sizes[0] must handle zero.
		if (android.os.Environment.MEDIA_MOUNTED.equals(Environment
				.getExternalStorageState()))
			try {
				File externalDir = Environment.getExternalStorageDirectory();
				StatFs statFs = new StatFs(externalDir.getPath());
				long singleBlockSize = statFs.getBlockSize();
				long totalBlocks = statFs.getBlockCount();
				long availableBlocks = statFs.getAvailableBlocks();
				sizes[0] = totalBlocks * singleBlockSize;
				sizes[1] = availableBlocks * singleBlockSize;
			} catch (Exception e) {
			}
		return sizes;
	}
}
