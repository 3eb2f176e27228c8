/*
 * Loop run on AutoOptimizeService's thread that decides once a minute whether to optimize. It
 * triggers when used memory passes the configured threshold or, failing that, when the configured
 * interval has passed since lastOptimizeTime. A null setting turns that test off. A trigger
 * records the time and sends message 20000 to the static OptimizeHandler.
 */
package com.calmerel.toolbox.service;

import android.app.ActivityManager;
import android.os.Message;

import com.calmerel.toolbox.config.OptimizeSettings;
import com.calmerel.toolbox.managesystem.cleaner.MemoryInfoUtil;

final class MemoryWatchTask implements Runnable {
	final AutoOptimizeService service;

	MemoryWatchTask(AutoOptimizeService service) {
		this.service = service;
	}

	@Override
	public final void run() {
		while (service.running) {
			boolean needOptimize = false;

			Float percent = OptimizeSettings.getMemoryThreshold(service.getApplicationContext());
			if (percent != null) {
				ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
				service.activityManager.getMemoryInfo(memoryInfo);

				long totalMem = MemoryInfoUtil.getTotalMemory();
				// Shifted from bytes to kilobytes; the ratio below treats getTotalMemory as the
				// same unit.
				long availMem = memoryInfo.availMem >> 10;

				// Used share as a fraction: a total of 1,000,000 with 250,000 available gives
				// 0.75, which exceeds a threshold of 0.7.
				float usedPercent = 1f - (float) availMem / (float) totalMem;
				if (usedPercent > percent) {
					needOptimize = true;
				}
			}

			if (!needOptimize) {
				Long interval = OptimizeSettings.getOptimizeInterval(service.getApplicationContext());
				if (interval != null) {
					if (System.currentTimeMillis() - service.lastOptimizeTime > interval) {
						needOptimize = true;
					}
				}
			}

			if (needOptimize) {
				// Resetting the time here also restarts the interval after a run triggered by
				// memory.
				service.lastOptimizeTime = System.currentTimeMillis();

				Message message = AutoOptimizeService.handler.obtainMessage();
				message.what = 20000;
				message.obj = service.getApplicationContext();
				AutoOptimizeService.handler.sendMessage(message);
			}

			try {
				// An interruption is logged and the loop continues; only the running flag ends it.
				Thread.sleep(60000);
			} catch (InterruptedException ex) {
				ex.printStackTrace();
			}
		}
	}

	private void reservedOne() {
	}
}
