/*
 * Turns the what codes sent by the timer task into screen updates. Code 1 shows the package being
 * stopped, code 2 shows cache cleaning with freed memory and a progress bar, and code 3 shows the
 * final totals, cancels the timer and reveals the stop button. Codes 2 and 3 take a fresh availMem
 * reading and compare it with memoryBefore from the scanner. Any exception while updating views is
 * printed and dropped, so one failed update does not stop later ones.
 */
package com.calmerel.toolbox.managesystem;

import android.app.ActivityManager;
import android.os.Handler;
import android.os.Message;
import android.text.format.Formatter;
import android.view.View;

/**
 * Shows the optimization progress reported by the timer task.
 */
final class OptimizeProgressUpdateHandler extends Handler {

    final OptimizeProgressActivity activity;

    OptimizeProgressUpdateHandler(final OptimizeProgressActivity _activity) {
        super();
        activity = _activity;
    }

    @Override
    public final void handleMessage(final Message msg) {
        super.handleMessage(msg);
        try {
            double freedMB;
            // Codes other than 1, 2 and 3 reach default and change nothing.
            switch (msg.what) {
                case 1:
                    // currentPackage is the name the timer task set just before sending this code.
                    activity.titleText.setText(activity.getResources().getString(
                            R.string.scanning)
                            + ": " + activity.currentPackage);
                    break;

                case 2:
                    // A new MemoryInfo is filled on each message and stored in the shared static
                    // field, replacing the scanner's instance.
                    OptimizeProgressActivity.memoryInfo = new ActivityManager.MemoryInfo();
                    // Memory
                    activity.activityManager.getMemoryInfo(OptimizeProgressActivity.memoryInfo);
                    activity.memoryAfter = OptimizeProgressActivity.memoryInfo.availMem;
                    // Bytes are turned into megabytes, with a negative result clamped to zero. For
                    // example, 524288000 before and 545259520 after give 20.0, while a drop in
                    // free memory shows 0.
                    freedMB = (activity.memoryAfter - activity.memoryBefore)
                            / 1048576D > 0 ? (activity.memoryAfter - activity.memoryBefore)
                            / 1048576D : 0D;

                    // memory_freed takes two arguments: the count of packages ended and the
                    // formatted megabyte text.
                    final String finishedTitle = String.format(
                            activity.getResources().getString(
                                    R.string.memory_freed),
                            activity.closedCount + "",
                            activity.megabyteFormat.format(freedMB) + "MB");
                    activity.titleText.setText(finishedTitle);
                    activity.progressBar.setVisibility(View.VISIBLE);
                    activity.detailText.setVisibility(View.VISIBLE);
                    // currentLabel is the app label the timer task removed on this tick.
                    activity.detailText.setText(activity.getResources().getString(
                            R.string.cleaning)
                            + activity.currentLabel);
                    // This uses integer division. With labelsLeft at 3 the bar is set to 25, and
                    // the value rises as fewer labels remain.
                    activity.progressBar.setProgress(100
                            / (activity.labelsLeft + 1));
                    break;

                case 3:
                    OptimizeProgressActivity.memoryInfo = new ActivityManager.MemoryInfo();
                    // Memory
                    activity.activityManager.getMemoryInfo(OptimizeProgressActivity.memoryInfo);
                    activity.memoryAfter = OptimizeProgressActivity.memoryInfo.availMem;
                    // This is the same clamped megabyte figure as in case 2, read again so the
                    // final title reflects memory after the caches were cleared.
                    freedMB = (activity.memoryAfter - activity.memoryBefore)
                            / 1048576D > 0 ? (activity.memoryAfter - activity.memoryBefore)
                            / 1048576D : 0D;

                    final String optimizationFinishedTitle = String.format(
                            activity.getResources().getString(
                                    R.string.memory_freed),
                            activity.closedCount + "",
                            activity.megabyteFormat.format(freedMB) + "MB");
                    activity.titleText.setText(optimizationFinishedTitle);
                    // freedMemory is the cache total summed by the scanner; a value of zero or
                    // less picks the nothing_was_freed text instead of a formatted size.
                    final String finalFreedCacheSize = activity.freedMemory > 0 ? String
                            .format(
                                    activity.getResources().getString(
                                            R.string.memory_cache_freed),
                                    Formatter.formatFileSize(activity,
                                            activity.freedMemory))
                            : activity.getResources().getString(
                            R.string.nothing_was_freed);

                    activity.detailText.setVisibility(View.VISIBLE);
                    activity.detailText.setText(finalFreedCacheSize);
                    // The bar is hidden and the stop button shown only for this final code.
                    activity.progressBar.setVisibility(View.GONE);
                    // Cancelling ends the ticks, because the timer task sends code 3 on every tick
                    // once both the package set and the label set are empty.
                    activity.timer.cancel();
                    activity.stopButton.setVisibility(View.VISIBLE);
                    break;

                default:
                    break;
            }

        } catch (final Exception e) {
            e.printStackTrace();
        }
    }


}
