/*
 * Turns the kilobyte sizes stored in app records into numbers and into display text with a unit.
 */
package com.calmerel.toolbox.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Reads and formats the app sizes kept in the app records (appSize_device, appSize_sdcard), which
 * hold kilobytes.
 */
public final class AppInfoLoader {

	/**
	 * A stored size as text with two decimals and the largest unit that gives at least 1, as in
	 * "12.35MB"; a missing or unreadable value shows as "0.00KB".
	 */
	public static String formatSize(String size) {
		float value = new AppInfoLoader().parseSize(size);
		String unit = "KB";
		// The value is in KB, so dividing twice by 1024 gives GB. Example: 12646 KB fails the GB
		// test, then gives 12646 / 1024 ≈ 12.3496, shown as "12.35MB".
		if (value / 1024.0F / 1024.0F >= 1.0F) {
			value = value / 1024.0F / 1024.0F;
			unit = "GB";
		} else if (value / 1024.0F >= 1.0F) {
			value = value / 1024.0F;
			unit = "MB";
		}
		// The float is rounded half up to two decimal places.
		return new BigDecimal(value).setScale(2, RoundingMode.HALF_UP) + unit;
	}

	/**
	 * The stored size as a number, 0 when it is null or not a number (such as "null").
	 */
	public final int parseSize(String size) {
		try {
			// Integer.parseInt throws NumberFormatException for null too, so null also gives 0.
			return Integer.parseInt(size);
		} catch (NumberFormatException e) {
			return 0;
		}
	}
}
