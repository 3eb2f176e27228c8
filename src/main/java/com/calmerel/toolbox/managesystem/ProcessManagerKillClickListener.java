/*
 * Stops every package in the adapter's static selection set when clicked, then reports in a toast
 * how many were stopped and how much available memory rose. Memory is read through
 * activity.availableMemory before and after the stops. The list is refreshed through the same
 * listReady and listDirty sequence the update handler uses.
 */
package com.calmerel.toolbox.managesystem;

import android.view.View;
import android.widget.Toast;

import com.calmerel.toolbox.managesystem.adapter.CheckableAppAdapter;

import java.util.Iterator;

final class ProcessManagerKillClickListener implements View.OnClickListener {
    final ProcessManagerActivity activity;

    ProcessManagerKillClickListener(final ProcessManagerActivity _activity) {
        super();
        activity = _activity;
    }

    @Override
    public final void onClick(final View v) {
        // With nothing selected, no process is stopped and no toast appears; only the memory text
        // refreshes.
        if (CheckableAppAdapter.selectedPackages.size() != 0) {
            final double megabyte = 1048576D;
            final long before = activity.availableMemory();
            final Iterator<String> i = CheckableAppAdapter.selectedPackages.iterator();
            int counter = 0;
            // Kill and count the selected packages
            while (i.hasNext()) {
                ProcessManagerFragment.killProcess(i.next(), ProcessManagerActivity.activityManager);
                // counter rises once for each package handed to killProcess, whatever that call
                // achieves.
                counter++;
            }

            ProcessManagerActivity.processAdapter.notifyDataSetChanged();

            if (activity.showSystemCheckBox.isChecked()) {
                activity.showSystemCheckBox.setChecked(false);
            }
            ProcessManagerFragment.listReady = true;
            ProcessManagerActivity.processAdapter.notifyDataSetChanged();

            ProcessManagerFragment.listDirty = true;
            ProcessManagerActivity.processAdapter.notifyDataSetChanged();

            final long after = activity.availableMemory();
            // The gain is clamped at zero: a gain of 1048576 bytes gives 1.0, and a loss gives 0.
            final double freedMB = (after - before) / megabyte > 0 ? (after - before) / megabyte : 0D;
            final String resultsString = activity.getResources().getString(
                    R.string.memory_freed);
            Toast.makeText(
                        activity,
                        String.format(resultsString, counter + "", activity.decimalFormat.format(freedMB)
                                + "MB"), Toast.LENGTH_SHORT).show();
        }
        // This runs on every click, whether or not anything was selected.
        activity.updateMemoryText();
    }
}
