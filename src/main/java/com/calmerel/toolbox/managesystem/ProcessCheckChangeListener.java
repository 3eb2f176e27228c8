/*
 * Handles the select-all checkbox by setting a static flag on ProcessManagerFragment (listReady
 * when checked, listDirty when cleared) and then asking the process adapter to redraw.
 */
package com.calmerel.toolbox.managesystem;

import android.widget.CompoundButton;

final class ProcessCheckChangeListener implements CompoundButton.OnCheckedChangeListener {

	final ProcessManagerFragment fragment;
	
	ProcessCheckChangeListener(ProcessManagerFragment fragment) {
	  this.fragment = fragment;  	
	}


	@Override
	public final void onCheckedChanged(CompoundButton buttonView, boolean checked) {

		if (checked) {
			ProcessManagerFragment.listReady = true;
			fragment.processAdapter.notifyDataSetChanged();
		} else {
			ProcessManagerFragment.listDirty = true;
			fragment.processAdapter.notifyDataSetChanged();
		}

	}
}
