/*
 * Shows the battery saver switch and the saving profile, and displays what BatterySettingsThread
 * reports. A switch click stores "issaving" and starts the thread, which records outcomes in
 * settingBuffers through getSettingOperate and getBarStep. Message 0 sets the window brightness;
 * message 1 prints the outcomes and opens SettingSaveDetailActivity. The profile check boxes and
 * the brightness bar write straight to the "batterysave" file. ecoReceiver is registered only
 * while the fragment is resumed.
 */
package com.calmerel.toolbox.managebattery;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.calmerel.toolbox.AnalyticsFragment;
import com.calmerel.toolbox.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Battery saver screen. The switch turns saving mode ("batterysave" : "issaving") on or off and
 * runs BatterySettingsThread, which reports each setting's outcome back here. The lower part edits
 * the saving profile: the flags "wifi" ... "autoupdate" and the brightness "lp" (percent) / "lv"
 * (level 0..255).
 */
public final class BatterySaveFragment extends AnalyticsFragment implements View.OnClickListener,
		CompoundButton.OnCheckedChangeListener, SeekBar.OnSeekBarChangeListener {

	/** Profile keys in the order of the "ps" flags: wifi, bluetooth, gps, voice, vibrate, autoupdate. */
	private static final String[] profileKeys = { "wifi", "bluetooth", "gps", "voice", "vibration", "autoupdate" };
	/**
	 * Parallel to profileKeys: box i stores its state under key i.
	 */
	private static final int[] profileIds = { R.id.battery_wifi, R.id.battery_bluetooth, R.id.battery_gps,
			R.id.battery_voice, R.id.battery_vibration, R.id.battery_autoupdate };
	/** Names of the seven result slots; slot 6 is the brightness. */
	private static final int[] settingNames = { R.string.battery_setting_wifi, R.string.battery_setting_bluetooth,
			R.string.battery_setting_gps, R.string.battery_setting_voice, R.string.battery_setting_vibration,
			R.string.battery_setting_autoupdate, R.string.battery_setting_brightness };
	/**
	 * The last slot, after the six flag slots.
	 */
	private static final int brightnessSlot = 6;

	/** One outcome text per slot, filled by BatterySettingsThread. */
	StringBuffer[] settingBuffers;
	/** Window brightness 0..1 applied by message 0. */
	float screenBrightness;
	/** Message 0 applies screenBrightness to the window, message 1 shows the outcome. */
	Handler handler;

	private SharedPreferences prefs;
	private ToggleButton saveSwitch;
	private TextView resultText;
	private ProgressBar brightnessBar;
	private TextView levelText;
	private BroadcastReceiver ecoReceiver;

	public BatterySaveFragment() {
		// Created in the constructor, so it binds to the looper of the thread that constructs the
		// fragment, normally the main thread.
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				// Messages can arrive after the fragment has left its activity, and they are then
				// dropped.
				if (getActivity() == null) {
					return;
				}
				switch (msg.what) {
				case 0:
					WindowManager.LayoutParams params = getActivity().getWindow().getAttributes();
					params.screenBrightness = screenBrightness;
					getActivity().getWindow().setAttributes(params);
					break;
				case 1:
					showSettingResult();
					break;
				}
			}
		};
		// BatteryReceiver announces that auto save has turned saving on.
		ecoReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				refreshState();
			}
		};
	}

	/**
	 * Stores the state before saving as "ps", one '0'/'1' per flag, and the brightness as "pbs"
	 * (-1 = automatic).
	 */
	public static void setPercentToPreferences(SharedPreferences sp, boolean[] settings, int lv) {
		// For {true, false, true} this stores "101", and getPercentValue("101", 1) then reads
		// false.
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < settings.length; i++) {
			sb.append(settings[i] ? 1 : 0);
		}
		SharedPreferences.Editor e = sp.edit();
		e.putString("ps", sb.toString());
		e.putInt("pbs", lv);
		e.commit();
	}

	/** Flag i of a "ps" string. */
	public static boolean getPercentValue(String ps, int i) {
		// i must be below the string's length, or substring throws.
		return ps.substring(i, i + 1).equals("1");
	}

	/** Records the outcome of one switch: its slot, the value asked for and whether it took. */
	void getSettingOperate(boolean setting, boolean succeeded, int slot) {
		// Text is appended, so a slot's buffer collects every outcome recorded for it.
		String name = getString(settingNames[slot]);
		if (succeeded) {
			settingBuffers[slot].append(getString(setting ? R.string.battery_result_on : R.string.battery_result_off, name));
		} else {
			settingBuffers[slot].append(getString(R.string.battery_result_failed, name));
		}
	}

	/** Records the ringer outcome: sound in slot 3, vibrate in slot 4. */
	void getSettingOperate(boolean voice, boolean vibrate, boolean succeeded) {
		// Both slots share the single success result of the one ringer change.
		getSettingOperate(voice, succeeded, 3);
		getSettingOperate(vibrate, succeeded, 4);
	}

	/** Records the brightness (percent, -1 = automatic) and moves the bar; called off the UI thread. */
	void getBarStep(final int percent) {
		String name = getString(settingNames[brightnessSlot]);
		// Automatic brightness records text only; the bar keeps its last position.
		if (percent == -1) {
			settingBuffers[brightnessSlot].append(getString(R.string.battery_result_auto, name));
		} else {
			settingBuffers[brightnessSlot].append(getString(R.string.battery_result_percent, name, percent));
			// The bar is moved through the handler because this method runs off the UI thread.
			handler.post(new Runnable() {
				@Override
				public void run() {
					brightnessBar.setProgress(percent);
				}
			});
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View contentView = inflater.inflate(R.layout.battery_save, container, false);
		prefs = getActivity().getSharedPreferences("batterysave", Context.MODE_PRIVATE);
		saveSwitch = (ToggleButton) contentView.findViewById(R.id.battery_save_switch);
		resultText = (TextView) contentView.findViewById(R.id.battery_save_result);
		brightnessBar = (ProgressBar) contentView.findViewById(R.id.battery_brightness_bar);
		levelText = (TextView) contentView.findViewById(R.id.battery_level_text);
		SeekBar levelBar = (SeekBar) contentView.findViewById(R.id.battery_level_bar);
		for (int i = 0; i < profileIds.length; i++) {
			CheckBox box = (CheckBox) contentView.findViewById(profileIds[i]);
			box.setChecked(prefs.getBoolean(profileKeys[i], false));
			// The listener is attached after setChecked, so loading the saved state writes nothing
			// back; a key never stored leaves the box unchecked.
			box.setOnCheckedChangeListener(this);
		}
		// The threads default "lv" to 30 when the profile has no brightness yet.
		int lp = prefs.getInt("lp", prefs.getInt("lv", 30) * 100 / 255);
		levelBar.setProgress(lp);
		levelText.setText(getString(R.string.battery_level_label, lp));
		levelBar.setOnSeekBarChangeListener(this);
		// The system level 0..255 is shown as a percent; if the setting is missing, 180 is used,
		// giving 180 * 100 / 255 = 70.
		brightnessBar.setProgress(Settings.System.getInt(getActivity().getContentResolver(),
				Settings.System.SCREEN_BRIGHTNESS, 180) * 100 / 255);
		saveSwitch.setOnClickListener(this);
		return contentView;
	}

	@Override
	public void onResume() {
		super.onResume();
		refreshState();
		// onResume and onPause pair the register and unregister calls; broadcasts sent while
		// paused are missed, which the refreshState call above makes up for.
		getActivity().registerReceiver(ecoReceiver, new IntentFilter("com.calmerel.toolbox.ECO_START"));
	}

	@Override
	public void onPause() {
		getActivity().unregisterReceiver(ecoReceiver);
		super.onPause();
	}

	/** Shows whether saving mode is on. */
	void refreshState() {
		saveSwitch.setChecked(prefs.getBoolean("issaving", false));
	}

	/** The switch: stores the new state and applies it. */
	@Override
	public void onClick(View v) {
		SharedPreferences.Editor e = prefs.edit();
		// The toggle has already changed state when the click arrives, so isChecked is the new
		// value.
		e.putBoolean("issaving", saveSwitch.isChecked());
		e.commit();
		// The thread gets this fragment and reports through the methods above and the handler.
		new BatterySettingsThread(this).start();
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Maps the changed box's id to its profile key.
		for (int i = 0; i < profileIds.length; i++) {
			if (buttonView.getId() == profileIds[i]) {
				prefs.edit().putBoolean(profileKeys[i], isChecked).commit();
			}
		}
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		// Only the label follows the drag; the value is saved when the touch ends.
		levelText.setText(getString(R.string.battery_level_label, progress));
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	/** The saving brightness is kept as the bar's percent "lp" and as the level "lv". */
	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		SharedPreferences.Editor e = prefs.edit();
		e.putInt("lp", seekBar.getProgress());
		// lv is derived from the percent: 50 gives 50 * 255 / 100 = 127.
		e.putInt("lv", seekBar.getProgress() * 255 / 100);
		e.commit();
	}

	/** Message 1: every setting has been applied; lists the outcomes here and in the detail screen. */
	private void showSettingResult() {
		// Re-reads the switch from preferences so it matches the stored state that the heading
		// below describes.
		refreshState();
		List<String> lines = new ArrayList<String>();
		StringBuilder text = new StringBuilder(getString(prefs.getBoolean("issaving", false)
				? R.string.battery_saving_on : R.string.battery_saving_off));
		for (int i = 0; i < settingBuffers.length; i++) {
			// Empty slots are skipped, so only the settings that received an outcome appear.
			if (settingBuffers[i].length() > 0) {
				lines.add(settingBuffers[i].toString());
				text.append('\n').append(settingBuffers[i]);
			}
		}
		resultText.setText(text);
		Intent intent = new Intent(getActivity(), SettingSaveDetailActivity.class);
		// The extra carries only the outcome lines, without the saving-mode heading.
		intent.putExtra("details", lines.toArray(new String[lines.size()]));
		startActivity(intent);
	}
}
