/*
 * Reacts to a checkbox toggle on the process manager screen by setting one of the fragment's
 * static list flags and asking the activity's static process adapter to redraw.
 */
package com.calmerel.toolbox.managesystem;

import android.widget.CompoundButton;

final class ProcessManagerCheckedListener implements CompoundButton.OnCheckedChangeListener {

    final ProcessManagerActivity activity;

    ProcessManagerCheckedListener(final ProcessManagerActivity _activity) {
        super();
        activity = _activity;
    }

    @Override
    public final void onCheckedChanged(final CompoundButton buttonView,
                                       final boolean isChecked) {
        // Checking sets listReady and unchecking sets listDirty. Either way the shared
        // adapter then redraws the list.
        if (isChecked) {

            ProcessManagerFragment.listReady = true;
            ProcessManagerActivity.processAdapter.notifyDataSetChanged();
        } else {
            ProcessManagerFragment.listDirty = true;
            ProcessManagerActivity.processAdapter.notifyDataSetChanged();
        }
    }
}
