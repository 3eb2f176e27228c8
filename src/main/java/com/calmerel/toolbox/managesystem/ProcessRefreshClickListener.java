/*
 * Handles the refresh button by calling ProcessManagerFragment.refreshProcessList, which redraws
 * the existing adapter and rereads free memory.
 */
package com.calmerel.toolbox.managesystem;

import android.view.View;

final class ProcessRefreshClickListener implements View.OnClickListener {

	final ProcessManagerFragment fragment;
	
	ProcessRefreshClickListener(ProcessManagerFragment fragment) {
	  this.fragment = fragment;  	
	}

	@Override
	public final void onClick(View v) {

		ProcessManagerFragment.refreshProcessList(fragment);
	}
}
