/*
 * Toggles a process row on tap. The row's name becomes ProcessManagerFragment.selectedPackage. An
 * unchecked, unprotected row is checked and marked selectable, and its package is added to both
 * selection sets. Any other row is unchecked and marked unselectable, and its package is removed
 * from both sets.
 */
package com.calmerel.toolbox.managesystem;

import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;

import com.calmerel.toolbox.R;
import com.calmerel.toolbox.managesystem.adapter.CheckableAppAdapter;
import com.calmerel.toolbox.managesystem.model.ListItem;
import com.calmerel.toolbox.managesystem.model.ProcessInfo;

final class ProcessItemClickListener implements AdapterView.OnItemClickListener {
	
	final ProcessManagerFragment fragment;
	
	ProcessItemClickListener(ProcessManagerFragment fragment) {
	  this.fragment = fragment;  	
	}


	@Override
	public final void onItemClick(AdapterView parent, View v, int position, long id) {
		
		// The checkbox is found in the tapped row view and flipped here directly, so what the row
		// shows and the two selection sets change in the same call.
		CheckBox checkBox = (CheckBox) v.findViewById(R.id.checkBox);
		ProcessManagerFragment.selectedPackage = ((ListItem) CheckableAppAdapter.items
				.get(position)).getName();
		
		// protected packages can't be selected
		if (!checkBox.isChecked() && !ProcessManagerFragment.isProtected(fragment, ProcessManagerFragment.selectedPackage)) {
			checkBox.setChecked(true);
			((ListItem) CheckableAppAdapter.items
					.get(position)).setSelectable(true);
			// Selection is kept in both CheckableAppAdapter.selectedPackages (read by terminate) and
			// scanner.selectedPackages. Both must change together, and items must match scanner.processes
			// by position.
			CheckableAppAdapter.selectedPackages.add(((ProcessInfo) fragment.processAdapter.scanner.processes
					.get(position)).getPackageName());
			
			fragment.processAdapter.scanner.selectedPackages.add(((ProcessInfo) fragment.processAdapter.scanner.processes
					.get(position)).getPackageName());
		} else {
			checkBox.setChecked(false);
			CheckableAppAdapter.selectedPackages.remove(((ProcessInfo) fragment.processAdapter.scanner.processes
					.get(position)).getPackageName());
			fragment.processAdapter.scanner.selectedPackages.remove(((ProcessInfo) fragment.processAdapter.scanner.processes
					.get(position)).getPackageName());
			((ListItem) CheckableAppAdapter.items
					.get(position)).setSelectable(false);
		}
	}
}
