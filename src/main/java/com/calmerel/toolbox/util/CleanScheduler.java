/*
 * Starts or stops AutoCleanService to match SettingsStore's auto-clean flag, and schedule only
 * delegates, so both entry points reapply whatever the setting is now.
 */
package com.calmerel.toolbox.util;

import android.content.Context;
import android.content.Intent;

import com.calmerel.toolbox.managesystem.AutoCleanService;
import com.calmerel.toolbox.managesystem.cleaner.SettingsStore;

/**
 * Keeps AutoCleanService in step with the saved "auto_clean" setting: started while it is on,
 * stopped while it is off.
 */
public final class CleanScheduler {

	/**
	 * Called on every creation of MainActivity.
	 */
	public static void schedule(Context context) {
		startAutoClean(context);
	}

	/**
	 * Called at boot by BootCleanReceiver, and by schedule.
	 */
	public static void startAutoClean(Context context) {
		Intent intent = new Intent(context, AutoCleanService.class);
		// One explicit intent serves both branches, so turning the flag off stops the same service
		// that the other branch started.
		if (new SettingsStore(context).isAutoClean()) {
			context.startService(intent);
		} else {
			context.stopService(intent);
		}
	}
}
