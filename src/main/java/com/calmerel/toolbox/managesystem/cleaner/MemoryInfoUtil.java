/*
 * Reads memory and CPU figures for the system and for single processes from the Linux /proc files,
 * and turns them into shares. Every read opens the file, parses the one line it needs and closes
 * it, and it returns 0 or -1 instead of throwing when the file is gone or malformed. The static
 * readers need no state. CPU usage is the one stateful part: addProcess and getCpuUsage keep a
 * per-instance sample for each pid, so each reading measures from the previous sample of that same
 * instance.
 */
package com.calmerel.toolbox.managesystem.cleaner;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Memory and CPU figures read from /proc. Memory is given in KB, shares in hundredths of a percent,
 * so 1234 stands for 12.34%.
 */
public final class MemoryInfoUtil {

	/**
	 * CPU samples of the processes added to this instance: pid to {process jiffies, total jiffies}.
	 */
	private Map<Integer, long[]> samples = new HashMap<Integer, long[]>();

	/**
	 * MemTotal of /proc/meminfo in KB, or 0 when it cannot be read.
	 */
	public static long getTotalMemory() {
		return readKbField("/proc/meminfo", "MemTotal:");
	}

	/**
	 * Resident memory (VmRSS) of the process in KB, or 0 when the process is gone.
	 */
	public static long getMemory(int pid) {
		return readKbField("/proc/" + pid + "/status", "VmRSS:");
	}

	/**
	 * The process's resident memory as a share of the total memory, in hundredths of a percent.
	 */
	public long getMemoryPercent(int pid) {
		long total = getTotalMemory();
		if (total <= 0) {
			return 0;
		}
		// Integer division gives hundredths of a percent: 2,000,000 KB resident of 4,000,000 KB
		// total gives 2,000,000 * 10000 / 4,000,000 = 5000, that is 50.00%.
		return getMemory(pid) * 10000L / total;
	}

	/**
	 * Records a CPU sample of the process, so a later getCpuUsage measures from this point.
	 */
	public void addProcess(int pid) {
		long process = readProcessJiffies(pid);
		long total = readTotalJiffies();
		// A failed read stores nothing, so any earlier sample for the pid stays in place.
		if (process >= 0 && total > 0) {
			samples.put(pid, new long[] { process, total });
		}
	}

	/**
	 * The process's share of all CPU time in hundredths of a percent: since its sample in
	 * addProcess, or since boot when it has none. The new reading becomes its sample.
	 */
	public int getCpuUsage(int pid) {
		long process = readProcessJiffies(pid);
		long total = readTotalJiffies();
		if (process < 0 || total <= 0) {
			return 0;
		}
		long[] last = samples.get(pid);
		// The new reading is stored before the result is worked out. The next call therefore
		// measures from here, even when this call returns 0.
		samples.put(pid, new long[] { process, total });
		if (last != null) {
			// Two readings within the same tick leave the total unchanged. This returns 0 then
			// instead of dividing by zero.
			if (total - last[1] <= 0) {
				return 0;
			}
			// Example: the process goes from 100 to 150 jiffies while the total goes from 10000 to
			// 12000, so 50 * 10000 / 2000 = 250, that is 2.50%.
			return (int) ((process - last[0]) * 10000L / (total - last[1]));
		}
		// With no earlier sample, the share covers all time since boot.
		return (int) (process * 10000L / total);
	}

	/**
	 * utime + stime of /proc/<pid>/stat, or -1 when it cannot be read.
	 */
	private static long readProcessJiffies(int pid) {
		String line = readFirstLine("/proc/" + pid + "/stat");
		if (line == null || line.lastIndexOf(')') < 0) {
			return -1;
		}
		// The command name may hold spaces, so the fields are counted after its closing bracket:
		// state is the first of them, utime the 12th and stime the 13th.
		String[] fields = line.substring(line.lastIndexOf(')') + 2).split(" ");
		try {
			// RuntimeException catches both a line with too few fields and a field that is not a
			// number.
			return Long.parseLong(fields[11]) + Long.parseLong(fields[12]);
		} catch (RuntimeException e) {
			return -1;
		}
	}

	/**
	 * The sum of the first "cpu" line of /proc/stat, or 0 when it cannot be read.
	 */
	static long readTotalJiffies() {
		// When the cpu line cannot be read, the array is empty and the sum is 0.
		return sum(readCpuLine());
	}

	/**
	 * The sum of the numbers of a "cpu" line.
	 */
	public static long sum(long[] cpu) {
		long total = 0;
		for (int i = 0; i < cpu.length; i++) {
			total += cpu[i];
		}
		return total;
	}

	/**
	 * The numbers of the "cpu" line of /proc/stat (user, nice, system, idle, iowait, ...); empty when
	 * it cannot be read.
	 */
	public static long[] readCpuLine() {
		String line = readFirstLine("/proc/stat");
		if (line == null || !line.startsWith("cpu ")) {
			return new long[0];
		}
		// Removes the leading "cpu " and splits on runs of whitespace, because the numbers can be
		// separated by more than one space.
		String[] fields = line.substring(4).trim().split("\\s+");
		long[] values = new long[fields.length];
		try {
			for (int i = 0; i < fields.length; i++) {
				values[i] = Long.parseLong(fields[i]);
			}
		} catch (NumberFormatException e) {
			return new long[0];
		}
		return values;
	}

	private static String readFirstLine(String path) {
		BufferedReader reader = null;
		try {
			reader = new BufferedReader(new FileReader(path), 1024);
			return reader.readLine();
		} catch (IOException e) {
			return null;
		} finally {
			// Runs on the normal return and on the IOException path alike, so the file is always
			// closed.
			close(reader);
		}
	}

	/**
	 * Reads a line such as "MemTotal:        3951888 kB" and returns the number.
	 */
	private static long readKbField(String path, String name) {
		BufferedReader reader = null;
		try {
			reader = new BufferedReader(new FileReader(path), 1024);
			String line;
			while ((line = reader.readLine()) != null) {
				if (line.startsWith(name)) {
					// For "MemTotal:        3951888 kB" the text after the name is trimmed and
					// split into ["3951888", "kB"], so fields[0] holds the number.
					String[] fields = line.substring(name.length()).trim().split("\\s+");
					return Long.parseLong(fields[0]);
				}
			}
		} catch (IOException e) {
		} catch (NumberFormatException e) {
		} finally {
			close(reader);
		}
		// Reached when the field is absent, the file cannot be read or the value is not a number.
		return 0;
	}

	private static void close(BufferedReader reader) {
		if (reader != null) {
			try {
				reader.close();
			} catch (IOException e) {
			}
		}
	}
}
