/*
 * Lists the packages of running app processes as ProcessInfo entries and orders them by each
 * process's importance value. getAppEntries is the entry point: it reads the show-system-process
 * setting from SettingsStore and passes collectApps a flag that decides whether ProcessFilter may
 * drop a process. collectApps puts new lists in both fields on every call, so a list returned
 * earlier is not changed by a later scan.
 */
package com.calmerel.toolbox.managesystem.cleaner;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;

import com.nordetix.moreapp.util.RCAppUtils;
import com.calmerel.toolbox.managesystem.model.ProcessInfo;

import java.util.ArrayList;
import java.util.List;

public final class RunningAppScanner {
    /**
     * Holds the result of the latest scan, and getAppEntries returns this list itself.
     */
    private List appEntries;
	
	private List runningProcesses;
	private Context context;
	private SettingsStore importChecker;

	public RunningAppScanner(Context context) {
		this.context = context;
	}

	/**
	 * Any flag other than "unshowimport" turns the ProcessFilter check off, and the flag must be
	 * non-null because equals is called on it.
	 */
	private void collectApps(String importantFlag) {
		this.runningProcesses = new ArrayList();
		this.appEntries = new ArrayList();
		ActivityManager activityManager = (ActivityManager) this.context
				.getSystemService("activity");
		PackageManager packageManager = this.context.getApplicationContext()
				.getPackageManager();
		this.runningProcesses = activityManager.getRunningAppProcesses();
		System.out.println("runlist size is:" + this.runningProcesses.size());
		int i;
		for (i = 0; i < this.runningProcesses.size(); i++) {
			// A process whose name is in the getAllCompanyApplicationPackages set gets no entry at
			// all.
			if (RCAppUtils.getAllCompanyApplicationPackages().contains(
					((ActivityManager.RunningAppProcessInfo) this.runningProcesses
							.get(i)).processName))
				continue;

			for (int j = 0;
			 j < ((ActivityManager.RunningAppProcessInfo) this.runningProcesses
					.get(i)).pkgList.length; j++) {
				ProcessInfo processEntry = new ProcessInfo();
				try {
					// The filter is checked on the first package, and break then leaves the
					// package loop, so a filtered process adds nothing.
					if (importantFlag.equals("unshowimport")) {
						String processName = ((ActivityManager.RunningAppProcessInfo) this.runningProcesses
								.get(i)).processName;
						if (ProcessFilter.isFiltered(processName)) {
							break;
						}
					}
					// A single-package process always gets an entry for that package, and continue
					// then ends the loop because j can only be 0. A failed lookup here reaches the
					// outer NameNotFoundException handler.
					if (((ActivityManager.RunningAppProcessInfo) this.runningProcesses
							.get(i)).pkgList.length == 1) {
						processEntry
								.setName((""
										+ packageManager
												.getApplicationLabel(packageManager
														.getApplicationInfo(
																((ActivityManager.RunningAppProcessInfo) this.runningProcesses
																		.get(i)).pkgList[0],
																PackageManager.GET_META_DATA))));
						processEntry
								.setPid((((ActivityManager.RunningAppProcessInfo) this.runningProcesses
										.get(i)).pid));
						processEntry
								.setPackageName(((ActivityManager.RunningAppProcessInfo) this.runningProcesses
										.get(i)).pkgList[0]);
						processEntry
								.setPriority(((ActivityManager.RunningAppProcessInfo) this.runningProcesses
										.get(i)).importance);
						this.appEntries.add(processEntry);
						continue;
					}
					// With several packages, only those whose name starts with the process name
					// are listed, e.g. process "com.a" keeps "com.a.x" but skips "com.b".
					if (!(((ActivityManager.RunningAppProcessInfo) this.runningProcesses
							.get(i)).pkgList[j].startsWith(((ActivityManager.RunningAppProcessInfo) this.runningProcesses
							.get(i)).processName)))
						continue;

					// Failures here are swallowed, and a package whose lookup fails is left out.
					try {
						processEntry
								.setName((""
										+ packageManager
												.getApplicationLabel(packageManager
														.getApplicationInfo(
																((ActivityManager.RunningAppProcessInfo) this.runningProcesses
																		.get(i)).pkgList[j],
																PackageManager.GET_META_DATA))));
						processEntry
								.setPid((((ActivityManager.RunningAppProcessInfo) this.runningProcesses
										.get(i)).pid));
						processEntry
								.setPackageName(((ActivityManager.RunningAppProcessInfo) this.runningProcesses
										.get(i)).pkgList[j]);
						processEntry
								.setPriority(((ActivityManager.RunningAppProcessInfo) this.runningProcesses
										.get(i)).importance);
						this.appEntries.add(processEntry);
					} catch (Exception ignored) {
					}

				} catch (PackageManager.NameNotFoundException e) {
					e.printStackTrace();
				}
			}

		}
		// Sort entries by priority, highest first
		for (i = 0; i < this.appEntries.size(); i++) {
			ProcessInfo first = new ProcessInfo();
			ProcessInfo second = new ProcessInfo();
			for (int k = 0; k < this.appEntries.size() - i - 1; k++) {
				if (((ProcessInfo) this.appEntries.get(k)).getPriority() >= ((ProcessInfo) this.appEntries
						.get(k + 1)).getPriority())
					continue;
					first = (ProcessInfo) this.appEntries
						.get(k);
				second = (ProcessInfo) this.appEntries
						.get(k + 1);
				this.appEntries.set(k, second);
				this.appEntries.set(k + 1, first);
			}
		}
	}

	/**
	 * A new SettingsStore is built on each call, so the setting is read fresh before every scan.
	 * When system processes are hidden, the filtered scan runs.
	 */
	public final List getAppEntries() {
		this.importChecker = new SettingsStore(this.context);
		boolean isShowSystemProcess = this.importChecker.isShowSystemProcess();
		if (!isShowSystemProcess)
			collectApps("unshowimport");
       else
		collectApps("system");
		return this.appEntries;
	}

}
