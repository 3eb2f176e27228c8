/*
 * Measures and clears application caches through package manager methods found by reflection, and
 * records each cleanup size in a local database. A size query hands the system a
 * CacheSizeObserver, which writes the shared cacheSize field and then opens a latch.
 * getPackageCacheSize blocks on that latch, and scan and getTotalCacheSize call it once per
 * installed application. The results of the last scan stay in cacheItems, scannedCacheSize and
 * scanProgress, which the getters read.
 */
package com.calmerel.toolbox.managesystem.cleaner;

import android.content.ContentValues;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.IPackageDataObserver;
import android.content.pm.IPackageStatsObserver;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.os.StatFs;
import android.text.format.Formatter;

import com.calmerel.toolbox.database.DatabaseHelper;
import com.calmerel.toolbox.managesystem.model.CacheItem;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.CountDownLatch;

public final class CacheManager
{
  /**
   * Shared by every saveCleanRecord call, which opens both again each time; the method is static
   * synchronized, so two calls never use them at once.
   */
  private static SQLiteDatabase database;
  private static DatabaseHelper dbHelper;
  private PackageManager packageManager;
  /**
   * Package-private so that CacheSizeObserver can store the answer to the latest query;
   * getPackageCacheSize reads it after the latch opens.
   */
  long cacheSize = 0L;
  private long totalCacheSize = 0L;
  private Context context;
  /**
   * State of the last scan: cleared when a scan starts and filled as it runs, so a read during a
   * scan sees partial results.
   */
  private final List<CacheItem> cacheItems = new ArrayList<CacheItem>();
  private long scannedCacheSize = 0L;
  private int scanProgress = 0;

  /** For callers that pass a Context to each call. */
  public CacheManager()
  {
  }

  /** For callers of scan and clearAppCache, which use this context. */
  public CacheManager(Context context)
  {
    this.context = context;
  }

  /**
   * Inserts one row into table_cleandata holding the cleaned size and the current time in
   * milliseconds. A null context does nothing, and a size of zero or less opens and closes the
   * database without writing.
   */
  public static synchronized void saveCleanRecord(Context context, long cleanSize)
  {
    if (context != null)
    {
      dbHelper = new DatabaseHelper(context, "spOptimizationBoxManager.db");
      database = dbHelper.getWritableDatabase();
      try
      {
        if (cleanSize > 0L)
        {
          ContentValues values = new ContentValues();
          values.put("cleansize", Long.valueOf(cleanSize));
          values.put("cleandate", Long.valueOf(System.currentTimeMillis()));
          database.insert("table_cleandata", null, values);
          values.clear();
        }
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
      finally
      {
        // Closed in finally so that the handles are released even when the insert throws.
        dbHelper.close();
        database.close();
      }
    }
  }

  /**
   * Each installed application is queried in turn, each call blocking until its callback arrives,
   * and its size is added to the field; a failed query adds 0.
   */
  public final long getTotalCacheSize(Context context) {

    List<ApplicationInfo> installedApps = context.getPackageManager().getInstalledApplications(0);

    for (int i = 0; i < installedApps.size(); i++) {

         totalCacheSize += getPackageCacheSize(context, installedApps.get(i).packageName);

    }
    return totalCacheSize;

}

    /**
     * Asks the system for one package's cache size through the getPackageSizeInfo method, found by
     * reflection. A null context or any failure returns 0.
     */
    public final long getPackageCacheSize(Context context, String packageName) {

        if (context == null) {
            return 0L;
        }
        else {

            packageManager = context.getPackageManager();

            // Counted down once by the observer, in both its success and failure branches, so
            // await returns either way.
            CountDownLatch latch = new CountDownLatch(1);


            try {
                // getMethod finds only a public method with exactly these parameter types; if
                // there is none, the exception path returns 0.
                Class[] parameterTypes = new Class[2];
                parameterTypes[0] = String.class;
                parameterTypes[1] = IPackageStatsObserver.class;

                // 反射获取getPackageSizeInfo方法
                packageManager.getClass().getMethod("getPackageSizeInfo", parameterTypes)
                        .invoke(packageManager, packageName, new CacheSizeObserver(this, latch));

                // wait until the observer has stored the cache size
                latch.await();
                // The observer writes cacheSize before countDown, and the latch makes that write
                // visible here once await returns.
                return cacheSize;

            } catch (Exception ex) {
                return 0L;
            }
        }
    }

    public final void clearCache(Context context) {

        if (context != null) {
            packageManager = context.getPackageManager();
            try {
                Class[] parameterTypes = new Class[2];
                parameterTypes[0] = Long.TYPE;
                parameterTypes[1] = IPackageDataObserver.class;
                Method freeStorageAndNotifyMethod = packageManager.getClass().getMethod("freeStorageAndNotify", parameterTypes);

                long cleanStorageSize = 0L;
                File dataPath = Environment.getDataDirectory();
                StatFs statFs = null;
                long freeStorageSize = 0L;
                // Without a data directory the size stays 0, so the request becomes -1.
                if (dataPath != null) {
                    statFs = new StatFs(dataPath.getPath());

                    // Kept in long variables so the product is computed in 64 bits; for example,
                    // 1,000,000 blocks of 4,096 bytes give 4,096,000,000, and 4,095,999,999 is
                    // requested.
                    long blockNum = statFs.getBlockCount();
                    long blockSize = statFs.getBlockSize();

                    freeStorageSize = blockNum * blockSize;
                }

                // request the total size of the data partition minus one byte
                cleanStorageSize = freeStorageSize - 1L;

                Object args[] = new Object[2];
                args[0] = cleanStorageSize;
                args[1] = new ClearDataObserver(this);


                freeStorageAndNotifyMethod.invoke(packageManager, args);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Measures the cache of every installed application, one package at a time, and keeps those
     * with cache for getCacheItems and the two texts. The progress reaches 100 at the end.
     */
    public final void scan() {
        cacheItems.clear();
        scannedCacheSize = 0L;
        scanProgress = 0;
        PackageManager pm = context.getPackageManager();
        List<ApplicationInfo> apps = pm.getInstalledApplications(0);
        for (int i = 0; i < apps.size(); i++) {
            long size = getPackageCacheSize(context, apps.get(i).packageName);
            // Packages with no cache, or whose query failed, are left out of the list.
            if (size > 0) {
                CacheItem item = new CacheItem();
                item.setName(apps.get(i).loadLabel(pm).toString());
                item.setSize(size);
                item.setPackageName(apps.get(i).packageName);
                cacheItems.add(item);
                scannedCacheSize += size;
            }
            // Integer division rounds down: with 7 apps, the third one (i = 2) gives 300 / 7 = 42;
            // with no apps the loop is skipped and the line below sets 100.
            scanProgress = (i + 1) * 100 / apps.size();
        }
        scanProgress = 100;
    }

    public final Collection<CacheItem> getCacheItems() {
        // Returns the live list rather than a copy, so a later scan changes what the caller holds.
        return cacheItems;
    }

    public final CharSequence getCacheSizeText() {
        return Formatter.formatFileSize(context, scannedCacheSize);
    }

    public final CharSequence getCacheCountText() {
        return String.valueOf(cacheItems.size());
    }

    /** True while the last scan found apps with cache. */
    public final boolean isDirty() {
        return !cacheItems.isEmpty();
    }

    public final int getCurrentScanProgress() {
        return scanProgress;
    }

    /**
     * Deletes one package's cache files through the deleteApplicationCacheFiles method, found by
     * reflection. The observer ignores the result.
     */
    public final void clearAppCache(String packageName) {
        packageManager = context.getPackageManager();
        try {
            packageManager.getClass().getMethod("deleteApplicationCacheFiles", String.class, IPackageDataObserver.class)
                    .invoke(packageManager, packageName, new ClearDataObserver(this));
        } catch (Exception ex) {
            // Failures to find or invoke the method are printed and not rethrown.
            ex.printStackTrace();
        }
    }
}
