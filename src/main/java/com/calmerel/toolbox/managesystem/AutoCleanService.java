package com.calmerel.toolbox.managesystem;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

public class AutoCleanService extends Service {
	private AutoCleanReceiver receiver;


	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
	}

	/**
	 * ACTION_TIME_TICK reaches only receivers registered in code, so registration happens here.
	 * The first start registers the receiver; later starts keep it, so a tick cleans once.
	 */
	@Override
	public void onStart(Intent intent, int startId) {
		if (receiver != null) {
			super.onStart(intent, startId);
			return;
		}
		receiver = new AutoCleanReceiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction(Intent.ACTION_TIME_TICK);
		registerReceiver(receiver, filter);
		super.onStart(intent, startId);
	}

	/** A stopped service lets go of its receiver, so a later start does not add a second one. */
	@Override
	public void onDestroy() {
		if (receiver != null) {
			unregisterReceiver(receiver);
		}
		super.onDestroy();
	}
}
