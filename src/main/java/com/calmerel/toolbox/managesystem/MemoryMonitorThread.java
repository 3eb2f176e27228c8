package com.calmerel.toolbox.managesystem;

import android.app.ActivityManager;

import com.calmerel.toolbox.managesystem.cleaner.MemoryInfoUtil;

/**
 * Samples memory and storage, stores the values on the fragment, and posts message 100, repeating
 * every 3 s.
 */
final class MemoryMonitorThread extends Thread {
    final MemoryOptimizeFragment fragment;

    MemoryMonitorThread(MemoryOptimizeFragment fragmentForMemoryOptimize) {
        fragment = fragmentForMemoryOptimize;
    }

    @Override
    public final void run() {
        super.run();
        // The flag is checked once per cycle, so a stop takes effect after the current sleep; a
        // thread replaced by a later resume ends there too.
        while (fragment.running && fragment.monitor == this) {
            ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
            fragment.activityManager.getMemoryInfo(memoryInfo);
            fragment.totalMemory = MemoryInfoUtil.getTotalMemory();
            fragment.availableMemory = memoryInfo.availMem;
            //  convert data to KB
            fragment.availableMemory = fragment.availableMemory >> 10;
            // getExternalStorageSizes is read twice: index 0 gives the total and index 1 the
            // available amount, the same storage as the card's ring.
            fragment.totalStorage = fragment.storageReader.getExternalStorageSizes()[0];
            fragment.availableStorage = fragment.storageReader.getExternalStorageSizes()[1];
            // Shifting right by 10 divides by 1024. For example, 2,147,483,648 >> 10 = 2,097,152.
            fragment.totalStorage = fragment.totalStorage >> 10;
            fragment.availableStorage = fragment.availableStorage >> 10;
            fragment.updateHandler.sendEmptyMessage(100);
            try {
                sleep(3000L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
}
