/*
 * Turns each battery broadcast into a percentage from 0 to 100 and stores it on the
 * DeviceScanService. It asks that service to refresh its notification only when the stored value
 * changes.
 */
package com.calmerel.toolbox.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class BatteryLevelReceiver extends BroadcastReceiver {

	final DeviceScanService service;

	BatteryLevelReceiver(DeviceScanService service) {
		this.service = service;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		if (intent == null || intent.getExtras() == null) {
			return;
		}
		int lv = intent.getIntExtra("level", 0);
		int sc = intent.getIntExtra("scale", 100);
		// The level is scaled against scale with integer math. For example, level 45 with scale 50
		// gives 90. The two clamps below keep the result within 0 to 100.
		int level = lv * 100 / sc;
		level = level > 100 ? 100 : level;
		level = level < 0 ? 0 : level;
		service.progressPercent = level;
		// lastPercent holds the last reported value, so updateNotification runs only when the value
		// changes.
		if (service.lastPercent != service.progressPercent) {
			service.lastPercent = service.progressPercent;
			service.updateNotification();
		}
	}
}
