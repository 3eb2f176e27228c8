/*
 * Fills in any missing sound presets for the three ringer modes in one call to init. init reads
 * the current stream volumes once and hands each key with its starting value to seed. Because seed
 * writes only absent keys, init can run on every start without overwriting what the user changed.
 */
package com.calmerel.toolbox.helper;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioManager;

/**
 * Seeds the per-mode sound presets that SoundFragment and its rows read: the alarm, call and media
 * volumes of each ringer mode start at the current volumes; vibrate starts as it is now in normal
 * mode, off in silent mode and on in vibrate mode. Each key has its own preferences file named
 * after the key (as SoundFragment.saveInt writes them); a key already saved is kept.
 */
public final class SoundHelper {

	public void init(final Context context) {
		final AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
		// Read once and reused for all three modes, so every mode starts with the same volumes.
		final int alarm = audioManager.getStreamVolume(AudioManager.STREAM_ALARM);
		final int call = audioManager.getStreamVolume(AudioManager.STREAM_VOICE_CALL);
		final int media = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
		seed(context, "alarmNormal", alarm);
		seed(context, "callNormal", call);
		seed(context, "mediaNormal", media);
		seed(context, "alarmSlient", alarm);
		seed(context, "callSilent", call);
		seed(context, "mediaSilent", media);
		seed(context, "alarmVibrate", alarm);
		seed(context, "callVibrate", call);
		seed(context, "mediaVibrate", media);
		// Normal mode copies the current vibrate settings for ringer and notification; silent and
		// vibrate modes get fixed values.
		seed(context, "nvr", audioManager.getVibrateSetting(AudioManager.VIBRATE_TYPE_RINGER));
		seed(context, "nvn", audioManager.getVibrateSetting(AudioManager.VIBRATE_TYPE_NOTIFICATION));
		seed(context, "svr", AudioManager.VIBRATE_SETTING_OFF);
		seed(context, "svn", AudioManager.VIBRATE_SETTING_OFF);
		seed(context, "vvr", AudioManager.VIBRATE_SETTING_ON);
		seed(context, "vvn", AudioManager.VIBRATE_SETTING_ON);
	}

	private void seed(final Context context, final String key, final int value) {
		final SharedPreferences prefs = context.getSharedPreferences(key, Context.MODE_PRIVATE);
		if (!prefs.contains(key)) {
			// commit writes synchronously, so the preset is stored before init returns.
			prefs.edit().putInt(key, value).commit();
		}
	}
}
