/*
 * Reacts to battery-change broadcasts for AutoECOService and turns battery saving on once, when
 * the level falls to the user's threshold. It reads the service's "autosave" preferences for the
 * switch, the threshold and the notification choice, and a separate "batterysave" file for whether
 * saving is already on.
 */
package com.calmerel.toolbox.service;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.calmerel.toolbox.MainActivity;
import com.calmerel.toolbox.R;

final class BatteryReceiver extends BroadcastReceiver {

	final AutoECOService service;

	BatteryReceiver(AutoECOService service) {
		super();
		this.service = service;
	}

	private void reservedOne() {
	}

	private void reservedTwo() {
	}

	private void reservedThree() {
	}

	private void reservedFour() {
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		int level = intent.getIntExtra("level", 0);
		int scale = intent.getIntExtra("scale", 100);

		// Converts the level to a percent of scale: a level of 50 on a scale of 200 gives 25. A
		// missing scale defaults to 100.
		level = level * 100 / scale;
		// The result is clamped to the range 0 to 100 in case the extras are out of range.
		if (level > 100)
			level = 100;
		if (level < 0) 
			level = 0;

		SharedPreferences prefSettings = service.getSharedPreferences(
				"batterysave", Context.MODE_PRIVATE);
		boolean isSaving = prefSettings.getBoolean("issaving", false);

		if (service.prefs.getBoolean("isautosave", false)) {
			if (!isSaving) {
				// The threshold defaults to 20 and the test is inclusive, so a level of exactly 20
				// triggers.
				if (level <= service.prefs.getInt("autosavepercent", 20)) {
					SharedPreferences.Editor editor = prefSettings.edit();
					// The flag is committed before the saver starts, so later broadcasts see
					// issaving and do not start it again; nothing here clears it.
					editor.putBoolean("issaving", true);
					editor.commit();

					new BatterySaverThread(service.getApplicationContext()).start();
					// Announces to other components that saving has started.
					service.sendBroadcast(new Intent("com.calmerel.toolbox.ECO_START"));
					
					if (service.prefs.getBoolean("isshowautosavenotification",
							false)) {
						Notification notification = new Notification();

						notification.icon = R.drawable.battery_saving_icon;
						notification.flags = Notification.FLAG_AUTO_CANCEL;

						Intent intentActivity = new Intent(
								service, MainActivity.class);
						intentActivity
								.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						// Request code 100 with FLAG_UPDATE_CURRENT reuses one PendingIntent and
						// updates it in place.
						PendingIntent contentIntent = PendingIntent
								.getActivity(
										service,
										100,
										intentActivity,
										PendingIntent.FLAG_UPDATE_CURRENT);

						notification.setLatestEventInfo(
								service
										.getApplicationContext(),
								service.getString(R.string.app_name),
								service.getString(R.string.label_saving_battery),
								contentIntent);

						// The fixed id 22223 makes a repeat notice replace the earlier one.
						service.notificationManager.notify(22223,
								notification);

					}
				}
			}
		}
	}
}
