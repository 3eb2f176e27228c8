/*
 * Static setters that the battery saver calls to switch device settings, each asking the platform
 * and, where possible, reading the setting back. Auto update and auto sync are one master sync
 * switch, so changing either also changes the other. Brightness is written to the system settings
 * and reports nothing.
 */
package com.calmerel.toolbox.managebattery;

import android.bluetooth.BluetoothAdapter;
import android.content.ContentResolver;
import android.content.Context;
import android.media.AudioManager;
import android.net.wifi.WifiManager;
import android.provider.Settings;

/**
 * Device settings the battery saver switches: wifi, bluetooth, auto update (the master sync
 * switch), ringer and vibrate, brightness. Each setter answers whether the setting now has the
 * requested value.
 */
public final class SettingSaveOperate {

	private SettingSaveOperate() {
	}

	/**
	 * 1 when background data is synced automatically, otherwise 0.
	 */
	public static int getAutoUpdateState() {
		return ContentResolver.getMasterSyncAutomatically() ? 1 : 0;
	}

	/**
	 * Auto sync is the same master sync switch as auto update.
	 */
	public static int getAutoSyncState() {
		return getAutoUpdateState();
	}

	public static boolean setAutoUpdate(boolean enabled) {
		ContentResolver.setMasterSyncAutomatically(enabled);
		// Success is the switch read back, not a value returned by the setter.
		return ContentResolver.getMasterSyncAutomatically() == enabled;
	}

	public static boolean setAutoSync(boolean enabled) {
		return setAutoUpdate(enabled);
	}

	public static boolean setWifiEnabled(WifiManager wifiManager, boolean enabled) {
		// Returns the platform's answer to the request, which can come before the radio has
		// actually changed state.
		return wifiManager.setWifiEnabled(enabled);
	}

	/**
	 * A device without bluetooth gives false.
	 */
	public static boolean setBluetoothEnabled(Context context, boolean enabled) {
		BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
		if (adapter == null) {
			return false;
		}
		// enable and disable return whether the request started; the adapter changes state
		// afterwards.
		return enabled ? adapter.enable() : adapter.disable();
	}

	/**
	 * (voice, vibrate) maps onto the ringer mode as the readers of the saved state expect: voice
	 * gives normal with the ringer's vibrate setting on or off, vibrate alone gives vibrate, and
	 * neither gives silent.
	 */
	public static boolean setRingerMode(AudioManager audioManager, boolean voice, boolean vibrate) {
		int mode;
		if (voice) {
			mode = AudioManager.RINGER_MODE_NORMAL;
			// The ringer's vibrate setting is changed only in the voice case; the other modes
			// leave it as it was.
			audioManager.setVibrateSetting(AudioManager.VIBRATE_TYPE_RINGER,
					vibrate ? AudioManager.VIBRATE_SETTING_ON : AudioManager.VIBRATE_SETTING_OFF);
		} else if (vibrate) {
			mode = AudioManager.RINGER_MODE_VIBRATE;
		} else {
			mode = AudioManager.RINGER_MODE_SILENT;
		}
		audioManager.setRingerMode(mode);
		// Reading the mode back catches a device that refused the change.
		return audioManager.getRingerMode() == mode;
	}

	/**
	 * Brightness as a fraction 0..1 of the 0..255 system level, in manual mode. A context has no
	 * window, so the level goes to the system setting.
	 */
	public static void setBrightness(Context context, float brightness) {
		// For example, 0.5 gives Math.round(127.5) = 128.
		int level = Math.round(brightness * 255);
		// Manual mode is set first so that the stored level takes effect instead of automatic
		// brightness.
		Settings.System.putInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE,
				Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
		Settings.System.putInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, level);
	}
}
