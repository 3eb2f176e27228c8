/*
 * Applies or reverts a battery-saving profile on a background thread. When the "batterysave"
 * preferences have "issaving" set, run() stores the current wifi, bluetooth, GPS, ringer,
 * vibration and auto-sync state plus brightness, then loads the profile from the other keys.
 * Otherwise it loads that stored state back. Both paths set BATTERY_PREF_KEY in "pref" to true or
 * false and then apply the values through SettingSaveOperate. The final brightness is applied by
 * BatterySaverHandler on the thread that built this object.
 */
package com.calmerel.toolbox.service;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import com.calmerel.toolbox.managebattery.SettingSaveOperate;

public final class BatterySaverThread extends Thread {
	/**
	 * This handler is built in the constructor, so the constructing thread must already have a
	 * looper.
	 */
	private Handler uiHandler;

	Context context;

	/**
	 * Brightness as a fraction from 0 to 1, written by run() just before message 0 is posted.
	 */
	float brightness;

	// The saved state string holds one '0'/'1' character per setting.
	private static boolean readFlag(String s, int i) {
		return s.substring(i, i + 1).equals("1");
	}

	public BatterySaverThread(Context context) {
		uiHandler = new BatterySaverHandler(this);
		this.context = context;
	}

	@Override
	public final void run() {
		boolean wifiEnabled = false, bluetoothEnabled = false, gpsEnabled = false, vibrationMode = false, ringMode = false, autoSync = false;
		int lv = 100;
		super.run();
		try {
			Looper.prepare();
			SharedPreferences save = context.getSharedPreferences("batterysave",
					Context.MODE_PRIVATE);
			WifiManager wifiManager = (WifiManager) context
					.getSystemService(Context.WIFI_SERVICE);
			AudioManager audioManager = (AudioManager) context
					.getSystemService(Context.AUDIO_SERVICE);
			if (save.getBoolean("issaving", false)) {
				// Remember the current state so it can be restored when saving mode ends.
				boolean[] pst;
				pst = new boolean[6];
				pst[0] = wifiEnabled = wifiManager.isWifiEnabled();
				// A missing setting value reads as "null", so that setting counts as off.
				pst[1] = bluetoothEnabled = String.valueOf(Settings.Secure.getString(
						context.getContentResolver(), "bluetooth_on"))
						.contains("1") ? true : false;
				pst[2] = gpsEnabled = String.valueOf(Settings.Secure.getString(
						context.getContentResolver(),
						"location_providers_allowed")).contains("gps") ? true
						: false;

				// Normal ring takes vibration from the ringer vibrate setting. Silent turns both
				// off, vibrate-only keeps vibration alone, and any other mode counts as both on.
				if (audioManager.getRingerMode() == AudioManager.RINGER_MODE_NORMAL) {
					ringMode = pst[3] = true;
					vibrationMode = pst[4] = audioManager
							.getVibrateSetting(AudioManager.VIBRATE_TYPE_RINGER) == AudioManager.VIBRATE_SETTING_ON;
				} else if (audioManager.getRingerMode() == AudioManager.RINGER_MODE_SILENT) {
					ringMode = pst[3] = false;
					vibrationMode = pst[4] = false;
				} else if (audioManager.getRingerMode() == AudioManager.RINGER_MODE_VIBRATE) {
					ringMode = pst[3] = false;
					vibrationMode = pst[4] = true;
				} else {
					ringMode = pst[3] = true;
					vibrationMode = pst[4] = true;
				}
				autoSync = (pst[5] = SettingSaveOperate.getAutoSyncState() == 1 ? true
						: false);

				// -1 stands for automatic brightness; a missing mode counts as manual
				int pbs = Settings.System.getInt(context.getContentResolver(),
						Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL) == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC ? -1
						: Settings.System.getInt(context.getContentResolver(),
								Settings.System.SCREEN_BRIGHTNESS, 180);

				// Packs the flags in array order. For example, wifi and GPS on with the rest off
				// gives "101000". The restore branch reads the same positions.
				StringBuilder sb = new StringBuilder();
				for (int i = 0; i < pst.length; i++) {
					sb.append(pst[i] ? 1 : 0);
				}

				SharedPreferences.Editor e = save.edit();
				e.putString("ps", sb.toString());
				e.putInt("pbs", pbs);
				// commit() writes synchronously, so the snapshot is stored before the profile
				// values below are read and applied.
				e.commit();
				// Profile keys default to off, and "lv" defaults to brightness 30.
				wifiEnabled = save.getBoolean("wifi", false);
				bluetoothEnabled = save.getBoolean("bluetooth", false);
				gpsEnabled = save.getBoolean("gps", false);
				ringMode = save.getBoolean("voice", false);
				vibrationMode = save.getBoolean("vibration", false);
				autoSync = save.getBoolean("autoupdate", false);
				lv = save.getInt("lv", 30);

				e = context.getSharedPreferences("pref", Context.MODE_PRIVATE)
						.edit();
				e.putBoolean("BATTERY_PREF_KEY", true);
				e.commit();
			} else {
				// With no stored snapshot, "000000" turns every setting off and brightness falls
				// back to 180. A string shorter than six characters makes readFlag throw, which
				// ends run() in the catch below.
				String s = save.getString("ps", "000000");
				wifiEnabled = readFlag(s, 0);
				bluetoothEnabled = readFlag(s, 1);
				gpsEnabled = readFlag(s, 2);
				ringMode = readFlag(s, 3);
				vibrationMode = readFlag(s, 4);
				autoSync = readFlag(s, 5);
				lv = save.getInt("pbs",180);
				SharedPreferences.Editor e = context.getSharedPreferences("pref", Context.MODE_PRIVATE)
						.edit();
				e.putBoolean("BATTERY_PREF_KEY", false);
				e.commit();
			}

			SettingSaveOperate.setWifiEnabled(wifiManager, wifiEnabled);
			SettingSaveOperate.setBluetoothEnabled(context, bluetoothEnabled);
			SettingSaveOperate.setAutoSync(autoSync);
			SettingSaveOperate.setRingerMode(audioManager, ringMode, vibrationMode);
			
			// A value of -1 restores automatic mode and posts no message. Any other value sets
			// manual mode before writing the level.
			if (lv == -1) {
				Settings.System.putInt(context.getContentResolver(),
						Settings.System.SCREEN_BRIGHTNESS_MODE,
						Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC);
			} else {
				Settings.System.putInt(context.getContentResolver(),
						Settings.System.SCREEN_BRIGHTNESS_MODE,
						Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
				Settings.System.putInt(context.getContentResolver(),
						Settings.System.SCREEN_BRIGHTNESS, lv);
				// Converts the 0 to 255 level to a fraction. For example, 180 gives about 0.706.
				brightness = lv / 255.0f;
				// The brightness is applied on the thread that created this one.
				uiHandler.sendEmptyMessage(0);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
