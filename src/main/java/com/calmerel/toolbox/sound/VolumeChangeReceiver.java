package com.calmerel.toolbox.sound;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;

/**
 * Keeps the fragment's mode in step with the system ringer mode on volume or ringer broadcasts,
 * highlights its icon and redraws the volume rows.
 */
final class VolumeChangeReceiver extends BroadcastReceiver
{
	final SoundFragment fragment;

	VolumeChangeReceiver(SoundFragment soundfragment)
	{
		super();
		fragment = soundfragment;
	}

	public final void onReceive(Context context, Intent intent)
	{
		// With no context there is no AudioManager to query, so it does nothing.
		if(context == null)
		{
			return;
		} else
		{
			AudioManager audiomanager = (AudioManager)context.getSystemService("audio");
			if(audiomanager.getRingerMode() == AudioManager.RINGER_MODE_NORMAL)
			{
				fragment.mode = 1;
			} else
			if(audiomanager.getRingerMode() == AudioManager.RINGER_MODE_SILENT)
			{
				fragment.mode = 2;
			} else
			{
				fragment.mode = 3;
			}
			fragment.showMode();
			fragment.adapter.notifyDataSetChanged();
			return;
		}
	}
}
