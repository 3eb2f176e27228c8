/*
 * Starts a new ClearHistoryTask on each click, because an AsyncTask instance can run only once.
 */
package com.calmerel.toolbox.clearhistory;

import android.content.DialogInterface;

final class ClearConfirmListener implements DialogInterface.OnClickListener {
	@Override
	public void onClick(final DialogInterface dialog, final int which) {
		new ClearHistoryTask().execute();
	}
}
