/*
 * Prepares an optimization run as a background task. It records available memory as a baseline,
 * then walks every installed application to measure its cache, collecting labels and a running
 * byte total into fields of the shared OptimizeProgressActivity. The labels later drive the
 * per-tick cache cleaning in ScanProgressTimerTask, and the baseline feeds the freed-memory figure
 * in OptimizeProgressUpdateHandler. When it is done it posts one message to the activity's
 * uiHandler.
 */
package com.calmerel.toolbox.managesystem;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Message;

import com.calmerel.toolbox.managesystem.adapter.CheckableAppAdapter;
import com.calmerel.toolbox.managesystem.cleaner.CacheManager;
import com.calmerel.toolbox.managesystem.cleaner.ReceiverRegistry;

import java.util.HashSet;

/**
 * Records the available memory before optimization, collects the labels of
 * installed apps that have cache and sums up their cache sizes.
 */
final class OptimizeProgressScanner implements Runnable {

    final OptimizeProgressActivity activity;

    OptimizeProgressScanner(final OptimizeProgressActivity _activity) {
        super();
        activity = _activity;

    }

    @Override
    public final void run() {
        // The run stops early only when the activity's optimizing flag is set and the fragment's
        // flag is clear. Every other combination lets the scan proceed.
        if (OptimizeProgressActivity.optimizing && !MemoryOptimizeFragment.optimizing) {
            return;
        }
        ReceiverRegistry.collectReceivers(activity);

        activity.appList = new CheckableAppAdapter(activity);
        activity.activityManager = (ActivityManager) activity
                .getSystemService(Context.ACTIVITY_SERVICE);

        OptimizeProgressActivity.memoryInfo = new ActivityManager.MemoryInfo();

        activity.activityManager.getMemoryInfo(OptimizeProgressActivity.memoryInfo);

        // This is the baseline in bytes that the update handler subtracts from a later availMem
        // reading, so it must be read before any process is stopped.
        activity.memoryBefore = OptimizeProgressActivity.memoryInfo.availMem;

        activity.packageManager = activity.getPackageManager();
        activity.cacheManager = new CacheManager();

        activity.installedApps = activity.packageManager.getInstalledApplications(0);
        activity.cacheLabels = new HashSet<String>();
        for (int i = 0; i < activity.installedApps.size(); i++) {
            activity.appInfo = activity.installedApps.get(i);
            final long cacheSize = activity.cacheManager.getPackageCacheSize(activity,
                    activity.appInfo.packageName);

            // Only apps with a positive cache size get a label in cacheLabels. Its size decides how
            // many cleaning ticks run.
            if (cacheSize > 0) {
                activity.cacheLabels.add(activity.appInfo.loadLabel(activity.packageManager)
                        .toString());
            }

            // Every size is added, including zeros, onto whatever value the field already held.
            // For example, sizes 0, 2048 and 4096 add 6144.
            activity.freedMemory += cacheSize;
        }


        // The message carries an empty Bundle and a what of 0, so only its arrival signals that
        // the scan fields are filled.
        final Message msg = new Message();
        msg.setData(new Bundle());
        activity.uiHandler.sendMessage(msg);
    }


}
