/*
 * On each broadcast, when "auto_clean" is on (default true), compares the current time as "H:mm"
 * with the saved "clean_time" (default "11:10") and, if the "clean_frequency" rule matches,
 * measures the cache, saves a record, shows a notification with the size, sets the static cleaned
 * flag and clears the cache. AutoCleanService registers it for ACTION_TIME_TICK, so it runs each
 * minute and a given time string matches during one minute a day. Frequency "1" means twice daily,
 * "2" (the default) daily, and "3", "4" and "5" add a day-of-year test. The static nm and cleaned
 * are read by CleanDataActivity.
 */
package com.calmerel.toolbox.managesystem;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.format.Formatter;
import android.util.Log;

import com.calmerel.toolbox.R;
import com.calmerel.toolbox.managesystem.cleaner.CacheManager;
import com.calmerel.toolbox.managesystem.cleaner.SystemUtils;

import java.util.Calendar;

public class AutoCleanReceiver extends BroadcastReceiver {
	private SharedPreferences prefs;
	private Calendar calendar;
	private long currentTime;
	private String systime;
	private String cleanTime;
	private CacheManager cm;
	private SystemUtils helper;
	/**
	 * Reassigned on every broadcast, before any clean, and read by CleanDataActivity to cancel the
	 * notification.
	 */
	public static android.app.NotificationManager nm;
	/**
	 * Only ever set to true here; CleanDataActivity checks it before cancelling through nm.
	 */
	public static boolean cleaned = false;
	@Override
	public void onReceive(Context context, Intent intent) {
			
		nm = (android.app.NotificationManager) context
			.getSystemService(Context.NOTIFICATION_SERVICE);
		cm = new CacheManager();
		helper = new SystemUtils();
		prefs = context.getSharedPreferences("toolbox_prefs",
				Context.MODE_PRIVATE);
		boolean autoclean = prefs.getBoolean("auto_clean", true);
		if (autoclean) {
			calendar = Calendar.getInstance();
			currentTime = System.currentTimeMillis();
			calendar.setTimeInMillis(currentTime);

			// Hours are not padded but minutes are, e.g. 9:05 becomes "9:05" and 14:30 becomes
			// "14:30"; clean_time must use the same form to match.
			if (calendar.get(Calendar.MINUTE) < 10) {
				systime = calendar.get(Calendar.HOUR_OF_DAY) + ":0"+ calendar.get(Calendar.MINUTE);
			} else {
				systime = calendar.get(Calendar.HOUR_OF_DAY) + ":"+ calendar.get(Calendar.MINUTE);
			}
			
			cleanTime = prefs.getString("clean_time", "11:10");
			String halfDayTime = "";
			int length = cleanTime.length();

			// Each block re-reads clean_frequency; the values differ, so at most one block runs
			// per broadcast, and an unknown value runs none.
			if ((prefs.getString("clean_frequency", String.valueOf(2))
					.equals(String.valueOf(1)))) {
				// the same minute twelve hours apart also triggers a clean
				for (int i = 0; i < length; i++) {
					String character = cleanTime.substring(i, i + 1);
					if (character.equals(":")) {
						// The hour before ':' is shifted by twelve, e.g. "11:10" gives "23:10" and
						// "13:05" gives "1:05"; with no ':' halfDayTime stays "" and only the
						// exact time can match.
						int hour = Integer.parseInt(cleanTime.substring(0, i));
						String minutes = cleanTime.substring(i + 1, length);
						if (hour < 12) {
							hour = hour + 12;
							halfDayTime = hour + ":" + minutes;
						} else {
							hour = hour - 12;
							halfDayTime = hour + ":" + minutes;
						}
					}
				}

				if (systime.equals(cleanTime) || systime.equals(halfDayTime)) {
					// The size is read before clearCache, so the record and the notification show
					// the amount about to be removed.
					long cacheSize = cm.getTotalCacheSize(context);
					CacheManager.saveCleanRecord(context, cacheSize);
					SystemUtils.showNotification(context, nm, context.getResources()
							.getString(R.string.clean_success), context
							.getResources().getString(R.string.clean_success1),
							String.format(context.getResources().getString(
									R.string.clean_size_message), Formatter
									.formatFileSize(context, cacheSize)));
					cleaned = true;
					cm.clearCache(context);
				}
			}

			if ((prefs.getString("clean_frequency", String.valueOf(2))
					.equals(String.valueOf(2)))) {
				Log.i("jsample", "oneday");
				if (systime.equals(cleanTime)) {
					long cacheSize = cm.getTotalCacheSize(context);
					Log.i("jsample", "size??"+Formatter
							.formatFileSize(context, cacheSize));
					CacheManager.saveCleanRecord(context, cacheSize);
					SystemUtils.showNotification(context, nm, context.getResources()
							.getString(R.string.clean_success), context
							.getResources().getString(R.string.clean_success1),
							String.format(context.getResources().getString(
									R.string.clean_size_message), Formatter
									.formatFileSize(context, cacheSize)));
					cleaned = true;
					cm.clearCache(context);
				}
			}

			if ((prefs.getString("clean_frequency", String.valueOf(2))
					.equals(String.valueOf(3)))) {
				// This uses day of year, not days since the last clean: day 14 passes and day 15
				// does not.
				if (calendar.get(Calendar.DAY_OF_YEAR) % 2 == 0) {
					if (systime.equals(cleanTime)) {
						long cacheSize = cm.getTotalCacheSize(context);
						CacheManager.saveCleanRecord(context, cacheSize);
						SystemUtils.showNotification(context, nm, context
								.getResources().getString(R.string.clean_success),
								context.getResources().getString(R.string.clean_success1), String.format(context
										.getResources().getString(
												R.string.clean_size_message),
												Formatter.formatFileSize(context, cacheSize)));
						cleaned = true;
						cm.clearCache(context);
					}
				}
			}

			if ((prefs.getString("clean_frequency", String.valueOf(2))
					.equals(String.valueOf(4)))) {
				// Passes on days of the year divisible by 3, e.g. days 3, 6 and 9.
				if (calendar.get(Calendar.DAY_OF_YEAR) % 3 == 0) {
					if (systime.equals(cleanTime)) {
						long cacheSize = cm.getTotalCacheSize(context);
						CacheManager.saveCleanRecord(context, cacheSize);
						SystemUtils.showNotification(context, nm, context
								.getResources().getString(R.string.clean_success),
								context.getResources().getString(R.string.clean_success1), 
								String.format(
										context.getResources().getString(
												R.string.clean_size_message),
										Formatter
												.formatFileSize(context, cacheSize)));
						cleaned = true;
						cm.clearCache(context);
					}
				}
			}
			
			if ((prefs.getString("clean_frequency", String.valueOf(2))
					.equals(String.valueOf(5)))) {
				// Passes on days of the year divisible by 7, e.g. days 7, 14 and 21.
				if (calendar.get(Calendar.DAY_OF_YEAR) % 7 == 0) {
					if (systime.equals(cleanTime)) {
						long cacheSize = cm.getTotalCacheSize(context);
						CacheManager.saveCleanRecord(context, cacheSize);
						SystemUtils.showNotification(context, nm, context
								.getResources().getString(R.string.clean_success),
								context.getResources().getString(R.string.clean_success1),
								String.format(
										context.getResources().getString(
												R.string.clean_size_message),
										Formatter
												.formatFileSize(context, cacheSize)));
						cleaned = true;
						cm.clearCache(context);
					}
				}
			}
		}
	}
}
