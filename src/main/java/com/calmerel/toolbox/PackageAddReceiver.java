/*
 * Handles a package broadcast whose data string has the form "package:<name>". When the
 * "pref_inapp" setting IN_APP_PREF_KEY_NOTICE_NEWAPP_TYPE is on, it first asks AppLocationChecker
 * to post a notice for an app stored internally. Whatever that setting is, it then looks up the
 * label, version, file date and storage status. It updates or inserts the app's row in
 * AppRecordDao and logs the change through AppEventLogger.
 */
package com.calmerel.toolbox;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.calmerel.toolbox.database.AppRecordDao;
import com.calmerel.toolbox.util.AppEventLogger;
import com.calmerel.toolbox.util.AppLocationChecker;

import java.io.File;
import java.util.Calendar;

public class PackageAddReceiver extends BroadcastReceiver {
    private AppRecordDao appDatabase;

    @Override
    public void onReceive(Context context, Intent intent) {
	// The notice step is skipped unless this preference is true; it defaults to false.
	boolean isNewAppFilterOn = context.getSharedPreferences("pref_inapp", Context.MODE_PRIVATE).getBoolean(
		"IN_APP_PREF_KEY_NOTICE_NEWAPP_TYPE", false);
	String packageName = intent.getDataString();
	// cutting the package: from the package str
	String[] packageNameSegs = packageName.split("package:", 0);
	PackageManager packageManager = context.getPackageManager();

	if (isNewAppFilterOn && packageNameSegs.length > 0 && packageNameSegs[1] != null) {
	    try {
		ApplicationInfo applicationInfo = packageManager.getApplicationInfo(packageNameSegs[1], 0);
		String label = applicationInfo.loadLabel(packageManager).toString();
		AppLocationChecker notifyHelper = new AppLocationChecker();

		PackageInfo packageInfo = null;
		try {
		    packageInfo = packageManager.getPackageInfo(applicationInfo.packageName, PackageManager.GET_SIGNATURES
			    | PackageManager.GET_DISABLED_COMPONENTS | PackageManager.GET_UNINSTALLED_PACKAGES);
		} catch (PackageManager.NameNotFoundException e) {
		}
		// Only a package not on external storage is checked here; one that may move to the SD card
		// is noticed.
		boolean isInternal = (packageInfo != null && (applicationInfo.flags & ApplicationInfo.FLAG_EXTERNAL_STORAGE) == 0);
		// A notice needs both tests to pass: no external-storage flag on the app, and isOnDevice
		// returning true.
		if (isInternal && notifyHelper.isOnDevice(applicationInfo, packageManager)) {
		    notifyHelper.notice(context, applicationInfo.packageName, label);
		}

	    } catch (PackageManager.NameNotFoundException e) {
	    }
	}
	// A fresh AppRecordDao is created for each broadcast.
	appDatabase = new AppRecordDao(context);

	if (packageNameSegs.length > 0 && packageNameSegs[1] != null) {
	    try {
		PackageInfo packageInfo = null;
		AppLocationChecker notifyHelper = new AppLocationChecker();
		AppEventLogger recordHelper = new AppEventLogger(context);

		ApplicationInfo applicationInfo = packageManager.getApplicationInfo(packageNameSegs[1], 0);
		packageInfo = packageManager.getPackageInfo(applicationInfo.packageName, PackageManager.GET_SIGNATURES
			| PackageManager.GET_DISABLED_COMPONENTS | PackageManager.GET_UNINSTALLED_PACKAGES);
		String label = applicationInfo.loadLabel(packageManager).toString();
		String versionName = packageInfo.versionName;
		String versionCode = String.valueOf(packageInfo.versionCode);
		String status = "";
		// Status is "onSdCard" for external storage, "onDevice" when notifyHelper.isOnDevice returns
		// true, otherwise "DeviceOnly".
		boolean isOnExternal;
		boolean isOnDevice;
		if (packageInfo == null) {
		    status = "DeviceOnly";
		} else {
		    // The external-storage flag wins, giving "onSdCard". Otherwise isOnDevice picks
		    // between "onDevice" and "DeviceOnly".
		    isOnExternal = (applicationInfo.flags & ApplicationInfo.FLAG_EXTERNAL_STORAGE) != 0;
		    if (isOnExternal) {
			status = "onSdCard";
		    } else {
			isOnDevice = notifyHelper.isOnDevice(applicationInfo, packageManager);
			if (isOnDevice) {
			    status = "onDevice";
			} else {
			    status = "DeviceOnly";
			}
		    }
		}

		if (packageInfo == null) {
		    status = "DeviceOnly";
		}

		// The date comes from the last-modified time of the app's public source file.
		String sourceDir = applicationInfo.publicSourceDir;
		long sourceLastModified = new File(sourceDir).lastModified();
		Calendar cal = Calendar.getInstance();
		cal.setTimeInMillis(sourceLastModified);
		int year = cal.get(Calendar.YEAR);
		// Calendar.MONTH counts from 0, so it gets 1 added. Month index 2 with day 5 becomes
		// "-3-5", with no zero padding.
		int month = cal.get(Calendar.MONTH) + 1;
		int day = cal.get(Calendar.DAY_OF_MONTH);
		String date = year + "-" + month + "-" + day;
		// A non-empty result means a row already exists, so the row is updated rather than
		// inserted.
		String[] matchedAppsList = appDatabase.findPackageNames(packageNameSegs[1]);
		// A package that already has a row is updated and logged as "Update"; otherwise a row is
		// inserted and logged as "NewInsert". The log comes after the write: it fills the row's sizes.
		if (matchedAppsList.length != 0) {

		    appDatabase.updateAppInfo(applicationInfo.packageName, label, versionName, versionCode, date, status);
		    recordHelper.record(0, applicationInfo.packageName, packageManager, status, "Update");

		} else {
		    appDatabase.insertApp(applicationInfo.packageName, label, versionName, versionCode, date, status);
		    recordHelper.record(0, applicationInfo.packageName, packageManager, status, "NewInsert");
		}
	    } catch (Exception e) {
		// Any failure is printed and swallowed, so the broadcast ends without a write. An unknown
		// package name, for example, throws before any database call.
		e.printStackTrace();
	    }

	}
    }

    private void reservedAddOne() {}

    private void reservedAddTwo() {}

    private void reservedAddThree() {}

    private void reservedAddFour() {}
}
