/*
 * On a long press, stores the row's name as ProcessManagerFragment.selectedPackage and opens the
 * dialog that matches its state: the protected dialog offers unprotect and the other offers
 * protect. Returns true, so the press is consumed.
 */
package com.calmerel.toolbox.managesystem;

import android.view.View;
import android.widget.AdapterView;

import com.calmerel.toolbox.managesystem.adapter.CheckableAppAdapter;
import com.calmerel.toolbox.managesystem.model.ListItem;

final class ProcessLongClickListener implements AdapterView.OnItemLongClickListener {

	final ProcessManagerFragment fragment;

	ProcessLongClickListener(ProcessManagerFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final boolean onItemLongClick(AdapterView listView, View v,
			int position, long id) {
		
		ProcessManagerFragment.selectedPackage = ((ListItem) CheckableAppAdapter.items
				.get(position)).getName();

		if (ProcessManagerFragment.isProtected(fragment, ProcessManagerFragment.selectedPackage)) {
			ProcessManagerFragment.showProtectedAppDialog(fragment);
		} else {
			ProcessManagerFragment.showUnprotectedAppDialog(fragment);
		}
		return true;
	}
}
