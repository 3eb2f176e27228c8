/*
 * Applies the seek bar position to the screen while the user drags it. onStartTrackingTouch and
 * onStopTrackingTouch mark the drag through the fragment's tracking flag, and onProgressChanged
 * acts only inside that window. setProgress calls made from code therefore change nothing here.
 */
package com.calmerel.toolbox.brightness;

import android.provider.Settings;
import android.view.WindowManager;
import android.widget.SeekBar;

import com.calmerel.toolbox.R;

final class BrightnessSeekListener implements SeekBar.OnSeekBarChangeListener {
	final BrightnessFragment fragment;

	BrightnessSeekListener(final BrightnessFragment brightnessFragment) {
		fragment = brightnessFragment;
	}

	@Override
	public void onProgressChanged(final SeekBar seekBar, final int progress, final boolean fromUser) {
		if (fragment.tracking) {
			// Any drag leaves automatic mode.
			fragment.disableAutoBrightness();
			Settings.System.putInt(fragment.getActivity().getContentResolver(),
					Settings.System.SCREEN_BRIGHTNESS, fragment.progressToBrightness(progress));
			final WindowManager.LayoutParams layoutpars = fragment.getActivity().getWindow().getAttributes();

			// Progress 75 gives level round(193.0) = 193 and a window fraction of 193 / 255, about
			// 0.76.
			layoutpars.screenBrightness = (float) fragment.progressToBrightness(progress)
					/ (float) fragment.maxBrightness;

			fragment.getActivity().getWindow().setAttributes(layoutpars);
			fragment.brightness = fragment.progressToBrightness(progress);
			// The label shows the raw progress, not a value worked back from the level.
			fragment.statusText.setText(progress + fragment.getString(R.string.BRIGHTNESS_PERCENT));
		}
	}

	@Override
	public void onStartTrackingTouch(final SeekBar seekBar) {
		fragment.tracking = true;
	}

	@Override
	public void onStopTrackingTouch(final SeekBar seekBar) {
		fragment.tracking = false;
	}
}
