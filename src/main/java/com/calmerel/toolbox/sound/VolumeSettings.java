package com.calmerel.toolbox.sound;

import android.content.Context;
import android.media.AudioManager;

/**
 * Sets the alarm (stream 4), voice call (stream 0) and music (stream 3) volumes.
 */
final class VolumeSettings
{
    private final AudioManager audioManager;

    VolumeSettings(Context context)
    {
        audioManager = (AudioManager)context.getSystemService("audio");
    }

    public final void setAlarmVolume(int volume)
    {
        audioManager.setStreamVolume(4, volume, 0);
    }

    public final void setCallVolume(int volume)
    {
        audioManager.setStreamVolume(0, volume, 0);
    }

    public final void setMediaVolume(int volume)
    {
        audioManager.setStreamVolume(3, volume, 0);
    }
}
