/*
 * Computes the CPU busy share from /proc/stat counters, keeping the previous total and idle in
 * static fields that the synchronized getUsageRatio reads and replaces.
 */
package com.calmerel.toolbox.util;

import com.calmerel.toolbox.managesystem.cleaner.MemoryInfoUtil;

/**
 * Overall CPU use from /proc/stat. Each call measures from the previous call's reading; the first
 * call measures since boot.
 */
public final class UsageRatioProvider {
	private static long lastTotal = 0;
	private static long lastIdle = 0;

	/**
	 * The busy share of CPU time from 0 to 1, or 0 when /proc/stat cannot be read.
	 */
	public static synchronized float getUsageRatio() {
		long[] cpu = MemoryInfoUtil.readCpuLine();
		if (cpu.length < 4) {
			return 0f;
		}
		long total = MemoryInfoUtil.sum(cpu);
		// Idle time is the idle column plus iowait when the kernel reports it.
		long idle = cpu[3] + (cpu.length > 4 ? cpu[4] : 0);
		long totalDelta = total - lastTotal;
		long idleDelta = idle - lastIdle;
		lastTotal = total;
		lastIdle = idle;
		// Both readings are saved before this check, so a zero or negative span returns 0 rather
		// than dividing by it. Example: total going from 1000 to 1200 and idle from 600 to 650
		// gives (200 - 50) / 200 = 0.75.
		if (totalDelta <= 0) {
			return 0f;
		}
		return (float) (totalDelta - idleDelta) / totalDelta;
	}
}
