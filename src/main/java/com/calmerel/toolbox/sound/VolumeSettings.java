/*
 * Thin wrapper that sets the alarm, voice call and music stream volumes through AudioManager, with
 * no UI.
 */
package com.calmerel.toolbox.sound;

import android.content.Context;
import android.media.AudioManager;

/**
 * Sets the alarm, voice call and music stream volumes.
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
        // Flags 0: no volume panel is shown and no sound is played.
        audioManager.setStreamVolume(AudioManager.STREAM_ALARM, volume, 0);
    }

    public final void setCallVolume(int volume)
    {
        audioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL, volume, 0);
    }

    public final void setMediaVolume(int volume)
    {
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
    }
}
