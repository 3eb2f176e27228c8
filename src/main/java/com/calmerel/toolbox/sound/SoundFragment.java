/*
 * Sound page with three ringer-mode icons and a list of volume rows. Tapping an icon sets the
 * system ringer mode and stores it in mode as 1 (normal), 2 (silent) or 3 (vibrate). It then
 * restores that mode's saved vibrate settings, loads its volume values and records the choice
 * under SOUND_PREF_KEY. onResume and VolumeChangeReceiver instead derive mode from the current
 * ringer mode and redraw the rows through adapter. The receiver is registered in onCreateView and
 * unregistered in onDestroyView, so those two calls must stay paired.
 */
package com.calmerel.toolbox.sound;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import com.analyticssdk.analytics.AnalyticsAgent;
import com.calmerel.toolbox.AnalyticsFragment;
import com.calmerel.toolbox.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class SoundFragment extends AnalyticsFragment implements android.view.View.OnClickListener
{
	private final int firstSlot = 0;
    private final int secondSlot = 1;
    private final int thirdSlot = 2;
    private final int fourthSlot = 3;
    private final int fifthSlot = 4;
    private final int sixthSlot = 5;
    private final int firstMode = 0;
    private final int secondMode = 1;
    private final int thirdMode = 2;
    private ListView listView;
    private ImageView normalIcon;
    private ImageView silentIcon;
    private ImageView vibrateIcon;
    List soundItems;
    SoundAdapter adapter;
    /**
     * Mode codes are 1 normal, 2 silent and 3 vibrate; the constructor starts at 1 until onResume
     * or a tap sets the real mode.
     */
    int mode;
    /**
     * Max volumes of the music, voice call and alarm streams, read once in onCreateView.
     */
    int mediaMaxVolume;
    int callMaxVolume;
    int alarmMaxVolume;
    private AudioManager audioManager;
    /**
     * One receiver serves both the volume and the ringer-mode broadcasts; it is created with the
     * fragment, so registration and unregistration act on the same object.
     */
    private BroadcastReceiver volumeReceiver;
    
	public SoundFragment()
	{
		mode = 1;
        volumeReceiver = new VolumeChangeReceiver(this);
	}
    
    /**
     * Each key gets its own SharedPreferences file named after the key, holding that one int;
     * commit writes synchronously, and the fragment must be attached for getActivity() to work.
     */
    public final void saveInt(String key, int value)
    {
        getActivity().getSharedPreferences(key, Activity.MODE_PRIVATE).edit().putInt(key, value).commit();
    }

    /**
     * Returns defaultValue while the key's file has no entry, e.g. loadInt("nvr", 0) gives 0
     * before anything was saved under nvr.
     */
    public final int loadInt(String key, int defaultValue)
    {
        return getActivity().getSharedPreferences(key, Activity.MODE_PRIVATE).getInt(key, defaultValue);
    }
    
    /**
     * Loads the saved alarm, call and media volumes for a mode. Where nothing is saved, it uses
     * the current volume of the alarm, voice call and music streams. Keys must match the
     * writer's spelling exactly.
     */
    private void setVolumeLevels(int mode, AudioManager audiomanager)
    {
        // The values go into a new VolumeSettings that this method neither keeps nor returns, so
        // any effect comes from the setters themselves.
        VolumeSettings settingsValues = new VolumeSettings(getActivity());
        // Mode 1 reads the Normal keys and mode 2 the silent keys; any other value, including 3,
        // reads the Vibrate keys.
        if(mode == 1)
        {
            settingsValues.setAlarmVolume(loadInt("alarmNormal", audiomanager.getStreamVolume(AudioManager.STREAM_ALARM)));
            settingsValues.setCallVolume(loadInt("callNormal", audiomanager.getStreamVolume(AudioManager.STREAM_VOICE_CALL)));
            settingsValues.setMediaVolume(loadInt("mediaNormal", audiomanager.getStreamVolume(AudioManager.STREAM_MUSIC)));
        } else
        if(mode == 2)
        {
            // The alarm key here is alarmSlient, while the call and media keys use Silent.
            settingsValues.setAlarmVolume(loadInt("alarmSlient", audiomanager.getStreamVolume(AudioManager.STREAM_ALARM)));
            settingsValues.setCallVolume(loadInt("callSilent", audiomanager.getStreamVolume(AudioManager.STREAM_VOICE_CALL)));
            settingsValues.setMediaVolume(loadInt("mediaSilent", audiomanager.getStreamVolume(AudioManager.STREAM_MUSIC)));
        } else
        {
            settingsValues.setAlarmVolume(loadInt("alarmVibrate", audiomanager.getStreamVolume(AudioManager.STREAM_ALARM)));
            settingsValues.setCallVolume(loadInt("callVibrate", audiomanager.getStreamVolume(AudioManager.STREAM_VOICE_CALL)));
            settingsValues.setMediaVolume(loadInt("mediaVibrate", audiomanager.getStreamVolume(AudioManager.STREAM_MUSIC)));
        }
    }
    
    /**
     * Restores saved vibrate settings for ringer and notification. When the
     * callers pass the current settings as defaults, nothing changes if nothing was saved.
     */
    private void setVibrateSettings(String vibrateCall, String vibrateNotification, int vibrateCallDefault, int vibrateNotificationDefault)
    {
        // Each key is looked up in its own preference file through loadInt; the values are passed
        // directly to setVibrateSetting, so saved values must be AudioManager vibrate-setting
        // values.
        int callValue = loadInt(vibrateCall, vibrateCallDefault);
        int notificationValue = loadInt(vibrateNotification, vibrateNotificationDefault);
        ((AudioManager)getActivity().getSystemService("audio")).setVibrateSetting(AudioManager.VIBRATE_TYPE_RINGER, callValue);
        ((AudioManager)getActivity().getSystemService("audio")).setVibrateSetting(AudioManager.VIBRATE_TYPE_NOTIFICATION, notificationValue);
    }
    
    private void placeholder()
    {
    }

	/**
	 * The three icons registered in onCreateView route here; any other view id skips every branch,
	 * and the empty soundValue is still written under SOUND_PREF_KEY.
	 */
	public final void onClick(View view)
    {
        AudioManager audiomanager = (AudioManager)getActivity().getSystemService("audio");
        String soundValue = "";
        if(view.getId() == R.id.s_normal)
        {
            // Each branch does the same steps: set the system ringer mode, draw the chosen icon
            // white and grey the others, update mode and redraw the rows, then load that mode's
            // volumes and vibrate settings.
            audiomanager.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
            normalIcon.setImageResource(R.drawable.icon_vo);
            normalIcon.setColorFilter(Color.argb(255, 255, 255, 255));
            vibrateIcon.setImageResource(R.drawable.icon_vv);
            vibrateIcon.setColorFilter(Color.argb(255, 105, 105, 105));
            silentIcon.setImageResource(R.drawable.icon_vs);
            silentIcon.setColorFilter(Color.argb(255, 105, 105, 105));
            mode = 1;
            adapter.notifyDataSetChanged();
            setVolumeLevels(1, audiomanager);
            // Normal mode restores keys nvr and nvn, with the current ringer and notification
            // settings as defaults.
            setVibrateSettings("nvr", "nvn", audiomanager.getVibrateSetting(AudioManager.VIBRATE_TYPE_RINGER), audiomanager.getVibrateSetting(AudioManager.VIBRATE_TYPE_NOTIFICATION));
            soundValue = "mediaNormal";
        } else
        if(view.getId() == R.id.s_slient)
        {
            audiomanager.setRingerMode(AudioManager.RINGER_MODE_SILENT);
            silentIcon.setImageResource(R.drawable.icon_vs);
            silentIcon.setColorFilter(Color.argb(255, 255, 255, 255));
            normalIcon.setImageResource(R.drawable.icon_vo);
            normalIcon.setColorFilter(Color.argb(255, 105, 105, 105));
            vibrateIcon.setImageResource(R.drawable.icon_vv);
            vibrateIcon.setColorFilter(Color.argb(255, 105, 105, 105));
            mode = 2;
            adapter.notifyDataSetChanged();
            setVolumeLevels(2, audiomanager);
            // Silent mode uses keys svr and svn in the same way.
            setVibrateSettings("svr", "svn", audiomanager.getVibrateSetting(AudioManager.VIBRATE_TYPE_RINGER), audiomanager.getVibrateSetting(AudioManager.VIBRATE_TYPE_NOTIFICATION));
            soundValue = "mediaSilent";
        } else
        if(view.getId() == R.id.s_vibrate)
        {
            audiomanager.setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
            vibrateIcon.setImageResource(R.drawable.icon_vv);
            vibrateIcon.setColorFilter(Color.argb(255, 255, 255, 255));
            normalIcon.setImageResource(R.drawable.icon_vo);
            normalIcon.setColorFilter(Color.argb(255, 105, 105, 105));
            silentIcon.setImageResource(R.drawable.icon_vs);
            silentIcon.setColorFilter(Color.argb(255, 105, 105, 105));
            mode = 3;
            adapter.notifyDataSetChanged();
            setVolumeLevels(3, audiomanager);
            // With nothing saved, vibrate mode turns both vibrate settings on.
            setVibrateSettings("vvr", "vvn", AudioManager.VIBRATE_SETTING_ON, AudioManager.VIBRATE_SETTING_ON);
            soundValue = "mediaVibrate";
        }
        // The chosen mode's media key name, not a volume, is saved as a string in the "pref" file;
        // after a tap on silent, SOUND_PREF_KEY holds "mediaSilent".
        SharedPreferences.Editor editor = getActivity().getSharedPreferences("pref", Activity.MODE_PRIVATE).edit();
        editor.putString("SOUND_PREF_KEY", soundValue);
        editor.commit();
    }

    /**
     * Item ids are 0 for back, 1 for more and 2 for support; onOptionsItemSelected handles 1 and 2
     * and passes 0 to the superclass.
     */
    public final void onCreateOptionsMenu(Menu menu, MenuInflater menuinflater)
    {
        menu.add(Menu.NONE, 0, Menu.NONE, R.string.m_back).setIcon(android.R.drawable.ic_menu_revert);
        menu.add(Menu.NONE, 1, Menu.NONE, R.string.MORE).setIcon(android.R.drawable.ic_menu_zoom);
        menu.add(Menu.NONE, 2, Menu.NONE, R.string.SUPPORT).setIcon(android.R.drawable.ic_menu_send);
        super.onCreateOptionsMenu(menu, menuinflater);
    }

    public final View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle)
    {
        // AnalyticsFragment.onCreate turns the menu off; this page has one.
        setHasOptionsMenu(true);
        View view = layoutinflater.inflate(R.layout.tab_sound, null, false);
        // audioManager is kept for onResume, which runs after onCreateView in the fragment
        // lifecycle.
        audioManager = (AudioManager)getActivity().getSystemService("audio");
        listView = (ListView)view.findViewById(R.id.volumes);
        normalIcon = (ImageView)view.findViewById(R.id.s_normal);
        silentIcon = (ImageView)view.findViewById(R.id.s_slient);
        vibrateIcon = (ImageView)view.findViewById(R.id.s_vibrate);
        soundItems = new ArrayList();
        Map map = new HashMap();
        // Each of the six passes adds a reference to the same map, so all six entries share one
        // set of five view ids; changing the map changes every entry.
        for(int i = 0; i < 6; i++)
        {
            map.put("mSoundIcon", Integer.valueOf(R.id.mSoundIcon));
            map.put("mSoundName", Integer.valueOf(R.id.mSoundName));
            map.put("mSoundSeek", Integer.valueOf(R.id.mSoundSeek));
            map.put("mSoundVb", Integer.valueOf(R.id.mSoundVb));
            map.put("mSoundLevel", Integer.valueOf(R.id.cLevel));
            soundItems.add(map);
        }

        AudioManager audiomanager = (AudioManager)getActivity().getSystemService("audio");
        adapter = new SoundAdapter(this);
        listView.setAdapter(adapter);
        // Max volumes are cached once per view for music, voice call and alarm.
        mediaMaxVolume = audiomanager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        callMaxVolume = audiomanager.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL);
        alarmMaxVolume = audiomanager.getStreamMaxVolume(AudioManager.STREAM_ALARM);
        // Registering the same receiver a second time adds the second filter, so the receiver
        // hears both volume and ringer-mode changes until onDestroyView unregisters it.
        getActivity().registerReceiver(volumeReceiver, new IntentFilter("android.media.VOLUME_CHANGED_ACTION"));
        getActivity().registerReceiver(volumeReceiver, new IntentFilter("android.media.RINGER_MODE_CHANGED"));
        normalIcon.setOnClickListener(this);
        silentIcon.setOnClickListener(this);
        vibrateIcon.setOnClickListener(this);
        view.findViewById(R.id.sound_ad_view);
        return view;
    }

    public final void onDestroyView()
    {
        super.onDestroyView();
        // Undoes the registration from onCreateView; unregisterReceiver throws
        // IllegalArgumentException for a receiver that is not registered, so each view must
        // register before it is destroyed.
        getActivity().unregisterReceiver(volumeReceiver);
    }

    public final boolean onOptionsItemSelected(MenuItem menuitem)
    {
        // Item 1 opens the FULL_APP_URL string in a viewer, item 2 shows the support dialog, and
        // any other id, including back (0), goes to the superclass.
        switch(menuitem.getItemId())
        {
        case 1:
            startActivity(new Intent("android.intent.action.VIEW", Uri.parse(getString(R.string.FULL_APP_URL))));
            return true;

        case 2:
            // Email hands off to EmailSupportListener; Cancel and a back-press cancel only close
            // the dialog.
            android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(getActivity());
            builder.setTitle(R.string.email_title);
            builder.setMessage(R.string.email_details);
            builder.setPositiveButton(R.string.email, new EmailSupportListener(this));
            builder.setNegativeButton(R.string.cancel, new DismissListener(this));
            builder.setCancelable(true);
            builder.create().show();
            return true;
        }
        return super.onOptionsItemSelected(menuitem);
    }

    public final void onPause()
    {
        super.onPause();
    }

    /**
     * Highlights the icon of the current mode; VolumeChangeReceiver calls it when the system
     * ringer mode changes.
     */
    final void showMode()
    {
        // White marks the active icon and grey (105, 105, 105) the others; only mode 3 highlights
        // vibrate, and a mode outside 1 to 3 greys all three.
        normalIcon.setColorFilter(mode == 1 ? Color.argb(255, 255, 255, 255) : Color.argb(255, 105, 105, 105));
        silentIcon.setColorFilter(mode == 2 ? Color.argb(255, 255, 255, 255) : Color.argb(255, 105, 105, 105));
        vibrateIcon.setColorFilter(mode == 3 ? Color.argb(255, 255, 255, 255) : Color.argb(255, 105, 105, 105));
    }

    public final void onResume()
    {
        AnalyticsAgent.onResume(getActivity());
        // The ringer mode may have changed while the page was hidden, so mode is derived from it
        // again; any mode other than normal or silent counts as vibrate.
        if(audioManager.getRingerMode() == AudioManager.RINGER_MODE_NORMAL)
        {
            mode = 1;
            normalIcon.setImageResource(R.drawable.icon_vo);
            normalIcon.setColorFilter(Color.argb(255, 255, 255, 255));
            silentIcon.setImageResource(R.drawable.icon_vs);
            silentIcon.setColorFilter(Color.argb(255, 105, 105, 105));
            vibrateIcon.setImageResource(R.drawable.icon_vv);
            vibrateIcon.setColorFilter(Color.argb(255, 105, 105, 105));
        } else
        if(audioManager.getRingerMode() == AudioManager.RINGER_MODE_SILENT)
        {
            mode = 2;
            silentIcon.setImageResource(R.drawable.icon_vs);
            silentIcon.setColorFilter(Color.argb(255, 255, 255, 255));
            vibrateIcon.setImageResource(R.drawable.icon_vv);
            vibrateIcon.setColorFilter(Color.argb(255, 105, 105, 105));
            normalIcon.setImageResource(R.drawable.icon_vo);
            normalIcon.setColorFilter(Color.argb(255, 105, 105, 105));
        } else
        {
            vibrateIcon.setImageResource(R.drawable.icon_vv);
            vibrateIcon.setColorFilter(Color.argb(255, 255, 255, 255));
            normalIcon.setImageResource(R.drawable.icon_vo);
            normalIcon.setColorFilter(Color.argb(255, 105, 105, 105));
            silentIcon.setImageResource(R.drawable.icon_vs);
            silentIcon.setColorFilter(Color.argb(255, 105, 105, 105));
            mode = 3;
        }
        // Rows are redrawn after mode is set, so they match the current ringer mode.
        adapter.notifyDataSetChanged();
        super.onResume();
    }
}
