/*
 * Callback given to each OptimizeTask. When the task finishes and notifications are enabled in
 * OptimizeSettings, it posts an auto-cancelling notice that gives the count cleaned and the
 * megabytes freed and opens MainActivity when tapped.
 */
package com.calmerel.toolbox.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.calmerel.toolbox.MainActivity;
import com.calmerel.toolbox.R;
import com.calmerel.toolbox.config.OptimizeSettings;
import com.calmerel.toolbox.task.OptimizeCallback;

final class ResultNotifier implements OptimizeCallback {
	final OptimizeHandler handler;

	ResultNotifier(OptimizeHandler handler) {
		this.handler = handler;
	}

	private void reservedOne() {

	}

	@Override
	public final void onOptimizeFinished(Context context, int count, long freedBytes) {
		if (OptimizeSettings.isNotifyEnabled(context)) {
			// Counts whole megabytes: 5,500,000 bytes gives 5, and anything under 1 MB, or a
			// negative value, shows 0.
			int cleanMemory = (int) (freedBytes / 1048576L > 0 ? freedBytes
					/ 1048576L : 0);

			Notification notification = new Notification();
			notification.icon = R.drawable.battery_saving_icon;
			notification.flags = Notification.FLAG_AUTO_CANCEL;

			Intent intentActivity = new Intent();
			intentActivity.setClass(context, MainActivity.class);
			intentActivity.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			// Request code 1000 differs from the 100 used by the other notices, so this
			// PendingIntent is kept separate from theirs.
			PendingIntent contentIntent = PendingIntent
					.getActivity(
							context,
							1000,
							intentActivity,
							PendingIntent.FLAG_UPDATE_CURRENT);

			notification.setLatestEventInfo(context,
					context.getString(R.string.app_name),

					context.getString(R.string.label_has_clean_memory, count,
							cleanMemory), contentIntent);

			NotificationManager notificationManager = (NotificationManager) context
					.getSystemService(Context.NOTIFICATION_SERVICE);
			// With the fixed id 22224, a newer result replaces the previous notice.
			notificationManager.notify(22224, notification);
		}
	}
}
