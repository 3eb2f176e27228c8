/*
 * Negative-button handler for the brightness support dialog that takes no action; the AlertDialog
 * closes itself after the button's listener returns.
 */
package com.calmerel.toolbox.brightness;

import android.content.DialogInterface;

final class BrightnessCancelListener implements DialogInterface.OnClickListener {
	final BrightnessFragment fragment;

	BrightnessCancelListener(final BrightnessFragment brightnessFragment) {
		fragment = brightnessFragment;
	}

	@Override
	public void onClick(final DialogInterface dialog, final int which) {
	}
}
