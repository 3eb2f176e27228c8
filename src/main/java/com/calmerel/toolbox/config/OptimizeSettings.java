/*
 * Reads the monitor and auto-optimize settings from one private preferences file and turns the
 * stored numbers into the units the services use. The threshold and interval getters return null
 * whenever auto optimize is off or the stored number is 0 or less. A caller can therefore test one
 * value instead of two settings. Every call reads the file afresh through getPreferences.
 */
package com.calmerel.toolbox.config;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The monitor and auto-optimize settings, kept in the private "optimize_settings" file. The
 * settings page writes them; DeviceScanService, AutoOptimizeService and LaunchHook read them.
 */
public final class OptimizeSettings {

	public static final String PREFS_NAME = "optimize_settings";

	public static final String KEY_MONITOR = "monitor";

	public static final String KEY_AUTO_OPTIMIZE = "auto_optimize";

	/**
	 * Used-memory percent; 0 turns the memory check off.
	 */
	public static final String KEY_MEMORY_THRESHOLD = "memory_threshold";

	/**
	 * Minutes between runs; 0 turns the timed run off.
	 */
	public static final String KEY_OPTIMIZE_INTERVAL = "optimize_interval";

	public static final String KEY_NOTIFY = "optimize_notify";

	/**
	 * Used when no threshold has been stored, so once auto optimize is on a fresh install checks
	 * memory at 80 percent.
	 */
	public static final int DEFAULT_MEMORY_THRESHOLD = 80;

	public static SharedPreferences getPreferences(Context context) {
		return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
	}

	public static boolean isMonitorEnabled(Context context) {
		return getPreferences(context).getBoolean(KEY_MONITOR, false);
	}

	public static boolean isAutoOptimizeEnabled(Context context) {
		return getPreferences(context).getBoolean(KEY_AUTO_OPTIMIZE, false);
	}

	/**
	 * The used-memory fraction (0..1) above which an optimize run starts, or null when auto
	 * optimize or the memory check is off. 80 gives 0.8.
	 */
	public static Float getMemoryThreshold(Context context) {
		int percent = getPreferences(context).getInt(KEY_MEMORY_THRESHOLD, DEFAULT_MEMORY_THRESHOLD);
		if (!isAutoOptimizeEnabled(context) || percent <= 0) {
			return null;
		}
		// Dividing by 100f keeps the fraction; integer division would give 0 for every value under
		// 100.
		return Float.valueOf(percent / 100f);
	}

	/**
	 * The time between optimize runs in milliseconds, or null when auto optimize or the timed run
	 * is off. 30 minutes give 1800000.
	 */
	public static Long getOptimizeInterval(Context context) {
		int minutes = getPreferences(context).getInt(KEY_OPTIMIZE_INTERVAL, 0);
		if (!isAutoOptimizeEnabled(context) || minutes <= 0) {
			return null;
		}
		// The long literal makes the product long, so large minute counts do not overflow int.
		return Long.valueOf(minutes * 60000L);
	}

	public static boolean isNotifyEnabled(Context context) {
		// Defaults to true, so notifications stay on until the setting is turned off.
		return getPreferences(context).getBoolean(KEY_NOTIFY, true);
	}
}
