/*
 * Polls memory and CPU figures every three seconds while the DeviceScanService is running and its
 * monitor setting is on. It writes the figures into the service's fields and posts message 2012 to
 * its updateHandler so the notification can refresh.
 */
package com.calmerel.toolbox.service;

import android.app.ActivityManager;

import com.calmerel.toolbox.managesystem.cleaner.MemoryInfoUtil;
import com.calmerel.toolbox.config.OptimizeSettings;
import com.calmerel.toolbox.util.UsageRatioProvider;

import java.util.List;

final class MemoryScanThread extends Thread {

	final DeviceScanService owner;

	MemoryScanThread(DeviceScanService owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		List<ActivityManager.RunningAppProcessInfo> list;
		while (owner.running && OptimizeSettings.isMonitorEnabled(owner.getApplicationContext())) {
			try {
				owner.processMemory = new MemoryInfoUtil();
				owner.totalMemory = MemoryInfoUtil.getTotalMemory();
				ActivityManager.MemoryInfo memoryinfo = new ActivityManager.MemoryInfo();
				owner.activityManager.getMemoryInfo(memoryinfo);
				owner.availableMemory = memoryinfo.availMem;
				// bytes to kilobytes
				owner.availableMemory = (owner.availableMemory) >> 10;

				list = owner.activityManager
						.getRunningAppProcesses();
				for (int i = 0; i < list.size(); i++) {
					owner.processMemory.addProcess(list.get(i).pid);
				}

				// A usage ratio of 0.37 becomes 37 percent; the cast drops any fraction.
				owner.cpuPercent = (int) (UsageRatioProvider.getUsageRatio() * 100F);
				// The setting is checked again so that a monitor turned off during this pass sends
				// no update.
				if (OptimizeSettings.isMonitorEnabled(owner
						.getApplicationContext())) {
					owner.updateHandler.sendEmptyMessage(2012);
				}
				sleep(3000L);
			} catch (InterruptedException interruptedexception) {
				interruptedexception.printStackTrace();
			}
		}

	}
}
