/*
 * Negative-button listener for the feedback dialog; it stores nothing and does nothing, so
 * AlertDialog's own dismissal is all that happens.
 */
package com.calmerel.toolbox.managesystem;

import android.content.DialogInterface;

final class DialogCancelListener implements android.content.DialogInterface.OnClickListener
{
	DialogCancelListener(ManageSystemFragment manageSystemFragment)
	{
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
	}
}
