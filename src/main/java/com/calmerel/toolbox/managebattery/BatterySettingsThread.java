/*
 * Switches the device between a battery-saving profile and the settings saved before it, off the
 * UI thread, while a progress dialog covers the screen. When the "batterysave" flag "issaving" is
 * set, run first records the current wifi, bluetooth, GPS, sound, vibration, auto-update and
 * brightness state through BatterySaveFragment, then reads the profile values from the same
 * preferences; otherwise it reads the stored snapshot back. It then applies the chosen values,
 * reports each outcome to the fragment through getSettingOperate and getBarStep, and messages the
 * fragment's handler: 0 after a manual brightness change and 1 at the end, even after a failure.
 */
package com.calmerel.toolbox.managebattery;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.provider.Settings;

import com.calmerel.toolbox.R;

public final class BatterySettingsThread extends Thread {
	
	/**
	 * The fragment supplies the activity, preferences, result buffers and handler that run works
	 * through.
	 */
	final BatterySaveFragment fragment;
	
	/**
	 * Because the dialog is shown here, it appears as soon as the thread object is made, before
	 * start is called; it cannot be cancelled and stays until run's finally block dismisses it.
	 */
	public BatterySettingsThread(BatterySaveFragment fragment){
		this.fragment = fragment;
		progressDialog = ProgressDialog.show(this.fragment.getActivity(), null, this.fragment.getResources().getString(R.string.waitting_sm), true);
		progressDialog.setCancelable(false);
	}

    private ProgressDialog progressDialog;
    
	@Override
	public final void run(){
			try {
				Looper.prepare();
				// Each run gives the fragment seven fresh, empty buffers before any outcome is
				// reported.
				this.fragment.settingBuffers = new  StringBuffer[7];				
				for (int i = 0 ; i < this.fragment.settingBuffers.length; i++){
					this.fragment.settingBuffers[i] = new  StringBuffer();
				}
				SharedPreferences sharedPreferences = this.fragment.getActivity().getSharedPreferences("batterysave", Context.MODE_PRIVATE);
				WifiManager wifiManager = (WifiManager) this.fragment.getActivity().getSystemService(Context.WIFI_SERVICE);
				AudioManager audioManager = (AudioManager) this.fragment.getActivity().getSystemService(Context.AUDIO_SERVICE);
				// True means saving is being switched on, so the live state is captured before the
				// profile values are read.
				final boolean issaving = sharedPreferences.getBoolean("issaving", false);
				boolean networksetting = false;
				boolean bluetoothsetting = false;
				boolean gpsSetting = false;
				boolean voiceSetting = false;
				boolean vibrateSetting = false;
				boolean autoUpdateSetting = false; 		
				int brightnessSetting = 255;
				if (issaving){
					boolean wifi = wifiManager.isWifiEnabled();
					// A missing setting value reads as "null", so that setting counts as off.
					boolean bluetooth = String.valueOf(Settings.Secure.getString(this.fragment.getActivity().getContentResolver(),
				            "bluetooth_on")).contains("1");
					boolean gps = String.valueOf(Settings.Secure.getString(
				            this.fragment.getActivity().getContentResolver(),
				            Settings.Secure.LOCATION_PROVIDERS_ALLOWED))
				            .contains("gps");
					boolean voice = false;
					boolean vibrate = false;
					// Ringer mode maps to two flags: normal gives sound, plus vibration only when
					// ringer vibration is on; silent gives neither; vibrate gives vibration only;
					// any other mode counts as both.
					if (audioManager.getRingerMode() == AudioManager.RINGER_MODE_NORMAL) {				
						voice = true;
						if (audioManager.getVibrateSetting(AudioManager.VIBRATE_TYPE_RINGER) == AudioManager.VIBRATE_SETTING_ON) {
							vibrate = true;
						}
					} else if (audioManager.getRingerMode() == AudioManager.RINGER_MODE_SILENT) {
						voice = false;
						vibrate = false;
					} else if (audioManager.getRingerMode() == AudioManager.RINGER_MODE_VIBRATE) {
						voice = false;
						vibrate = true;
					} else {
						voice = true;
						vibrate = true;
					}		
					boolean autoupdate = false;
					autoupdate = SettingSaveOperate.getAutoUpdateState() == 1 ? true : false;
					
					// -1 stands for automatic brightness. Otherwise (a missing mode counts as manual)
					// this is the manual level 0..255, with 180 when the setting is absent.
					int lv = 0;
					lv = Settings.System
							.getInt(this.fragment.getActivity().getContentResolver(),
									Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL) == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC ? -1
							: Settings.System
									.getInt(this.fragment.getActivity().getContentResolver(),
											Settings.System.SCREEN_BRIGHTNESS,
											180);	
					
					// The array order is wifi, bluetooth, gps, voice, vibrate, autoupdate, the
					// same positions 0 to 5 that the else branch reads from "ps".
					BatterySaveFragment.setPercentToPreferences(sharedPreferences, new boolean[]{wifi, bluetooth, gps,voice, vibrate, autoupdate}, lv);
					networksetting = sharedPreferences.getBoolean("wifi", false);
					bluetoothsetting = sharedPreferences.getBoolean("bluetooth", false);
					gpsSetting = sharedPreferences.getBoolean("gps", false);
					voiceSetting = sharedPreferences.getBoolean("voice", false);
					vibrateSetting = sharedPreferences.getBoolean("vibration", false);
					autoUpdateSetting = sharedPreferences.getBoolean("autoupdate", false);
					// The profile brightness falls back to 30 when "lv" is absent.
					brightnessSetting = sharedPreferences.getInt("lv", 30);
					
					// Records in "pref" which profile is now active: true here, false in the
					// restore branch.
					SharedPreferences share = BatterySettingsThread.this.fragment.getActivity().getSharedPreferences(
							"pref",
							Context.MODE_PRIVATE);
					SharedPreferences.Editor edit = share.edit();
					edit.putBoolean("BATTERY_PREF_KEY", true);
					edit.commit();
					
				} else {
					// With no stored snapshot the six-character default is read; positions 0 to 5
					// hold wifi, bluetooth, gps, voice, vibrate and autoupdate, and brightness
					// comes from "pbs", 180 when absent.
					String percentofsetting=sharedPreferences.getString("ps", "000000");
					networksetting = BatterySaveFragment.getPercentValue(percentofsetting, 0);						
					bluetoothsetting = BatterySaveFragment.getPercentValue(percentofsetting, 1);
					gpsSetting = BatterySaveFragment.getPercentValue(percentofsetting, 2);
					voiceSetting = BatterySaveFragment.getPercentValue(percentofsetting, 3);
					vibrateSetting = BatterySaveFragment.getPercentValue(percentofsetting, 4);
					autoUpdateSetting = BatterySaveFragment.getPercentValue(percentofsetting, 5);
					brightnessSetting = sharedPreferences.getInt("pbs", 180);
					
					SharedPreferences share = BatterySettingsThread.this.fragment.getActivity().getSharedPreferences(
							"pref",
							Context.MODE_PRIVATE);
					SharedPreferences.Editor edit = share.edit();
					edit.putBoolean("BATTERY_PREF_KEY", false);
					edit.commit();
				}
				// Each setter's result goes to getSettingOperate together with the wanted value
				// and the slot index 0, 1 or 5; sound and vibration share a single call to its
				// three-argument overload.
				boolean wifi = SettingSaveOperate.setWifiEnabled(wifiManager, networksetting);
				fragment.getSettingOperate(networksetting, wifi, 0);
				boolean bth= SettingSaveOperate.setBluetoothEnabled(this.fragment.getActivity(), bluetoothsetting);
				fragment.getSettingOperate(bluetoothsetting, bth, 1);
				
				boolean autoUpdate = SettingSaveOperate.setAutoUpdate(autoUpdateSetting);
				fragment.getSettingOperate(autoUpdateSetting, autoUpdate, 5);
				boolean voiceAndvibrate = SettingSaveOperate.setRingerMode(audioManager, voiceSetting, vibrateSetting);
				fragment.getSettingOperate(voiceSetting, vibrateSetting, voiceAndvibrate);
				
				// -1 is the automatic-brightness marker from the capture above; any other value is
				// written as a manual level.
				if (brightnessSetting == -1) {
					Settings.System.putInt(
							this.fragment.getActivity().getContentResolver(),
							Settings.System.SCREEN_BRIGHTNESS_MODE,
							Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC);
					fragment.getBarStep(-1);
				} else {
					Settings.System.putInt(
							this.fragment.getActivity().getContentResolver(),
							Settings.System.SCREEN_BRIGHTNESS_MODE,
							Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
					Settings.System.putInt(
							this.fragment.getActivity().getContentResolver(),
							Settings.System.SCREEN_BRIGHTNESS,
							brightnessSetting);
					// The window brightness fraction follows the level, e.g. 128 gives 128 /
					// 255.0, about 0.502.
					fragment.screenBrightness = brightnessSetting / 255.0f;
					fragment.handler.sendEmptyMessage(0);
					// "issaving" is read again here; while saving, the bar uses the stored "lp"
					// step (0 if absent), otherwise the level as an integer percentage, e.g. 180 *
					// 100 / 255 = 70.
					if (sharedPreferences.getBoolean("issaving", false)){
						fragment.getBarStep(sharedPreferences.getInt("lp", 0));
					} else {
						fragment.getBarStep(brightnessSetting*100/255);
					}
				}
				// Waits one second after the writes before message 1 is sent and the dialog is
				// dismissed.
				Thread.sleep(1000);
				fragment.handler.sendEmptyMessage(1);
			} catch (Exception e) {
				e.printStackTrace();
				// The screen is still refreshed and shows the outcomes recorded before the failure.
				fragment.handler.sendEmptyMessage(1);
			} finally {
				// Runs on success and failure alike, so the dialog is closed whether or not every
				// setting was applied.
				if (progressDialog != null && progressDialog.isShowing()) {
					progressDialog.dismiss();
				}
			}
    	
	}
	
	
}
