/*
 * Binds the settings page's check boxes and spinners to three preference files: the
 * OptimizeSettings file, "autosave" and "pref_inapp". Each control is given its stored value first
 * and its listener after that, so building the page writes nothing through the check boxes. Later
 * changes are committed at once, and the monitor, auto optimize and auto battery saving boxes also
 * start or stop their services. The spinners store values from int arrays that run parallel to
 * their text entries.
 */
package com.calmerel.toolbox.settings;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.Spinner;

import com.calmerel.toolbox.AnalyticsFragment;
import com.calmerel.toolbox.R;
import com.calmerel.toolbox.config.OptimizeSettings;
import com.calmerel.toolbox.managesystem.view.CustomAutoSavePreference;
import com.calmerel.toolbox.service.AutoECOService;
import com.calmerel.toolbox.service.AutoOptimizeService;
import com.calmerel.toolbox.service.DeviceScanService;

/**
 * Settings page: the device monitor, auto optimize, auto battery saving and the new-app notice.
 * Switching the monitor, auto optimize or auto battery saving on starts its service, off stops it.
 */
public final class SettingsFragment extends AnalyticsFragment implements
		CompoundButton.OnCheckedChangeListener, AdapterView.OnItemSelectedListener {

	/**
	 * The OptimizeSettings file, which holds the monitor, auto optimize, notify, threshold and
	 * interval values.
	 */
	private SharedPreferences optimizePrefs;

	/**
	 * The file BatteryReceiver reads.
	 */
	private SharedPreferences autoSavePrefs;

	/**
	 * The file PackageAddReceiver reads.
	 */
	private SharedPreferences inAppPrefs;

	/**
	 * Runs parallel to settings_threshold_entries: choosing spinner row i stores
	 * thresholdValues[i].
	 */
	private int[] thresholdValues;

	/**
	 * Runs parallel to settings_interval_entries in the same way as thresholdValues.
	 */
	private int[] intervalValues;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.settings_page, container, false);
		Context context = getActivity();
		optimizePrefs = OptimizeSettings.getPreferences(context);
		autoSavePrefs = context.getSharedPreferences("autosave", Context.MODE_PRIVATE);
		inAppPrefs = context.getSharedPreferences("pref_inapp", Context.MODE_PRIVATE);

		bindCheckBox(root, R.id.settings_monitor, OptimizeSettings.isMonitorEnabled(context));
		bindCheckBox(root, R.id.settings_auto_optimize, OptimizeSettings.isAutoOptimizeEnabled(context));
		bindCheckBox(root, R.id.settings_optimize_notify, OptimizeSettings.isNotifyEnabled(context));
		// The autosave and new-app keys are off by default when nothing has been stored yet.
		bindCheckBox(root, R.id.settings_autosave, autoSavePrefs.getBoolean("isautosave", false));
		bindCheckBox(root, R.id.settings_autosave_notify,
				autoSavePrefs.getBoolean("isshowautosavenotification", false));
		bindCheckBox(root, R.id.settings_newapp_notice,
				inAppPrefs.getBoolean("IN_APP_PREF_KEY_NOTICE_NEWAPP_TYPE", false));

		// These arrays must be loaded before the spinners are bound, because onItemSelected
		// indexes into them.
		thresholdValues = getResources().getIntArray(R.array.settings_threshold_values);
		intervalValues = getResources().getIntArray(R.array.settings_interval_values);
		bindSpinner(root, R.id.settings_threshold, R.array.settings_threshold_entries, thresholdValues,
				optimizePrefs.getInt(OptimizeSettings.KEY_MEMORY_THRESHOLD,
						OptimizeSettings.DEFAULT_MEMORY_THRESHOLD));
		// With no stored interval the default is 0, which selects a row only if intervalValues
		// contains 0.
		bindSpinner(root, R.id.settings_interval, R.array.settings_interval_entries, intervalValues,
				optimizePrefs.getInt(OptimizeSettings.KEY_OPTIMIZE_INTERVAL, 0));

		// The battery level row is CustomAutoSavePreference, which keeps "autosavepercent" itself.
		CustomAutoSavePreference autoSavePercent = new CustomAutoSavePreference(context);
		autoSavePercent.setLayoutResource(R.layout.settings_autosave_row);
		autoSavePercent.setTitle(R.string.settings_autosave_percent);
		ViewGroup holder = (ViewGroup) root.findViewById(R.id.settings_autosave_percent);
		holder.addView(autoSavePercent.getView(null, holder));
		return root;
	}

	private void bindCheckBox(View root, int id, boolean checked) {
		CheckBox checkBox = (CheckBox) root.findViewById(id);
		// The box is checked before the listener is attached. Setting its initial state therefore
		// neither writes the preference nor starts or stops a service.
		checkBox.setChecked(checked);
		checkBox.setOnCheckedChangeListener(this);
	}

	private void bindSpinner(View root, int id, int entries, int[] values, int value) {
		Spinner spinner = (Spinner) root.findViewById(id);
		ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(getActivity(), entries,
				android.R.layout.simple_spinner_item);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner.setAdapter(adapter);
		// Selects the row whose value equals the stored one. With no match the spinner stays on
		// row 0, and with duplicate values the last match wins.
		for (int i = 0; i < values.length; i++) {
			if (values[i] == value) {
				spinner.setSelection(i);
			}
		}
		// A Spinner also reports its current selection after layout, so the value of the row shown
		// is written back once when the page opens.
		spinner.setOnItemSelectedListener(this);
	}

	@Override
	public void onCheckedChanged(CompoundButton button, boolean checked) {
		switch (button.getId()) {
		case R.id.settings_monitor:
			// commit writes synchronously, so the new value is saved before the service is started
			// or stopped.
			optimizePrefs.edit().putBoolean(OptimizeSettings.KEY_MONITOR, checked).commit();
			setServiceRunning(DeviceScanService.class, checked);
			break;
		case R.id.settings_auto_optimize:
			optimizePrefs.edit().putBoolean(OptimizeSettings.KEY_AUTO_OPTIMIZE, checked).commit();
			setServiceRunning(AutoOptimizeService.class, checked);
			break;
		case R.id.settings_optimize_notify:
			optimizePrefs.edit().putBoolean(OptimizeSettings.KEY_NOTIFY, checked).commit();
			break;
		case R.id.settings_autosave:
			autoSavePrefs.edit().putBoolean("isautosave", checked).commit();
			setServiceRunning(AutoECOService.class, checked);
			break;
		case R.id.settings_autosave_notify:
			autoSavePrefs.edit().putBoolean("isshowautosavenotification", checked).commit();
			break;
		case R.id.settings_newapp_notice:
			inAppPrefs.edit().putBoolean("IN_APP_PREF_KEY_NOTICE_NEWAPP_TYPE", checked).commit();
			break;
		}
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		// The position indexes the value array, so each entries array and its values array must be
		// the same length.
		if (parent.getId() == R.id.settings_threshold) {
			optimizePrefs.edit().putInt(OptimizeSettings.KEY_MEMORY_THRESHOLD, thresholdValues[position])
					.commit();
		} else if (parent.getId() == R.id.settings_interval) {
			optimizePrefs.edit().putInt(OptimizeSettings.KEY_OPTIMIZE_INTERVAL, intervalValues[position])
					.commit();
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}

	private void setServiceRunning(Class<?> service, boolean running) {
		// Uses the application context, so starting or stopping the service does not depend on
		// this activity.
		Context context = getActivity().getApplicationContext();
		Intent intent = new Intent(context, service);
		if (running) {
			context.startService(intent);
		} else {
			context.stopService(intent);
		}
	}
}
