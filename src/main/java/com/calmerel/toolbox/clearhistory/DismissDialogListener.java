/*
 * Dialog click handler that takes no action; the AlertDialog closes by itself.
 */
package com.calmerel.toolbox.clearhistory;

import android.content.DialogInterface;

final class DismissDialogListener implements DialogInterface.OnClickListener {
	@Override
	public void onClick(final DialogInterface dialog, final int which) {
	}
}
