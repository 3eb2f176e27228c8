/*
 * Handles a choice in the dialog shown for an unprotected app. Each choice acts on
 * ProcessManagerFragment.selectedPackage: 0 opens its system details, 1 adds it to the protected
 * table, and 2 kills its background processes. Other indexes do nothing.
 */
package com.calmerel.toolbox.managesystem;

import android.content.DialogInterface;

final class ProcessItemDialogAltListener implements
		DialogInterface.OnClickListener {
	
	final ProcessManagerFragment fragment;

	ProcessItemDialogAltListener(ProcessManagerFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		switch (which) {

		case 0:
			ProcessManagerFragment.openAppDetails(fragment, ProcessManagerFragment.selectedPackage);
			break;

		case 1:
			ProcessManagerFragment.protectApp(fragment, ProcessManagerFragment.selectedPackage);
			break;

		case 2:
			ProcessManagerFragment.killSingleProcess(fragment, ProcessManagerFragment.selectedPackage);
			break;
		}
	}
}
