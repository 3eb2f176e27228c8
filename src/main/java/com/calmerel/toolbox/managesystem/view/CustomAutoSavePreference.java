/*
 * A settings row with a seek bar that edits an integer percentage stored under "autosavepercent"
 * in the private "autosave" preferences file, shown beside it with a percent sign. Every
 * constructor opens that file, so prefs is set before onBindView reads it, and a missing value
 * reads as 20.
 */
package com.calmerel.toolbox.managesystem.view;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.calmerel.toolbox.R;

public class CustomAutoSavePreference extends Preference implements
		SeekBar.OnSeekBarChangeListener {
	private SeekBar seekBar;
	private TextView percentLabel;
	private SharedPreferences prefs;

	public CustomAutoSavePreference(Context context) {
		super(context);
		prefs = context.getSharedPreferences("autosave", Context.MODE_PRIVATE);
	}

	public CustomAutoSavePreference(Context context, AttributeSet attrs) {
		super(context, attrs);
		prefs = context.getSharedPreferences("autosave", Context.MODE_PRIVATE);
	}

	public CustomAutoSavePreference(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		prefs = context.getSharedPreferences("autosave", Context.MODE_PRIVATE);
	}

	@Override
	protected void onBindView(View view) {
		super.onBindView(view);
		seekBar = (SeekBar) view.findViewById(R.id.seekbar);
		percentLabel = (TextView) view.findViewById(R.id.percentLabel);
		// The label gets no live updates: onProgressChanged is empty, so while the user drags, the
		// label keeps showing the stored value.
		seekBar.setProgress(prefs.getInt("autosavepercent", 20));
		percentLabel.setText(prefs.getInt("autosavepercent", 20) + "%");
		seekBar.setOnSeekBarChangeListener(this);
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		// The value is saved and the label updated only when the finger lifts, and commit writes
		// synchronously before the change listener is told.
		SharedPreferences.Editor editor = prefs.edit();
		editor.putInt("autosavepercent", seekBar.getProgress());
		editor.commit();
		callChangeListener(seekBar.getProgress());
		percentLabel.setText(seekBar.getProgress() + "%");
		notifyChanged();
	}
}
