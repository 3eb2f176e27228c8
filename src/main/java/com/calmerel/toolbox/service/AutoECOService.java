/*
 * Background service that holds the state a BatteryReceiver reads: the "autosave" preferences and
 * the notification manager. onCreate fills both before it registers the receiver for
 * battery-change broadcasts, so they are set by the receiver's first call. onDestroy unregisters
 * the receiver.
 */
package com.calmerel.toolbox.service;

import android.app.NotificationManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.IBinder;

public class AutoECOService extends Service {
	private BroadcastReceiver batteryReceiver = new BatteryReceiver(this);

	SharedPreferences prefs;

	NotificationManager notificationManager;

	@Override
	public IBinder onBind(Intent intent) {
		// Returning null means the service cannot be bound, only started.
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		notificationManager = (NotificationManager) this
				.getSystemService(Context.NOTIFICATION_SERVICE);
		prefs = this.getSharedPreferences("autosave", Context.MODE_PRIVATE);

		IntentFilter intent = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
		this.registerReceiver(batteryReceiver, intent);

	}

	private void reservedOne() {
	}

	@Override
	public void onDestroy() {
		try {
			// Errors from unregistering are logged so that super.onDestroy still runs.
			this.unregisterReceiver(batteryReceiver);
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.onDestroy();
	}

	private void reservedTwo() {
	}

	private void reservedThree() {
	}

	private void reservedFour() {
	}

}
