/*
 * For each broadcast it receives, it logs a line and hands the context to
 * CleanScheduler.startAutoClean.
 */
package com.calmerel.toolbox.managesystem;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.calmerel.toolbox.util.CleanScheduler;

public class BootCleanReceiver extends BroadcastReceiver {
	public static boolean enabled = true;

	@Override
	public void onReceive(Context context, Intent intent) {
		Log.e("SUPER OPTIMIZATION", "boot complete will start auto clean service");
		CleanScheduler.startAutoClean(context);
	}

}
