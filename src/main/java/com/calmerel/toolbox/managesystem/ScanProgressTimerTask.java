package com.calmerel.toolbox.managesystem;

import android.os.Message;

import com.calmerel.toolbox.managesystem.adapter.CheckableAppAdapter;
import com.calmerel.toolbox.managesystem.cleaner.CacheManager;

import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.TimerTask;

/**
 * Runs on every timer tick: kills one selected package, then cleans the app
 * caches, and finally reports the end of the optimization.
 */
final class ScanProgressTimerTask extends TimerTask {

    final OptimizeProgressActivity activity;

    ScanProgressTimerTask(final OptimizeProgressActivity _activity) {
        super();
        activity = _activity;
    }

    @Override
    public final void run() {
        final Message msg = new Message();
        // This is read before this tick removes anything, so it counts the labels still left to
        // clean.
        activity.labelsLeft = activity.cacheLabels.size();
        // Iterate list
        Iterator<String> i;
        Iterator<String> j;
        // One package is handled per tick. The first selected path is passed to killProcess and
        // removed, so N selections take N ticks.
        if (CheckableAppAdapter.selectedPackages.size() != 0) {
            // If selectedPackages changes concurrently, the exception only skips this tick, and the
            // next tick tries again.
            try {
                i = CheckableAppAdapter.selectedPackages.iterator();
                activity.currentPackage = i.next();
                activity.killProcess(activity.currentPackage, activity.activityManager);
                // Remove packageName entry from list
                i.remove();
                msg.what = 1;
                activity.progressHandler.sendMessage(msg);
            } catch (final ConcurrentModificationException e) {
            }
        } else {
            // All app processes are killed. Start cleaning the caches of apps
            if (CheckableAppAdapter.selectedPackages.size() == 0 && activity.labelsLeft != 0) {
                // One label is removed per tick; the tick that removes the last one saves the clean
                // record and clears the caches, once per run.
                try {
                    // Iterate list
                    j = activity.cacheLabels.iterator();
                    activity.currentLabel = j.next();
                    // Remove label from the list
                    j.remove();
                    if (activity.cacheLabels.isEmpty()) {
                        CacheManager.saveCleanRecord(activity, activity.freedMemory);
                        activity.cacheManager.clearCache(activity);
                    }
                    msg.what = 2;
                    activity.progressHandler.sendMessage(msg);

                } catch (final ConcurrentModificationException e) {
                }
            } else if (CheckableAppAdapter.selectedPackages.size() == 0 && activity.labelsLeft == 0) {
                // This runs only when both the selection and the labels are empty. Code 3 ends the
                // run.
                msg.what = 3;
                activity.progressHandler.sendMessage(msg);
            }
        }
    }


}
