/*
 * Decides which processes and packages the cleaner may show or end, using fixed name sets and
 * prefixes. isFiltered hides system processes from the process list. isWhitelisted keeps packages
 * out of the optimize run. isKillable adds runtime checks: the widget process names that
 * ReceiverRegistry collects, and the device admin and app widget permissions found through the
 * PackageManager.
 */
package com.calmerel.toolbox.managesystem.cleaner;

import android.content.Context;
import android.content.pm.PackageManager;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * Fixed name lists that keep core system processes and this app out of the kill and list paths.
 */
public final class ProcessFilter {

	/**
	 * Processes the system needs to keep running: ending them resets the phone, the home screen or
	 * the keyboard.
	 */
	private static final Set<String> excludedProcesses = new HashSet<String>(Arrays.asList(
			"system", "android", "com.android.phone", "com.android.systemui",
			"com.android.launcher", "com.android.launcher2", "com.android.launcher3",
			"com.google.android.apps.nexuslauncher", "com.android.inputmethod.latin",
			"com.google.android.inputmethod.latin", "android.process.acore",
			"android.process.media", "com.android.providers.telephony", "com.android.bluetooth",
			"com.android.nfc", "com.google.process.gapps", "com.google.android.gms.persistent",
			"com.calmerel.toolbox"));

	/**
	 * Packages the optimize run never ends: this app and the ad activity package.
	 */
	private static final Set<String> whitelistedPackages = new HashSet<String>(Arrays.asList(
			"com.calmerel.toolbox", "com.adcall.activity"));

	/**
	 * Name prefixes of processes that belong to the system.
	 */
	private static final String[] systemPrefixes = { "android.", "com.android.",
			"com.google.android.", "com.google.process.", "system" };

	/**
	 * True for a process that must not be ended (isKillable).
	 */
	public static boolean isExcluded(String processName) {
		// Matches the whole name only; prefixes are checked in isFiltered.
		return processName != null && excludedProcesses.contains(processName);
	}

	/**
	 * True for a system process, hidden from the list while system processes are not shown: the
	 * excluded ones, names without a dot and names under a system prefix.
	 */
	public static boolean isFiltered(String processName) {
		// A name with no dot at all counts as a system process.
		if (processName == null || isExcluded(processName) || processName.indexOf('.') < 0) {
			return true;
		}
		// Example: "com.android.chrome" is filtered by the "com.android." prefix, and
		// "system_server" by "system".
		for (int i = 0; i < systemPrefixes.length; i++) {
			if (processName.startsWith(systemPrefixes[i])) {
				return true;
			}
		}
		return false;
	}

	/**
	 * True for a package the optimize run leaves running: the whitelist and the excluded processes.
	 */
	public static boolean isWhitelisted(String packageName) {
		// The excluded set is checked here as well, so the optimize run also skips every process
		// that isExcluded names.
		return packageName != null
				&& (whitelistedPackages.contains(packageName) || excludedProcesses.contains(packageName));
	}

  /**
   * Replaced by the application context's PackageManager on every isKillable call.
   */
  private static PackageManager mPm;

  /**
   * Returns false for packages holding BIND_DEVICE_ADMIN or BIND_APPWIDGET, excluded by
   * ProcessFilter, or listed in widgetProcessNames. Any exception, such as an unknown package
   * name that is in neither list, leaves the result true.
   */
  public static boolean isKillable(String processName, Context context){

      boolean result = true;
      // Takes the application context, so the stored PackageManager does not hold on to an
      // activity.
      mPm = context.getApplicationContext().getPackageManager();

      try{

          // The checks short-circuit, so once one throws, the later ones are skipped. The name
          // lists come first: a process name that is no package makes the lookups throw.
          if (ProcessFilter.isExcluded(processName) || ReceiverRegistry.widgetProcessNames.contains(processName)
                  || mPm.checkPermission("android.permission.BIND_DEVICE_ADMIN", mPm.getApplicationInfo(processName, PackageManager.GET_DISABLED_COMPONENTS).packageName) == PackageManager.PERMISSION_GRANTED
                  || mPm.checkPermission("android.permission.BIND_APPWIDGET", mPm.getApplicationInfo(processName, PackageManager.GET_DISABLED_COMPONENTS).packageName) == PackageManager.PERMISSION_GRANTED ){

              result = false;
          }
      }
      catch (Exception e)
      {
          System.out.println("i have trouble when judgekill");
          e.printStackTrace();
      }
      // Stays true when no check matched or when a lookup threw.
      return result;
  }
}
