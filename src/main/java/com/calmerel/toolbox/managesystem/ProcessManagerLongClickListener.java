package com.calmerel.toolbox.managesystem;

import android.view.View;
import android.widget.AdapterView;

import com.calmerel.toolbox.managesystem.adapter.CheckableAppAdapter;

final class ProcessManagerLongClickListener implements AdapterView.OnItemLongClickListener {
    final ProcessManagerActivity activity;

    ProcessManagerLongClickListener(final ProcessManagerActivity _activity) {
        super();
        activity = _activity;
    }

    @Override
    public final boolean onItemLongClick(final AdapterView<?> arg0, final View v, final int arg2,
                                         final long arg3) {
        // The position indexes the static items list, so it must match the rows the adapter shows.
        ProcessManagerActivity.selectedPackage = CheckableAppAdapter.items.get(arg2).getName();
        // Launcher apps get the open-with choice, and every other app goes to uninstall.
        if (activity.isLauncherApp(ProcessManagerActivity.selectedPackage)) {
                activity.openWith();
        } else {
                activity.uninstall();
        }
        // Returning true consumes the long press, so no item click follows.
        return true;
    }
}
