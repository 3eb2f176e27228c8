/*
 * Foreground service that keeps a status notification showing CPU, RAM and battery. onCreate loads
 * the progress bitmap, fetches system services, starts a MemoryScanThread and registers a
 * BatteryLevelReceiver for battery changes. updateNotification renders the package-visible fields
 * cpuPercent, totalMemory, availableMemory and progressPercent into a RemoteViews layout.
 * onDestroy clears the volatile running flag, unregisters the receiver and drops the foreground
 * notification.
 */
package com.calmerel.toolbox.service;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;
import android.widget.RemoteViews;

import com.calmerel.toolbox.MainActivity;
import com.calmerel.toolbox.R;
import com.calmerel.toolbox.managesystem.cleaner.MemoryInfoUtil;

import java.lang.ref.WeakReference;
import java.text.DecimalFormat;

public class DeviceScanService extends Service {

	long availableMemory;

	int lastPercent;

	/**
	 * Because it is static, the value is fixed when the class loads, and every notification shows
	 * the same "when" time.
	 */
	static final long startTime = System.currentTimeMillis();

	DecimalFormat decimalFormat = new DecimalFormat("0.0");

	ActivityManager activityManager;

	MemoryInfoUtil processMemory;

	/**
	 * Ensures startForeground is called only on the first update; later updates just notify with
	 * the same id.
	 */
	boolean foregroundStarted = false;

	private Thread monitorThread = new MemoryScanThread(this);

	int progressPercent;

	int cpuPercent;

	Handler updateHandler = new ScanMessageHandler(this);


	private BroadcastReceiver batteryReceiver = new BatteryLevelReceiver(this);

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	NotificationManager notificationManager;

	@Override
	public void onCreate() {
		super.onCreate();
		// updateNotification crops this bitmap, so it is loaded before the thread and the receiver
		// start.
		progressBitmap = BitmapFactory.decodeResource(this.getResources(),
				R.drawable.progress);
		notificationManager = (NotificationManager) this
				.getSystemService(Context.NOTIFICATION_SERVICE);
		activityManager = (ActivityManager) this
				.getSystemService(Context.ACTIVITY_SERVICE);
		monitorThread.start();

		IntentFilter intent = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
		this.registerReceiver(batteryReceiver, intent);
	}

	volatile boolean running = true;

	static Bitmap progressBitmap;

	@Override
	public void onDestroy() {
		super.onDestroy();
		running = false;

		try {
			this.unregisterReceiver(batteryReceiver);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Passing true also removes the foreground notification.
		this.stopForeground(true);
	}

	long totalMemory;

	// Builds the status notification with CPU, RAM and progress views and posts it in the foreground.
	void updateNotification() {
		try {
			Notification notification = new Notification();
			Log.e("notification", cpuPercent + "....." + totalMemory + "...." + availableMemory);
			RemoteViews views = new RemoteViews(getPackageName(), R.layout.notification_monitor);
			views.setInt(R.id.monitor_cpu_bar, "setProgress", cpuPercent);
			// The values are divided by 1024 here and again for the text: a totalMemory of
			// 3,145,728 becomes 3072 for the bar maximum and "3.0" in the label.
			int totalMb = (int) (totalMemory / 1024L);
			int availableMb = (int) (availableMemory / 1024L);
			views.setInt(R.id.monitor_ram_bar, "setMax", totalMb);
			// The RAM bar's maximum is the total, and its progress is the used amount, total minus
			// available.
			views.setInt(R.id.monitor_ram_bar, "setProgress", totalMb - availableMb);
			views.setTextViewText(R.id.monitor_cpu_text, "CPU " + cpuPercent + "%");
			String total = decimalFormat.format(totalMb / 1024.0F);
			String used = decimalFormat.format((totalMb - availableMb) / 1024.0F);
			// Crops the bitmap's width to the battery percent: a 200-pixel-wide bitmap at 45
			// percent keeps 90 pixels. At 0 percent the width is 0, so no image is set.
			int croppedWidth = Math.round(progressBitmap.getWidth() * (progressPercent / 100.0F));
			Bitmap bitmap;
			if (croppedWidth > 0) {
				Bitmap cropped = Bitmap.createBitmap(progressBitmap, 0, 0, croppedWidth, progressBitmap.getHeight());
				// The reference is read back at once while cropped still holds the bitmap, so this
				// yields the same bitmap.
				bitmap = new WeakReference<>(cropped).get();
			} else {
				bitmap = null;
			}
			if (bitmap != null) {
				views.setImageViewBitmap(R.id.monitor_battery_image, bitmap);
			}
			views.setTextViewText(R.id.monitor_battery_text, progressPercent + "%");
			views.setTextViewText(R.id.monitor_ram_text, "RAM " + used + "G/" + total + "G");
			notification.flags = Notification.FLAG_FOREGROUND_SERVICE;
			notification.contentView = views;
			notification.icon = R.drawable.battery_saving_icon;
			Intent intent = new Intent(this, MainActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			notification.contentIntent = PendingIntent.getActivity(this, 100, intent,
					PendingIntent.FLAG_UPDATE_CURRENT);
			notification.when = startTime;
			if (!foregroundStarted) {
				startForeground(22222, notification);
				foregroundStarted = true;
			}
			// Posting again with id 22222 replaces the content of the foreground notification on
			// every call.
			notificationManager.notify(22222, notification);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void reservedOne() {
	}

	private void reservedTwo() {
	}

	private void reservedThree() {
	}

	private void reservedFour() {
	}
}
