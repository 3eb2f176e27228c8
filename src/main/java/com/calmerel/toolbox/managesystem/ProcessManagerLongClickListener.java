/*
 * Opens a menu for the long-pressed row of the process list. It stores the row's name from
 * CheckableAppAdapter.items in the static selectedPackage, then picks the menu by whether that
 * name is protected.
 */
package com.calmerel.toolbox.managesystem;

import android.view.View;
import android.widget.AdapterView;

import com.calmerel.toolbox.managesystem.adapter.CheckableAppAdapter;
import com.calmerel.toolbox.managesystem.model.ListItem;

final class ProcessManagerLongClickListener implements AdapterView.OnItemLongClickListener {
    final ProcessManagerActivity activity;

    ProcessManagerLongClickListener(final ProcessManagerActivity _activity) {
        super();
        activity = _activity;
    }

    @Override
    public final boolean onItemLongClick(final AdapterView<?> parent, final View v, final int position,
                                         final long id) {
        ProcessManagerActivity.selectedPackage = ((ListItem) CheckableAppAdapter.items.get(position)).getName();
        // Protected apps get the protected-app menu, and every other app the running-app menu.
        if (ProcessManagerActivity.isProtected(activity, ProcessManagerActivity.selectedPackage)) {
                ProcessManagerActivity.showProtectedAppMenu(activity);
        } else {
                ProcessManagerActivity.showRunningAppMenu(activity);
        }
        // Returning true marks the long press as consumed, so Android does not also deliver a
        // normal item click for it.
        return true;
    }
}
