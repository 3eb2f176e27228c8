/*
 * Runs the one-tap optimize off the main thread. It records available memory, collects the widget
 * receivers that isKillable reads, and builds the process list. It then ends each selectable
 * package that is not whitelisted, once per package, and measures available memory again. The
 * package count comes back through onPostExecute, and freedMemory carries the difference to the
 * callback.
 */
package com.calmerel.toolbox.task;

import android.app.ActivityManager;
import android.content.Context;
import android.os.AsyncTask;

import com.calmerel.toolbox.managesystem.cleaner.ProcessFilter;
import com.calmerel.toolbox.managesystem.cleaner.ProcessScanner;
import com.calmerel.toolbox.managesystem.cleaner.ReceiverRegistry;
import com.calmerel.toolbox.managesystem.model.ListItem;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The background optimize run: ends the processes the optimize screen would select (killable,
 * background by the choice model, not protected, not whitelisted) and reports how many packages it
 * ended and how much available memory it gained.
 */
public class OptimizeTask extends AsyncTask<Void, Void, Integer> {

	private final Context context;

	private OptimizeCallback callback;

	/**
	 * Written in doInBackground and read in onPostExecute; AsyncTask makes it visible across the
	 * two threads.
	 */
	private long freedMemory;

	public OptimizeTask(Context context) {
		this.context = context;
	}

	public final void setCallback(OptimizeCallback callback) {
		this.callback = callback;
	}

	@Override
	protected Integer doInBackground(Void... params) {
		ActivityManager activityManager = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
		activityManager.getMemoryInfo(memoryInfo);
		long memoryBefore = memoryInfo.availMem;

		// ProcessFilter.isKillable reads the widget process list filled here.
		ReceiverRegistry.collectReceivers(context);
		// collectReceivers runs first because isKillable, which the scanner uses, checks the
		// widget process names it fills.
		List items = new ProcessScanner(context).buildProcessList();
		// A package with several processes is ended and counted once.
		Set<String> killed = new HashSet<String>();
		for (int i = 0; i < items.size(); i++) {
			ListItem item = (ListItem) items.get(i);
			String packageName = item.getName();
			// Boolean.TRUE.equals treats a null flag as false. killed.add is checked last, so only
			// packages that pass every other check are recorded.
			if (Boolean.TRUE.equals(item.isSelectable()) && !Boolean.TRUE.equals(item.isWhitelisted())
					&& !ProcessFilter.isWhitelisted(packageName) && killed.add(packageName)) {
				activityManager.killBackgroundProcesses(packageName);
			}
		}

		memoryInfo = new ActivityManager.MemoryInfo();
		activityManager.getMemoryInfo(memoryInfo);
		// The plain difference in available memory; it is negative when available memory fell
		// during the run.
		freedMemory = memoryInfo.availMem - memoryBefore;
		return Integer.valueOf(killed.size());
	}

	@Override
	protected void onPostExecute(Integer count) {
		// With no callback set, the result is dropped.
		if (callback != null) {
			callback.onOptimizeFinished(context, count.intValue(), freedMemory);
		}
	}
}
