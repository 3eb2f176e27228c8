/*
 * Starts each background service whose stored switch is on, checking each switch on its own so any
 * combination can run: DeviceScanService and AutoOptimizeService follow OptimizeSettings, and
 * AutoECOService follows the "isautosave" flag.
 */
package com.calmerel.toolbox;

import android.content.Context;
import android.content.Intent;

import com.calmerel.toolbox.config.OptimizeSettings;
import com.calmerel.toolbox.service.AutoECOService;
import com.calmerel.toolbox.service.AutoOptimizeService;
import com.calmerel.toolbox.service.DeviceScanService;

/**
 * Called by MainActivity at start and by BootReciever at boot: starts the background services
 * whose settings are on.
 */
final class LaunchHook {

	private LaunchHook() {
	}

	static void onLaunch(Context caller) {
		// The application context outlives the activity or receiver that called, so the started
		// services are not tied to it.
		Context context = caller.getApplicationContext();
		if (OptimizeSettings.isMonitorEnabled(context)) {
			context.startService(new Intent(context, DeviceScanService.class));
		}
		if (OptimizeSettings.isAutoOptimizeEnabled(context)) {
			context.startService(new Intent(context, AutoOptimizeService.class));
		}
		// The same file and key that BatteryReceiver reads.
		if (context.getSharedPreferences("autosave", Context.MODE_PRIVATE).getBoolean("isautosave", false)) {
			context.startService(new Intent(context, AutoECOService.class));
		}
	}
}
