/*
 * Handles the OK button of the unmountable-card dialog. Pressing it just closes the dialog, and
 * owner is kept but never read.
 */
package com.calmerel.toolbox.apps;

import android.content.DialogInterface;

final class UnmountableStorageListener
implements DialogInterface.OnClickListener
{

	final DeviceAppsFragment owner;

	UnmountableStorageListener ( final DeviceAppsFragment owner )
	{
		this.owner = owner;
	}

	/*
	 * Does nothing; the dialog only closes.
	 */
	@Override
	public final void onClick ( final DialogInterface dialog, final int which )
	{}

}
