/*
 * Receives the stats answer for CacheManager.getPackageCacheSize, copies the cache size into the
 * manager's shared field and releases the latch that call waits on.
 */
package com.calmerel.toolbox.managesystem.cleaner;

import android.content.pm.IPackageStatsObserver;
import android.content.pm.PackageStats;

import java.util.concurrent.CountDownLatch;

final class CacheSizeObserver extends IPackageStatsObserver.Stub {
    final CacheManager manager;
    private final CountDownLatch latch;

    CacheSizeObserver(CacheManager manager, CountDownLatch latch)
    {
        this.manager = manager;
        this.latch = latch;
    }

    @Override
    public final void onGetStatsCompleted(PackageStats stats, boolean succeeded)
    {
        // A failed query stores 0, so the waiting caller never sees the previous package's size.
        if (succeeded)
            this.manager.cacheSize = stats.cacheSize;
        else {
            this.manager.cacheSize = 0L;
        }
        // Runs after the write in both branches, so the woken caller reads the value just set.
        this.latch.countDown();
    }
}
