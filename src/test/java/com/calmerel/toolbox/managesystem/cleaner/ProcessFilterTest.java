/*
 * Plain JUnit tests of ProcessFilter's three name checks and of MemoryInfoUtil's figures, read for
 * the test JVM's own process. The filter checks pin which names fall into each set, and the memory
 * checks pin only ranges and the zero fallback for a pid that has no process.
 */
package com.calmerel.toolbox.managesystem.cleaner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The name lists that keep system processes and this app alive, and the /proc figures. */
public class ProcessFilterTest {
    @Test
    public void coreProcessesAreNeverKillable() {
        assertTrue(ProcessFilter.isExcluded("system"));
        assertTrue(ProcessFilter.isExcluded("com.android.phone"));
        assertTrue(ProcessFilter.isExcluded("com.calmerel.toolbox"));
        assertFalse(ProcessFilter.isExcluded("com.android.browser"));
        // A null name is accepted and reported as not excluded rather than throwing.
        assertFalse(ProcessFilter.isExcluded(null));
    }

    @Test
    public void systemProcessesAreFilteredAndUserAppsListed() {
        // The filtered set is wider than the excluded one: the browser package, which may be
        // killed, is still filtered out.
        assertTrue(ProcessFilter.isFiltered("com.android.browser"));
        assertTrue(ProcessFilter.isFiltered("com.google.android.gms"));
        assertTrue(ProcessFilter.isFiltered("zygote"));
        assertTrue(ProcessFilter.isFiltered("android.process.media"));
        assertFalse(ProcessFilter.isFiltered("com.example.game"));
    }

    @Test
    public void optimizeLeavesWhitelistAndCoreProcessesRunning() {
        assertTrue(ProcessFilter.isWhitelisted("com.calmerel.toolbox"));
        assertTrue(ProcessFilter.isWhitelisted("com.adcall.activity"));
        // The whitelist covers this app's own package as well as the system UI.
        assertTrue(ProcessFilter.isWhitelisted("com.android.systemui"));
        assertFalse(ProcessFilter.isWhitelisted("com.example.game"));
    }

    @Test
    public void memoryFiguresComeFromProcAndAMissingProcessCountsZero() {
        long total = MemoryInfoUtil.getTotalMemory();
        assertTrue(total > 0);
        // Uses the running JVM's pid so there is a real process to read; the cast assumes the pid
        // fits in an int.
        int pid = (int) ProcessHandle.current().pid();
        long own = MemoryInfoUtil.getMemory(pid);
        assertTrue(own > 0 && own < total);
        long percent = new MemoryInfoUtil().getMemoryPercent(pid);
        // Only the open range 0 to 10000 is checked, so the scale of the percentage is not pinned
        // here.
        assertTrue(percent > 0 && percent < 10000);
        MemoryInfoUtil cpu = new MemoryInfoUtil();
        // The pid is added before its usage is asked for; the -1 case below is never added and
        // must still give 0.
        cpu.addProcess(pid);
        int usage = cpu.getCpuUsage(pid);
        assertTrue(usage >= 0 && usage <= 10000);
        // Pid -1 has no process entry, and each figure falls back to 0 instead of throwing.
        assertEquals(0, MemoryInfoUtil.getMemory(-1));
        assertEquals(0, new MemoryInfoUtil().getMemoryPercent(-1));
        assertEquals(0, new MemoryInfoUtil().getCpuUsage(-1));
    }
}
