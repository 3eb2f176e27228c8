/*
 * Starts a MemoryWatchTask thread on creation that checks memory and elapsed time once a minute
 * and posts work to the static OptimizeHandler. onDestroy clears running, the flag that loop tests
 * on each pass, and the task writes lastOptimizeTime.
 */
package com.calmerel.toolbox.service;

import android.app.ActivityManager;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class AutoOptimizeService extends Service {

	/**
	 * Starting at zero means the first interval check fires at once if an interval is configured.
	 */
	long lastOptimizeTime = 0L;

	boolean running = true;

	ActivityManager activityManager;

	private Runnable monitorTask = new MemoryWatchTask(this);
	
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		activityManager = (ActivityManager) this
				.getSystemService(ACTIVITY_SERVICE);
		new Thread(monitorTask).start();
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		running = false;
	}
	
	static OptimizeHandler handler = new OptimizeHandler();

	private void reservedOne() {
	}

	private void reservedTwo() {
	}

	private void reservedThree() {
	}

	private void reservedFour() {
	}
	
}
