/*
 * Clears the chosen kinds of history off the main thread while a spinner dialog covers the screen,
 * then reports with a toast. Every input sits in a static field of ClearHistoryFragment: context,
 * listView, clearAll, options and helper. The progress dialog is stored there as well, so the
 * constructor that builds it must run before execute. onPreExecute shows the dialog,
 * doInBackground runs the clearing steps, and onPostExecute dismisses the dialog and shows
 * HISTORY_CLEARED.
 */
package com.calmerel.toolbox.clearhistory;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Looper;
import android.util.SparseBooleanArray;
import android.widget.Toast;

import com.calmerel.toolbox.R;

final class ClearHistoryTask extends AsyncTask<Void, Void, Void> {
	public ClearHistoryTask() {
		ClearHistoryFragment.progressDialog = new ProgressDialog(ClearHistoryFragment.context);
		ClearHistoryFragment.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		ClearHistoryFragment.progressDialog.setMessage(ClearHistoryFragment.context.getString(R.string.PROGRESS_STRING));
		// Because the dialog is not cancelable, back cannot close it while clearing runs.
		ClearHistoryFragment.progressDialog.setCancelable(false);
	}

	@Override
	protected Void doInBackground(final Void... params) {
		try {
			// Gives the worker thread a Looper. Pooled AsyncTask threads are reused, and a second
			// prepare on the same thread throws, which the catch absorbs.
			Looper.prepare();
		} catch (final Exception e) {
			e.printStackTrace();
		}
		final SparseBooleanArray checkedItems = ClearHistoryFragment.listView.getCheckedItemPositions();
		// When clearAll is set, the checked rows are ignored and clearData plus steps 1 to 8 run
		// in list-row order.
		if (ClearHistoryFragment.clearAll == true) {
			// Clear everything possible
			ClearHistoryFragment.clearData(ClearHistoryFragment.context);
			ClearHistoryFragment.helper.clearStep1();
			ClearHistoryFragment.helper.clearStep2();
			ClearHistoryFragment.helper.clearStep3();
			ClearHistoryFragment.helper.clearStep4();
			ClearHistoryFragment.helper.clearStep5();
			ClearHistoryFragment.helper.clearStep6();
			ClearHistoryFragment.helper.clearStep7();
			ClearHistoryFragment.helper.clearStep8();
		} else {
			// Or clear something specific
			for (int i = 0; i < ClearHistoryFragment.options.length - 3; i++) {
				// Row i maps to case i: row 0 runs clearData and rows 1 to 8 run clearStep1 to
				// clearStep8. The loop stops three short of options.length, so with 12 options it
				// covers rows 0 to 8 and the last three rows are never acted on. Unchecked or
				// absent positions read as false.
				if (checkedItems.get(i)) {
					// See what the index of the [i] position of checkedItems
					// is in the listView to see what was clicked

					switch (i) {
					case 0:
						ClearHistoryFragment.clearData(ClearHistoryFragment.context);
						break;
					case 1:
						ClearHistoryFragment.helper.clearStep1();
						break;
					case 2:
						ClearHistoryFragment.helper.clearStep2();
						break;
					case 3:
						ClearHistoryFragment.helper.clearStep3();
						break;
					case 4:
						ClearHistoryFragment.helper.clearStep4();
						break;
					case 5:
						ClearHistoryFragment.helper.clearStep5();
						break;
					case 6:
						ClearHistoryFragment.helper.clearStep6();
						break;
					case 7:
						ClearHistoryFragment.helper.clearStep7();
						break;
					case 8:
						ClearHistoryFragment.helper.clearStep8();
						break;
					}

				}
			}
		}
		return null;
	}

	@Override
	protected void onPostExecute(final Void result) {
		super.onPostExecute(result);
		// Dismisses the dialog only when it exists and is showing.
		if (ClearHistoryFragment.progressDialog != null && ClearHistoryFragment.progressDialog.isShowing()) {
			ClearHistoryFragment.progressDialog.dismiss();
		}
		final Toast toast = Toast.makeText(ClearHistoryFragment.context,
				ClearHistoryFragment.context.getString(R.string.HISTORY_CLEARED), Toast.LENGTH_LONG);
		toast.show();
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		ClearHistoryFragment.progressDialog.show();
	}
}
