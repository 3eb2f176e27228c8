package com.calmerel.toolbox.clearhistory;

import android.app.DownloadManager;
import android.content.Context;
import android.database.Cursor;
import android.provider.CallLog;
import android.webkit.CookieManager;
import android.webkit.WebStorage;
import android.webkit.WebViewDatabase;

/**
 * The clearing steps for rows 1 to 8 of the clear-history list. Each step clears one kind of
 * history through the Android API that holds it; the row labels name the kinds in the same order.
 */
public final class ClearHistoryHelper {
	private final Context context;

	public ClearHistoryHelper(final Context context) {
		this.context = context;
	}

	/**
	 * Deletes the call log entries of one call type.
	 */
	private void clearCalls(final int type) {
		context.getContentResolver().delete(CallLog.Calls.CONTENT_URI, CallLog.Calls.TYPE + " = ?",
				new String[] { String.valueOf(type) });
	}

	/** Incoming calls. */
	public void clearStep1() {
		clearCalls(CallLog.Calls.INCOMING_TYPE);
	}

	/** Outgoing calls. */
	public void clearStep2() {
		clearCalls(CallLog.Calls.OUTGOING_TYPE);
	}

	/** Missed calls. */
	public void clearStep3() {
		clearCalls(CallLog.Calls.MISSED_TYPE);
	}

	/** Rejected calls. */
	public void clearStep4() {
		clearCalls(CallLog.Calls.REJECTED_TYPE);
	}

	/** Web cookies. */
	public void clearStep5() {
		final CookieManager cookieManager = CookieManager.getInstance();
		cookieManager.removeAllCookies(null);
		cookieManager.flush();
	}

	/** Web storage (local storage, databases and application caches of web pages). */
	public void clearStep6() {
		WebStorage.getInstance().deleteAllData();
	}

	/** Saved web logins and form data. */
	public void clearStep7() {
		final WebViewDatabase database = WebViewDatabase.getInstance(context);
		database.clearHttpAuthUsernamePassword();
		database.clearFormData();
	}

	/** Download history: the entries of the download list. */
	public void clearStep8() {
		final DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
		final Cursor cursor = downloadManager.query(new DownloadManager.Query());
		if (cursor == null) {
			return;
		}
		final long[] ids = new long[cursor.getCount()];
		final int idColumn = cursor.getColumnIndex(DownloadManager.COLUMN_ID);
		for (int i = 0; cursor.moveToNext(); i++) {
			ids[i] = cursor.getLong(idColumn);
		}
		cursor.close();
		if (ids.length > 0) {
			downloadManager.remove(ids);
		}
	}
}
