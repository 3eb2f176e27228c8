/*
 * Classifies installed apps by whether they may move to external storage, and posts a notice for a
 * new app that may. isOnDevice reads the system flag and the manifest's installLocation. notice
 * builds a notification that opens the app's system details page.
 */
package com.calmerel.toolbox.util;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import com.calmerel.toolbox.R;

/**
 * Decides where an app not on external storage belongs, "onDevice" (it may move to the SD card)
 * or "DeviceOnly", and posts the notice for a newly added app that may move.
 */
public final class AppLocationChecker {
	/**
	 * True when the app may move to the SD card: not a system app, and its manifest's
	 * installLocation is auto or preferExternal. internalOnly or none keeps it on the device.
	 */
	public final boolean isOnDevice(ApplicationInfo info, PackageManager packageManager) {
		// System apps never count as movable.
		if ((info.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
			return false;
		}
		try {
			int location = packageManager.getPackageInfo(info.packageName, 0).installLocation;
			return location == PackageInfo.INSTALL_LOCATION_AUTO
					|| location == PackageInfo.INSTALL_LOCATION_PREFER_EXTERNAL;
		} catch (PackageManager.NameNotFoundException e) {
			// An app that is no longer installed counts as not movable.
			return false;
		}
	}

	/**
	 * Notices that the app may move to the SD card; a tap opens its system settings page, where
	 * it is moved.
	 */
	public final void notice(Context context, String packageName, String label) {
		NotificationManager manager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
				Uri.fromParts("package", packageName, null));
		// The package Uri is part of the intent, so each package gets its own PendingIntent.
		// FLAG_IMMUTABLE keeps the intent from being changed by whoever fires it.
		PendingIntent contentIntent = PendingIntent.getActivity(context, 0, intent,
				PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		Notification.Builder builder = new Notification.Builder(context);
		builder.setSmallIcon(R.drawable.menu_icon_apptosd).setContentTitle(label)
				.setContentText(context.getString(R.string.applists_notice_movable))
				.setContentIntent(contentIntent).setAutoCancel(true);
		// The id comes from the package name, so a second notice for the same package replaces the
		// first.
		manager.notify(packageName.hashCode(), builder.build());
	}
}
