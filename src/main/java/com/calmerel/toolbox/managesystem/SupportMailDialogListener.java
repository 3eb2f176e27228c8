/*
 * Positive-button handler for the ManageSystemFragment feedback dialog. It starts a SENDTO mailto
 * intent addressed to the developer email resource, with an empty body and the subject "[" + app
 * label + "]Support", launched from the fragment.
 */
package com.calmerel.toolbox.managesystem;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

final class SupportMailDialogListener implements DialogInterface.OnClickListener
{
	final ManageSystemFragment fragment;

	SupportMailDialogListener(ManageSystemFragment manageSystemFragment)
	{
		fragment=manageSystemFragment;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		Intent intent = new Intent("android.intent.action.SENDTO", Uri
				.fromParts("mailto", fragment.getString(R.string.app_developer_email), null));
		intent.putExtra("android.intent.extra.TEXT", "");
		intent.putExtra("android.intent.extra.SUBJECT", "[" + fragment.getString(R.string.app_label_name)
				+ "]Support");
		fragment.startActivity(intent);
	}
}
