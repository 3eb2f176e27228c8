/*
 * Adapter for the sound screen's six rows, taken in order by position. Rows 0 to 3 are volume
 * sliders for the alarm, voice call, music and ring streams. Rows 4 and 5 are vibrate check boxes
 * for the ringer and for notifications. Binding reads the current values from AudioManager, or
 * from the fragment's saved values for vibrate. The listeners apply each change to the system and
 * store it under a key chosen by slot(), which maps the fragment's ringer mode to a per-mode key,
 * except for the ring volume, which is applied and not stored.
 */
package com.calmerel.toolbox.sound;

import android.media.AudioManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.calmerel.toolbox.R;

import java.util.Map;

/**
 * The rows of fragment.soundItems: alarm, call and media volumes (saved per ringer mode under the
 * keys SoundFragment reads back), the ringtone volume (normal mode only; the other modes mute it),
 * and vibrate when ringing / for notifications (saved per mode).
 */
final class SoundAdapter extends BaseAdapter
{
    // Index 0 normal, 1 silent, 2 vibrate; spelled as SoundFragment reads them ("alarmSlient").
    private static final String[] alarmKeys = {"alarmNormal", "alarmSlient", "alarmVibrate"};
    /**
     * Like alarmKeys, indexed by slot(): normal, silent, vibrate.
     */
    private static final String[] callKeys = {"callNormal", "callSilent", "callVibrate"};
    private static final String[] mediaKeys = {"mediaNormal", "mediaSilent", "mediaVibrate"};
    /**
     * Ringer vibrate keys, indexed by slot(); notificationVibrateKeys works the same way.
     */
    private static final String[] ringVibrateKeys = {"nvr", "svr", "vvr"};
    private static final String[] notificationVibrateKeys = {"nvn", "svn", "vvn"};
    /**
     * Rows are indexed by position into names and icons, which hold six entries each.
     */
    private static final int[] names = {R.string.sound_alarm, R.string.sound_call, R.string.sound_media,
        R.string.sound_ring, R.string.sound_vibrate_ring, R.string.sound_vibrate_notification};
    private static final int[] icons = {android.R.drawable.ic_lock_idle_alarm, android.R.drawable.ic_menu_call,
        android.R.drawable.ic_media_play, android.R.drawable.ic_lock_silent_mode_off,
        android.R.drawable.ic_lock_silent_mode, android.R.drawable.ic_popup_reminder};
    // Streams of rows 0-3: alarm, voice call, music, ring.
    private static final int[] streams = {AudioManager.STREAM_ALARM, AudioManager.STREAM_VOICE_CALL,
        AudioManager.STREAM_MUSIC, AudioManager.STREAM_RING};
    /**
     * Supplies the ringer mode, the cached maximum volumes, the rows and the saved-value storage
     * through loadInt and saveInt.
     */
    final SoundFragment fragment;

    SoundAdapter(SoundFragment fragment)
    {
        this.fragment = fragment;
    }

    /**
     * Any mode other than normal or silent counts as vibrate, as in SoundFragment.
     */
    private int slot()
    {
        // Example: mode 1 gives slot 0 (normal), mode 2 gives slot 1 (silent), and any other value
        // gives slot 2.
        return fragment.mode == 1 ? 0 : (fragment.mode == 2 ? 1 : 2);
    }

    private AudioManager audioManager()
    {
        // "audio" is the name of the AudioManager system service.
        return (AudioManager)fragment.getActivity().getSystemService("audio");
    }

    private int maxVolume(int row)
    {
        // Rows 0 to 2 use the maxima cached in the fragment; the ring row asks AudioManager each
        // time.
        if(row == 0)
            return fragment.alarmMaxVolume;
        if(row == 1)
            return fragment.callMaxVolume;
        if(row == 2)
            return fragment.mediaMaxVolume;
        return audioManager().getStreamMaxVolume(AudioManager.STREAM_RING);
    }

    public final int getCount()
    {
        return fragment.soundItems.size();
    }

    public final Object getItem(int position)
    {
        return fragment.soundItems.get(position);
    }

    public final long getItemId(int position)
    {
        return (long)position;
    }

    public final View getView(int position, View view, ViewGroup viewgroup)
    {
        // Recycles the row view when one is passed in.
        if(view == null)
            view = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.sound_item, viewgroup, false);
        Map map = (Map)fragment.soundItems.get(position);
        // Each row map holds the view ids for its icon, name, slider, check box and level text.
        ImageView icon = (ImageView)view.findViewById(((Integer)map.get("mSoundIcon")).intValue());
        TextView name = (TextView)view.findViewById(((Integer)map.get("mSoundName")).intValue());
        SeekBar seek = (SeekBar)view.findViewById(((Integer)map.get("mSoundSeek")).intValue());
        CheckBox vibrate = (CheckBox)view.findViewById(((Integer)map.get("mSoundVb")).intValue());
        TextView level = (TextView)view.findViewById(((Integer)map.get("mSoundLevel")).intValue());
        icon.setImageResource(icons[position]);
        name.setText(names[position]);
        // Listeners are removed before the values are set, so binding saves nothing.
        seek.setOnSeekBarChangeListener(null);
        vibrate.setOnCheckedChangeListener(null);
        if(position < streams.length)
        {
            seek.setVisibility(View.VISIBLE);
            level.setVisibility(View.VISIBLE);
            vibrate.setVisibility(View.GONE);
            seek.setMax(maxVolume(position));
            seek.setProgress(audioManager().getStreamVolume(streams[position]));
            // The ring slider can be dragged only when the fragment's mode is 1.
            seek.setEnabled(position != 3 || fragment.mode == 1);
            // Shows the level as progress over maximum, for example "5/7".
            level.setText(seek.getProgress() + "/" + seek.getMax());
            seek.setOnSeekBarChangeListener(new VolumeSeekListener(position, level));
        } else
        {
            seek.setVisibility(View.GONE);
            level.setVisibility(View.GONE);
            vibrate.setVisibility(View.VISIBLE);
            // Row 4 gives type 0 (VIBRATE_TYPE_RINGER) and row 5 gives type 1
            // (VIBRATE_TYPE_NOTIFICATION).
            int type = position - streams.length;
            String key = type == AudioManager.VIBRATE_TYPE_RINGER ? ringVibrateKeys[slot()] : notificationVibrateKeys[slot()];
            // A value saved for the current mode wins, and the system setting is the default. Any
            // value other than OFF shows as checked.
            vibrate.setChecked(fragment.loadInt(key, audioManager().getVibrateSetting(type)) != AudioManager.VIBRATE_SETTING_OFF);
            vibrate.setOnCheckedChangeListener(new VibrateCheckListener(type));
        }
        return view;
    }

    /**
     * Sets the row's stream as the user drags and saves it for the current mode.
     */
    private final class VolumeSeekListener implements SeekBar.OnSeekBarChangeListener
    {
        private final int row;
        private final TextView level;

        VolumeSeekListener(int row, TextView level)
        {
            this.row = row;
            this.level = level;
        }

        public final void onProgressChanged(SeekBar seekbar, int progress, boolean fromUser)
        {
            // Progress set by code, such as setProgress in getView, is not applied or saved.
            if(!fromUser)
                return;
            VolumeSettings settings = new VolumeSettings(fragment.getActivity());
            if(row == 0)
            {
                settings.setAlarmVolume(progress);
                fragment.saveInt(alarmKeys[slot()], progress);
            } else
            if(row == 1)
            {
                settings.setCallVolume(progress);
                fragment.saveInt(callKeys[slot()], progress);
            } else
            if(row == 2)
            {
                settings.setMediaVolume(progress);
                fragment.saveInt(mediaKeys[slot()], progress);
            } else
            {
                // The ring volume is applied but stored under no key, so no value is restored per
                // mode.
                audioManager().setStreamVolume(AudioManager.STREAM_RING, progress, 0);
            }
            level.setText(progress + "/" + seekbar.getMax());
        }

        public final void onStartTrackingTouch(SeekBar seekbar)
        {
        }

        public final void onStopTrackingTouch(SeekBar seekbar)
        {
        }
    }

    /**
     * Turns vibrate on or off for the ringer (type 0) or notifications (type 1) and saves
     * it for the current mode.
     */
    private final class VibrateCheckListener implements CompoundButton.OnCheckedChangeListener
    {
        private final int type;

        VibrateCheckListener(int type)
        {
            this.type = type;
        }

        public final void onCheckedChanged(CompoundButton button, boolean checked)
        {
            // Only ON or OFF is ever written, whatever the system held before.
            int value = checked ? AudioManager.VIBRATE_SETTING_ON : AudioManager.VIBRATE_SETTING_OFF;
            audioManager().setVibrateSetting(type, value);
            fragment.saveInt(type == AudioManager.VIBRATE_TYPE_RINGER ? ringVibrateKeys[slot()] : notificationVibrateKeys[slot()], value);
        }
    }
}
