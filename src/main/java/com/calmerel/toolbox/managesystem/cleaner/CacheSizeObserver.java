package com.calmerel.toolbox.managesystem.cleaner;

import android.content.pm.IPackageStatsObserver;
import android.content.pm.PackageStats;

import java.util.concurrent.CountDownLatch;

final class CacheSizeObserver extends IPackageStatsObserver.Stub {
    final CacheManager manager;
    private final CountDownLatch latch;

    CacheSizeObserver(CacheManager paramCacheManager, CountDownLatch paramCountDownLatch)
    {
        this.manager = paramCacheManager;
        this.latch = paramCountDownLatch;
    }

    /**
     * Runs when the stats call finishes, and a failed query stores 0. countDown must come after
     * the write so that the thread in latch.await sees the stored size.
     */
    @Override
    public final void onGetStatsCompleted(PackageStats paramPackageStats, boolean paramBoolean)
    {
        if (paramBoolean)
            this.manager.cacheSize = paramPackageStats.cacheSize;
        else {
            this.manager.cacheSize = 0L;
        }
        this.latch.countDown();
    }
}
