/*
 * Switches between the system's automatic brightness and a remembered manual level when the auto
 * button is pressed. The fragment's autoMode flag picks the branch. This listener reads that flag
 * but never changes it; the fragment's onCreateView and the save listener set it. Both branches
 * write the system setting and the activity window's own brightness, so the change shows at once.
 */
package com.calmerel.toolbox.brightness;

import android.provider.Settings;
import android.view.View;
import android.view.WindowManager;

import com.calmerel.toolbox.R;

final class BrightnessAutoListener implements View.OnClickListener {
	final BrightnessFragment fragment;

	BrightnessAutoListener(final BrightnessFragment brightnessFragment) {
		fragment = brightnessFragment;
	}

	@Override
	public void onClick(final View v) {
		if (!fragment.autoMode) {
			// Leaves automatic mode before writing a level, so the value written next is applied
			// as a manual level.
			fragment.disableAutoBrightness();
			// savedBrightness must hold a decimal integer, or parseInt throws
			// NumberFormatException.
			final int savedBrightInt = Integer.parseInt(fragment.savedBrightness);
			final WindowManager.LayoutParams layoutpars = fragment.getActivity().getWindow().getAttributes();
			Settings.System.putInt(fragment.getActivity().getContentResolver(),
					Settings.System.SCREEN_BRIGHTNESS, savedBrightInt);
			// The window takes a fraction from 0 to 1: a saved level of 128 gives 128 / 255, about
			// 0.50.
			layoutpars.screenBrightness = (float) savedBrightInt / (float) fragment.maxBrightness;
			fragment.getActivity().getWindow().setAttributes(layoutpars);
			// toProgress(128) is round(124 / 2.52) = 49, so the bar and label both show 49.
			fragment.seekBar.setProgress(BrightnessFragment.toProgress(savedBrightInt));
			fragment.statusText.setText(BrightnessFragment.toProgress(savedBrightInt) + fragment.getString(R.string.BRIGHTNESS_PERCENT));
			fragment.brightness = savedBrightInt;
		} else {
			final WindowManager.LayoutParams layoutpars = fragment.getActivity().getWindow().getAttributes();
			Settings.System.putInt(fragment.getActivity().getContentResolver(),
					Settings.System.SCREEN_BRIGHTNESS, fragment.progressToBrightness(50));
			layoutpars.screenBrightness = (float) fragment.progressToBrightness(50) / (float) fragment.maxBrightness;
			fragment.getActivity().getWindow().setAttributes(layoutpars);
			Settings.System.putInt(fragment.getActivity().getContentResolver(),
					Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC);
			fragment.seekBar.setProgress(50);
			fragment.statusText.setText(fragment.getString(R.string.BRIGHTNESS_AUTO_ENABLED));

		}
	}
}
