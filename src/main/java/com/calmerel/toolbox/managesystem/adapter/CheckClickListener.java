/*
 * Handles a click on one row's checkbox in CheckableAppAdapter. It sets or clears the matching
 * ListItem's selectable flag and adds or removes that row's package in both selected-package sets.
 * It relies on the adapter's items and the scanner's processes lists having matching entries at
 * the same position.
 */
package com.calmerel.toolbox.managesystem.adapter;

import android.view.View;
import android.widget.CheckBox;

import com.calmerel.toolbox.managesystem.model.ListItem;
import com.calmerel.toolbox.managesystem.model.ProcessInfo;

final class CheckClickListener implements View.OnClickListener {
	private final CheckBox checkBox;
	private final String packageName;
	final CheckableAppAdapter owner;
	private final int position;

	CheckClickListener(CheckableAppAdapter owner, CheckBox checkBox, String packageName, int position) {
		this.owner = owner;
		this.checkBox = checkBox;
		this.packageName = packageName;
		this.position = position;
	}

	private void reservedSlotH1() {

	}

	public final void onClick(View v) {
		// Selection needs both a checked box and a package the scanner does not protect; any other
		// case takes the removal path.
		if (checkBox.isChecked() && !owner.scanner.isProtected(packageName)) {
            ((ListItem)CheckableAppAdapter.items.get(position)).setSelectable(true);
            // The name comes from scanner.processes at this position, not from the packageName
            // field.
            CheckableAppAdapter.selectedPackages.add(((ProcessInfo)owner.scanner.processes.get(position)).getPackageName());
            // When both sets are the same object, as the adapter's constructor and
            // notifyDataSetChanged arrange, this second add changes nothing.
            owner.scanner.selectedPackages.add(((ProcessInfo)owner.scanner.processes.get(position)).getPackageName());
        } else {
            // Removing a package that was never added leaves the set unchanged.
            CheckableAppAdapter.selectedPackages.remove(((ProcessInfo)owner.scanner.processes.get(position)).getPackageName());
            owner.scanner.selectedPackages.remove(((ProcessInfo)owner.scanner.processes.get(position)).getPackageName());
            ((ListItem)CheckableAppAdapter.items.get(position)).setSelectable(false);
        }
	}
}
