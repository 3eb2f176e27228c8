package com.calmerel.toolbox.managesystem;

import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;

import com.calmerel.toolbox.managesystem.adapter.CheckableAppAdapter;
import com.calmerel.toolbox.managesystem.model.ListItem;
import com.calmerel.toolbox.managesystem.model.ProcessInfo;

final class ProcessManagerItemClickListener implements AdapterView.OnItemClickListener {

    final ProcessManagerActivity activity;

    ProcessManagerItemClickListener(final ProcessManagerActivity _activity) {
        super();
        activity = _activity;
    }

    @Override
    public final void onItemClick(final AdapterView<?> parent, final View v, final int
            position, final long id) {
        // Each row layout must contain a CheckBox with id checkBox.
        final CheckBox checkBox = (CheckBox) v.findViewById(R.id.checkBox);
        ProcessManagerActivity.selectedPackage = ((ListItem) CheckableAppAdapter.items.get(position)).getName();
        // A checked row, or any protected app, is always cleared, so a protected app can never be
        // selected by clicking.
        if (checkBox.isChecked() || ProcessManagerActivity.isProtected(activity, ProcessManagerActivity.selectedPackage)) {
            checkBox.setChecked(false);
            // Both selection sets use the package name from scanner.processes at the same position,
            // which must line up with CheckableAppAdapter.items.
            CheckableAppAdapter.selectedPackages.remove(((ProcessInfo) ProcessManagerActivity.processAdapter.scanner.processes.get
                    (position)).getPackageName());
            ProcessManagerActivity.processAdapter.scanner.selectedPackages.remove(((ProcessInfo) ProcessManagerActivity.processAdapter.scanner.processes.get
                    (position)).getPackageName());
            ((ListItem) CheckableAppAdapter.items.get(position)).setSelectable(false);
        } else {
            // Selecting mirrors clearing: the row is checked, marked selectable, and its package
            // name added to both sets.
            checkBox.setChecked(true);
            ((ListItem) CheckableAppAdapter.items.get(position)).setSelectable(true);
            CheckableAppAdapter.selectedPackages.add(((ProcessInfo) ProcessManagerActivity.processAdapter.scanner.processes.get
                    (position)).getPackageName());
            ProcessManagerActivity.processAdapter.scanner.selectedPackages.add(((ProcessInfo) ProcessManagerActivity.processAdapter.scanner.processes.get
                    (position)).getPackageName());
        }


    }
}
