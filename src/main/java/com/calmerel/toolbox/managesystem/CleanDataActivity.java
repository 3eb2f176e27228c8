/*
 * Lists recorded cleanups from table_cleandata in reverse query order, each with its size and
 * time, and lets the user delete them all after confirming. onCreate cancels the auto-clean
 * notification when AutoCleanReceiver has cleaned, finds the clear button, fills records through
 * loadRecords and binds them to a LanguageAdapter. clearAllRecords empties both the table and the
 * shared list and then disables the button.
 */
package com.calmerel.toolbox.managesystem;

import android.app.Activity;
import android.app.AlertDialog;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.format.Formatter;
import android.view.View;
import android.view.Window;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.appstats.analytics.AnalyticsAgent;
import com.calmerel.toolbox.R;
import com.calmerel.toolbox.database.DatabaseHelper;
import com.calmerel.toolbox.managesystem.adapter.LanguageAdapter;
import com.calmerel.toolbox.managesystem.model.ComponentInfo;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class CleanDataActivity extends Activity implements View.OnClickListener {
	private ListView listView;
	DatabaseHelper dbHelper;
	SQLiteDatabase db;
	List records;
	private ComponentInfo componentInfo;
	LanguageAdapter adapter;
	TextView clearButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// nm is set before any clean in AutoCleanReceiver, so it is non-null whenever cleaned is
		// true; the notification id is the drawable resource id.
		if (AutoCleanReceiver.cleaned) {
			AutoCleanReceiver.nm.cancel(R.drawable.ic_trash_grey);
		}
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.cleandata);
		// The button and the records list must exist before loadRecords, which toggles the button
		// and adds to the list.
		clearButton = (TextView) findViewById(R.id.cleanall);
		clearButton.setOnClickListener(this);
		listView = (ListView) this.findViewById(R.id.listView);
		records = new ArrayList();
		loadRecords();
		adapter = new LanguageAdapter(this, records);
		listView.setAdapter(adapter);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	public void onClick(View v) {

		// Only the clear button registers this listener, so any click opens the confirmation; both
		// dialog listeners receive this activity.
		new AlertDialog.Builder(CleanDataActivity.this)
				.setIcon(R.drawable.ic_trash_grey)
				.setTitle(R.string.clean_tilte)
				.setMessage(R.string.clean_message)
				.setPositiveButton(R.string.accept,
						new CleanDataConfirmListener(this))
				.setNegativeButton(R.string.cancel,
						new CleanDataCancelListener(this)).show();
	}

	private List loadRecords() {
		try {
			dbHelper = new DatabaseHelper(this, "spOptimizationBoxManager.db");
			db = dbHelper.getWritableDatabase();
			if (db != null) {
				String sql = "select * from "
						+ "table_cleandata";

				Cursor c = db.rawQuery(sql, null);
				if (c.getCount() > 0) {
					clearButton.setEnabled(true);
					// Walking from the last row back to the first shows rows in reverse of the
					// query's order.
					if (c.moveToLast()) {
						do {
							componentInfo = new ComponentInfo();
							String sizename = Formatter
									.formatFileSize(
											this,
											c.getLong(c
													.getColumnIndex("cleansize")));

							// ComponentInfo's className and packageName carry the size text and
							// the time text.
							componentInfo.setClassName(sizename);
							long dates = c
									.getLong(c
											.getColumnIndex("cleandate"));

							Calendar calendar = Calendar.getInstance();
							calendar.setTimeInMillis(dates);
							int minute = calendar.get(Calendar.MINUTE);
							String minuteText;

							if (minute < 10) {
								minuteText = "0" + minute;
							} else {
								minuteText = String.valueOf(minute);
							}
							// Calendar months start at 0, hence the +1; only minutes are
							// zero-padded, giving year/month/day H:mm with a time such as 9:05.
							String dt = calendar.get(Calendar.YEAR) + "/"
									+ (calendar.get(Calendar.MONTH) + 1) + "/"
									+ calendar.get(Calendar.DAY_OF_MONTH) + " "
									+ calendar.get(Calendar.HOUR_OF_DAY) + ":"
									+ minuteText;
							componentInfo.setPackageName(dt);
							records.add(componentInfo);
						} while (c.moveToPrevious());
					}
				} else {
					// With no rows there is nothing to clear, so the button starts disabled.
					clearButton.setEnabled(false);
				}
				c.close();
				dbHelper.close();
				db.close();
			}
		} catch (Exception e) {
			// After a failure, the rows added so far are still shown.
			e.printStackTrace();
		}
		return records;

	}

	void clearAllRecords() {
		dbHelper = new DatabaseHelper(this, "spOptimizationBoxManager.db");
		db = dbHelper.getWritableDatabase();
		// A null where clause deletes every row.
		db.delete("table_cleandata", null, null);
		records.clear();
		try {
			// The adapter holds the same records list, so clearing it and notifying empties the
			// screen.
			adapter.notifyDataSetChanged();
		} catch (Exception e) {
			// a failed list refresh is ignored
		}
		clearButton.setEnabled(false);
		dbHelper.close();
		db.close();
		Toast.makeText(this, R.string.clean_data_cleared, Toast.LENGTH_SHORT).show();
	}

	@Override
	protected void onPause() {
		super.onPause();
		AnalyticsAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		AnalyticsAgent.onResume(this);
	}
}
