/*
 * Dialog click handler that takes no action; an AlertDialog closes itself after a button's
 * listener returns.
 */
package com.calmerel.toolbox.clearhistory;

import android.content.DialogInterface;

final class CancelDialogListener implements DialogInterface.OnClickListener {
	final ClearHistoryFragment fragment;

	CancelDialogListener(final ClearHistoryFragment clearHistoryFragment) {
		fragment = clearHistoryFragment;
	}

	@Override
	public void onClick(final DialogInterface dialog, final int which) {
	}
}
