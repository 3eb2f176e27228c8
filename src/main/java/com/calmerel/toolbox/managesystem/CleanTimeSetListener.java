/*
 * Saves the clean time chosen in a time dialog: the hour and minute go into SettingActivity's
 * shared calendar, are formatted, shown as the clean-time preference summary and committed under
 * "clean_time".
 */
package com.calmerel.toolbox.managesystem;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import java.util.Calendar;

final class CleanTimeSetListener implements TimePickerDialog.OnTimeSetListener {
	
	final SettingActivity activity;
	
	CleanTimeSetListener(SettingActivity activity) {
	  this.activity = activity;  	
	}

	@Override
	public final void onTimeSet(final TimePicker view,
			final int hourOfDay, final int minute) {
		
		String time;
		
		activity.calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
		activity.calendar.set(Calendar.MINUTE, minute);
		
		// Only the minute is padded to two digits: 7 and 5 give "7:05", 14 and 30 give "14:30",
		// and 0 and 0 give "0:00".
		if(activity.calendar.get(Calendar.MINUTE)<10){
			time = activity.calendar.get(Calendar.HOUR_OF_DAY)+":0"+activity.calendar.get(Calendar.MINUTE);
		}else{
			time = activity.calendar.get(Calendar.HOUR_OF_DAY)+":"+activity.calendar.get(Calendar.MINUTE);
		}
		
		activity.cleanTimePref.setSummary(time);
		activity.prefEditor.putString("clean_time", time);
		activity.prefEditor.commit();

	}
}
