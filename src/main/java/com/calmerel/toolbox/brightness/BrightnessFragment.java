/*
 * Screen-brightness page with a 0 to 100 seek bar, a save button, an auto button and an options
 * menu; listener classes in this package do the work. onCreateView reads the current system level,
 * sets the bar and label, and only then attaches the listeners. The listeners share the fragment's
 * package-private fields brightness, savedBrightness, autoMode, tracking, seekBar and statusText.
 * progressToBrightness and toProgress convert between bar positions and system levels from 4 to
 * 255.
 */
package com.calmerel.toolbox.brightness;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import com.calmerel.toolbox.AnalyticsFragment;
import com.calmerel.toolbox.R;

public final class BrightnessFragment extends AnalyticsFragment {

	/**
	 * These menu ids must stay compile-time constants, because onOptionsItemSelected uses them as
	 * case labels.
	 */
	final private int menuIdRevert = 0;
	final private int menuIdZoom = 1;
	final private int menuIdSend = 2;
	TextView statusText;
	/**
	 * Level the auto button restores when it leaves automatic mode. It holds either the unclamped
	 * string read from Settings or the value written by the save listener.
	 */
	String savedBrightness;
	/**
	 * Last level applied; the seek listener sets it and the save listener stores it.
	 */
	int brightness;
	private int minBrightness = 4;
	/**
	 * Divisor that turns a level into the window's brightness fraction from 0 to 1.
	 */
	int maxBrightness = 255;
	private int seekMax = 100;
	/**
	 * True between the start and end of a user drag, so the seek listener ignores progress that
	 * code sets.
	 */
	boolean tracking = false;
	boolean autoMode = false;
	private Button saveButton;
	private Button autoButton;
	SeekBar seekBar;
	private String brightnessMode;

	public int progressToBrightness(final int progress) {
		// Maps progress p to round(2.52 * p + 4): 0 gives 4, 50 gives 130, and 100 gives 256,
		// which the cap below lowers to 255.
		int brightness = Integer.parseInt(Long.toString(Math.round((2.52 * progress) + 4.0)));
		if (0 == brightness) {
			brightness = minBrightness;
		}
		return (brightness > maxBrightness) ? maxBrightness : brightness;
	}

	static public int toProgress(final int brightness) {
		// Inverse of progressToBrightness: 255 gives round(251 / 2.52) = 100 and 4 gives 0. Levels
		// under 4 give negative values, which onCreateView avoids by clamping first.
		return Integer.parseInt(Long.toString(Math.round((brightness - 4) / 2.52)));
	}

	public boolean isAutoBrightness() {
		brightnessMode = Settings.System.getString(getActivity().getContentResolver(),
				Settings.System.SCREEN_BRIGHTNESS_MODE);
		// The mode is read as a string; "1" is the value of SCREEN_BRIGHTNESS_MODE_AUTOMATIC.
		if (brightnessMode.equals("1")) {
			return true;
		} else {
			return false;
		}
	}

	public void disableAutoBrightness() {
		brightnessMode = Settings.System.getString(getActivity().getContentResolver(),
				Settings.System.SCREEN_BRIGHTNESS_MODE);
		// Manual mode is written only when automatic is on, so a setting that is already manual is
		// left untouched.
		if (brightnessMode.equals("1")) {
			Settings.System.putInt(getActivity().getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE,
					Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
		}
	}

	@Override
	public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
		menu.add(Menu.NONE, menuIdRevert, Menu.NONE, R.string.menu_string_reset).setIcon(android.R.drawable.ic_menu_revert);
		menu.add(Menu.NONE, menuIdZoom, Menu.NONE, R.string.MORE).setIcon(android.R.drawable.ic_menu_zoom);
		menu.add(Menu.NONE, menuIdSend, Menu.NONE, R.string.SUPPORT).setIcon(android.R.drawable.ic_menu_send);
		super.onCreateOptionsMenu(menu, inflater);
	}

	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
		// AnalyticsFragment.onCreate turns the menu off; this page has one.
		setHasOptionsMenu(true);
		final View contentView = getActivity().getLayoutInflater().inflate(R.layout.brightnesslayout, null, false);
		statusText = (TextView) contentView.findViewById(R.id.StatusText);
		saveButton = (Button) contentView.findViewById(R.id.saveBrightnessButton);
		autoButton = (Button) contentView.findViewById(R.id.autoBrightnessButton);
		seekBar = (SeekBar) contentView.findViewById(R.id.BrightnessSeekBar);
		seekBar.setMax(seekMax);
		savedBrightness = Settings.System.getString(getActivity().getContentResolver(),
				getString(R.string.SCREEN_BRIGHTNESS_KEY));
		brightness = Integer.parseInt(savedBrightness);
		// The clamp runs before the bar and label are set, so a level below minBrightness shows
		// as 0 and is kept as minBrightness.
		if (brightness <= minBrightness) {
			brightness = minBrightness;
		}
		if (isAutoBrightness()) {
			autoMode = true;
			statusText.setText(getString(R.string.BRIGHTNESS_AUTO_ENABLED));
			// In automatic mode the bar rests at the middle, 50, because no manual level applies.
			seekBar.setProgress(seekMax / 2);
		} else {
			// For example, a level of 128 shows as toProgress(128) = 49.
			statusText.setText(toProgress(brightness) + getString(R.string.BRIGHTNESS_PERCENT));
			seekBar.setProgress(toProgress(brightness));
		}
		// The listeners are attached after the first setProgress calls, so those calls reach no
		// listener.
		seekBar.setOnSeekBarChangeListener(new BrightnessSeekListener(this));
		saveButton.setOnClickListener(new BrightnessSaveListener(this));
		autoButton.setOnClickListener(new BrightnessAutoListener(this));
		contentView.findViewById(R.id.brightlayableadview);
		return contentView;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	public boolean onOptionsItemSelected(final MenuItem item) {
		// The revert item has no case here, so it goes to the superclass.
		switch (item.getItemId()) {
		case menuIdZoom:
			final Intent uriIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.FULL_APP_URL)));
			startActivity(uriIntent);
			break;

		case menuIdSend:
			final AlertDialog.Builder helpDialog = new AlertDialog.Builder(getActivity());
			helpDialog.setTitle(R.string.Email_Support);
			helpDialog.setMessage(R.string.email_short_summary);
			helpDialog.setPositiveButton(R.string.Send_Email, new BrightnessEmailListener(this));
			helpDialog.setNegativeButton(R.string.Cancel, new BrightnessCancelListener(this));
			helpDialog.setCancelable(true);
			helpDialog.create().show();
			break;
		default:
			return super.onOptionsItemSelected(item);
		}
		return true;
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
	}
}
