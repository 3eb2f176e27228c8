/*
 * Save button handler: it stores the current level in the private preferences file pref and makes
 * it the level the auto button restores. It then reads autoMode again from the system, so the flag
 * turns false once a drag has switched automatic mode off.
 */
package com.calmerel.toolbox.brightness;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

final class BrightnessSaveListener implements View.OnClickListener {
	final BrightnessFragment fragment;

	BrightnessSaveListener(final BrightnessFragment brightnessFragment) {
		fragment = brightnessFragment;
	}

	@Override
	public void onClick(final View v) {
		final SharedPreferences prefs = fragment.getActivity()
				.getSharedPreferences("pref", Context.MODE_PRIVATE);
		final SharedPreferences.Editor editor = prefs.edit();
		editor.putInt("BRIGHTNESS_PREF_KEY", fragment.brightness);
		editor.commit();
		fragment.savedBrightness = "" + fragment.brightness;
		fragment.autoMode = fragment.isAutoBrightness();
	}
}
