/*
 * Dialog button handler that opens a mail composer addressed to the EMAIL_TO string resource. The
 * body is empty, and the subject is the app name in brackets followed by Support.
 */
package com.calmerel.toolbox.clearhistory;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.calmerel.toolbox.R;

final class SupportEmailListener implements DialogInterface.OnClickListener {
	final ClearHistoryFragment fragment;

	SupportEmailListener(final ClearHistoryFragment clearHistoryFragment) {
		fragment = clearHistoryFragment;
	}

	@Override
	public void onClick(final DialogInterface dialog, final int which) {
		final Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto",
				fragment.getString(R.string.EMAIL_TO), null));
		emailIntent.putExtra(Intent.EXTRA_TEXT, "");
		emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,
				"[" + fragment.getString(R.string.app_name) + "]" + "Support");
		// If no installed app handles mailto, startActivity throws ActivityNotFoundException.
		fragment.startActivity(emailIntent);
	}
}
