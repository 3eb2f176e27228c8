package com.calmerel.toolbox.managesystem;

import android.content.DialogInterface;

/**
 * The tapped row index picks the action on ProcessManagerActivity.selectedPackage: 0 opens
 * details, 1 calls addProtected, 2 kills. Any other index does nothing.
 */
final class ProcessDialogClickListener implements DialogInterface.OnClickListener {

  final ProcessManagerActivity activity;
  
  ProcessDialogClickListener(ProcessManagerActivity activity) {
		this.activity = activity;  	
	}


	@Override
	public final void onClick(DialogInterface dialog, int which) {

		switch (which) {

		case 0:
			ProcessManagerActivity.openAppDetails(activity, ProcessManagerActivity.selectedPackage);
			break;

		case 1:
			ProcessManagerActivity.addProtected(activity, ProcessManagerActivity.selectedPackage);
			break;

		case 2:
			ProcessManagerActivity.killProcess(activity, ProcessManagerActivity.selectedPackage);
			break;

		}
	}
}
