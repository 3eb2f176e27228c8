package com.calmerel.toolbox.managesystem;

import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;

import com.calmerel.toolbox.managesystem.adapter.CheckableAppAdapter;

final class ProcessManagerItemClickListener implements AdapterView.OnItemClickListener {

    final ProcessManagerActivity activity;

    ProcessManagerItemClickListener(final ProcessManagerActivity _activity) {
        super();
        activity = _activity;
    }

    @Override
    public final void onItemClick(final AdapterView<?> l, final View v, final int
            position, final long id) {
        // Each row layout must contain a CheckBox with id check.
        final CheckBox c = (CheckBox) v.findViewById(R.id.check);
        ProcessManagerActivity.selectedPackage = CheckableAppAdapter.items.get(position).getName();
        // A checked row, or any launcher app, is always cleared, so a launcher app can never be
        // selected by clicking.
        if (c.isChecked() || activity.isLauncherApp(ProcessManagerActivity.selectedPackage)) {
            c.setChecked(false);
            // Both selection sets use the package name from scanner.items at the same position,
            // which must line up with CheckableAppAdapter.items.
            CheckableAppAdapter.selectedPaths.remove(ProcessManagerActivity.processAdapter.scanner.items.get
                    (position).getPackageName());
            ProcessManagerActivity.processAdapter.scanner.selectedNames.remove(ProcessManagerActivity.processAdapter.scanner.items.get
                    (position).getPackageName());
            CheckableAppAdapter.items.get(position).setSelectable(false);
        } else {
            // Selecting mirrors clearing: the row is checked, marked selectable, and its package
            // name added to both sets.
            c.setChecked(true);
            CheckableAppAdapter.items.get(position).setSelectable(true);
            CheckableAppAdapter.selectedPaths.add(ProcessManagerActivity.processAdapter.scanner.items.get
                    (position).getPackageName());
            ProcessManagerActivity.processAdapter.scanner.selectedNames.add(ProcessManagerActivity.processAdapter.scanner.items.get
                    (position).getPackageName());
        }


    }
}
