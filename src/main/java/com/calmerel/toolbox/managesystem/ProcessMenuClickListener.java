package com.calmerel.toolbox.managesystem;

import android.view.View;

/**
 * Forwards every click to ProcessManagerActivity.refreshList with the held activity.
 */
final class ProcessMenuClickListener implements View.OnClickListener {

  final ProcessManagerActivity activity;
  
  ProcessMenuClickListener(ProcessManagerActivity activity) {
		this.activity = activity;  	
	}


	@Override
	public final void onClick(View v) {
		ProcessManagerActivity.refreshList(activity);
	}
}
