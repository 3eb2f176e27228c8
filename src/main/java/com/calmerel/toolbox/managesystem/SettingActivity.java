/*
 * Builds the settings screen from R.xml.layout_setting_base and keeps each preference's title,
 * summary and enabled state in step with its value. onCreate reads the current values through
 * SettingsStore and the shared preferences and fills in the summaries. It then registers this
 * activity as change listener for four preferences and as click listener for the clean time.
 * onPreferenceChange updates the display for the new value and returns true so the value is saved.
 * A click on clean_time opens a 24-hour TimePickerDialog whose result goes to
 * CleanTimeSetListener.
 */
package com.calmerel.toolbox.managesystem;

import android.app.TimePickerDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;

import com.calmerel.toolbox.R;
import com.calmerel.toolbox.managesystem.cleaner.SettingsStore;
import com.tracker.analytics.AnalyticsAgent;

import java.util.Calendar;

/**
 * Settings screen. All of its preferences are stored in the "toolbox_prefs" shared preferences
 * file.
 */
public class SettingActivity extends PreferenceActivity implements Preference.OnPreferenceChangeListener, Preference.OnPreferenceClickListener{
	private CheckBoxPreference showSystemPref;
	private ListPreference choiceModelPref;
	private CheckBoxPreference autoCleanPref;
	private ListPreference cleanFrequencyPref;
	Preference cleanTimePref;
	private SettingsStore settingsStore;
	/**
	 * Package-private, like cleanTimePref and calendar, so other classes in this package can reach
	 * it through the activity.
	 */
	SharedPreferences.Editor prefEditor;
	private SharedPreferences prefs;
	Calendar calendar;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// This has to happen before addPreferencesFromResource, so the loaded preferences read and
		// write toolbox_prefs instead of the default file.
		this.getPreferenceManager().setSharedPreferencesName("toolbox_prefs");
		prefEditor = getSharedPreferences("toolbox_prefs", Context.MODE_PRIVATE).edit();
		prefs = getSharedPreferences("toolbox_prefs", Context.MODE_PRIVATE);
		this.addPreferencesFromResource(R.xml.layout_setting_base);

		showSystemPref=(CheckBoxPreference)this.findPreference("show_system_process");
		choiceModelPref=(ListPreference)this.findPreference("choice_model");
		autoCleanPref=(CheckBoxPreference)this.findPreference("auto_clean");
		cleanFrequencyPref=(ListPreference)this.findPreference("clean_frequency");
		cleanTimePref=this.findPreference("clean_time");

		settingsStore=new SettingsStore(this);
		//进程设置
		if(settingsStore.isShowSystemProcess()){
			showSystemPref.setChecked(true);
			showSystemPref.setTitle(R.string.SETTING_SYSTEM_PROCESS_TITLE_ON);
			showSystemPref.setSummary(R.string.SETTING_SYSTEM_PROCESS_SUMMARY_ON);
		}else{
			showSystemPref.setChecked(false);
			showSystemPref.setTitle(R.string.SETTING_SYSTEM_PROCESS_TITLE_OFF);
			showSystemPref.setSummary(R.string.SETTING_SYSTEM_PROCESS_SUMMARY_OFF);
		}
		// A choice model other than "normal" or "happy" leaves the title, summary and selection as
		// the XML defines them.
		if(settingsStore.getChoiceModel().equals("normal")){
			choiceModelPref.setTitle(R.string.SETTING_CHOICE_MODEL_TITLE_NORMAL);
			choiceModelPref.setSummary(R.string.SETTING_CHOICE_MODEL_SUMMARY_NORMAL);
			choiceModelPref.setValueIndex(0);
		}else if(settingsStore.getChoiceModel().equals("happy")){
			choiceModelPref.setTitle(R.string.SETTING_CHOICE_MODEL_TITLE_HAPPY);
			choiceModelPref.setSummary(R.string.SETTING_CHOICE_MODEL_SUMMARY_HAPPY);
			choiceModelPref.setValueIndex(1);
		}
		//定时深度清理
		if(settingsStore.isAutoClean()){
			// Frequency and time can only be edited while auto clean is on.
			autoCleanPref.setChecked(true);
			cleanFrequencyPref.setEnabled(true);
			cleanTimePref.setEnabled(true);
		}else{
			autoCleanPref.setChecked(false);
			cleanFrequencyPref.setEnabled(false);
			cleanTimePref.setEnabled(false);
		}
		// clean_frequency holds a 1-based number, and entry freqValue-1 becomes the summary, so
		// "2" shows the second entry. A value that is not a number, or falls outside 1 to
		// entries.length, throws.
		int freqValue = Integer.parseInt(settingsStore.getCleanFrequency());
		CharSequence[] entries = cleanFrequencyPref.getEntries();
		cleanFrequencyPref.setSummary(entries[freqValue-1]);
		// Current time when the screen opens; the time picker starts from it, not from the saved
		// clean time.
		calendar = Calendar.getInstance();
		// "11:10", the time AutoCleanReceiver uses, is shown when no time has been saved.
		String time = prefs.getString("clean_time", "11:10");
		cleanTimePref.setSummary(time);

		showSystemPref.setOnPreferenceChangeListener(this);
		choiceModelPref.setOnPreferenceChangeListener(this);
		autoCleanPref.setOnPreferenceChangeListener(this);
		cleanFrequencyPref.setOnPreferenceChangeListener(this);
		cleanTimePref.setOnPreferenceClickListener(this);		
	}
    TimePickerDialog.OnTimeSetListener timeSetListener= new CleanTimeSetListener(this);

	@Override
	public boolean onPreferenceChange(Preference preference, Object newValue) {
		String key=preference.getKey();
		// newValue is the value about to be saved, while the preference itself still holds the old
		// one.
		if (key.equals("show_system_process")) {
			if((Boolean)newValue){
				showSystemPref.setTitle(R.string.SETTING_SYSTEM_PROCESS_TITLE_ON);
				showSystemPref.setSummary(R.string.SETTING_SYSTEM_PROCESS_SUMMARY_ON);
			}else{
				showSystemPref.setTitle(R.string.SETTING_SYSTEM_PROCESS_TITLE_OFF);
				showSystemPref.setSummary(R.string.SETTING_SYSTEM_PROCESS_SUMMARY_OFF);
			}
		}else if(key.equals("choice_model")){
			if(newValue.equals("normal")){
				preference.setTitle(R.string.SETTING_CHOICE_MODEL_TITLE_NORMAL);
				preference.setSummary(R.string.SETTING_CHOICE_MODEL_SUMMARY_NORMAL);
			}else if(newValue.equals("happy")){
				preference.setTitle(R.string.SETTING_CHOICE_MODEL_TITLE_HAPPY);
				preference.setSummary(R.string.SETTING_CHOICE_MODEL_SUMMARY_HAPPY);
			}
		}else if(key.equals("auto_clean")){
			if((Boolean)newValue){
				autoCleanPref.setChecked(true);
				cleanFrequencyPref.setEnabled(true);
				cleanTimePref.setEnabled(true);
			}else{
				autoCleanPref.setChecked(false);
				cleanFrequencyPref.setEnabled(false);
				cleanTimePref.setEnabled(false);
			}
		}else if(key.equals("clean_frequency")){
			// Same 1-based lookup as in onCreate; for example, "1" shows entries[0].
			int freqValue = Integer.parseInt((String)newValue);
			CharSequence[] entries = cleanFrequencyPref.getEntries();
			cleanFrequencyPref.setSummary(entries[freqValue-1]);
		}
		
		// Returning true for every key lets each new value be stored.
		return true;
	}

	@Override
	public boolean onPreferenceClick(Preference preference) {
		String key = preference.getKey();
		if(key.equals("clean_time")){
			// The final argument true gives a 24-hour picker, which opens at the hour and minute
			// captured in onCreate.
			TimePickerDialog timePickerDialog = new TimePickerDialog(this, timeSetListener, 
					calendar.get(Calendar.HOUR_OF_DAY), 
					calendar.get(Calendar.MINUTE), 
					true);
			timePickerDialog.show();
		}
		
		
		return true;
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
