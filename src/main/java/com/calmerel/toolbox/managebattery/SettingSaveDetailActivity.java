/*
 * Joins the "details" lines into one text view and starts IdleFinishThread, which closes the
 * screen after a quiet period. onUserInteraction moves lastActionTime forward on every touch or
 * key press, so the idle period starts over.
 */
package com.calmerel.toolbox.managebattery;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.calmerel.toolbox.R;

/**
 * Lists what the battery saver has just changed (extra "details", one line each) and closes itself
 * once the user has left it alone for 5 seconds (IdleFinishThread).
 */
public final class SettingSaveDetailActivity extends Activity {

	/** Time of the last user action; IdleFinishThread measures the idle time from here. */
	long lastActionTime;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.battery_save_detail);
		StringBuilder text = new StringBuilder();
		// The intent must carry "details"; BatterySaveFragment always puts it in.
		for (String line : getIntent().getStringArrayExtra("details")) {
			if (text.length() > 0) {
				text.append('\n');
			}
			text.append(line);
		}
		((TextView) findViewById(R.id.battery_detail_text)).setText(text);
		lastActionTime = System.currentTimeMillis();
		new IdleFinishThread(this).start();
	}

	@Override
	public void onUserInteraction() {
		super.onUserInteraction();
		lastActionTime = System.currentTimeMillis();
	}
}
