/*
 * Robolectric tests of SoundFragment, opened from menu row 5 of MainActivity, against the shadow
 * AudioManager. device() sets real stream volumes and seeds the per-mode volumes before the
 * activity is built. The tests click the mode icons, move seek bars and tick checkboxes in the
 * volume list, then check the ringer mode, the stream volumes, the fragment's mode field and the
 * saved values; a third test covers the options menu's app-page and support-mail intents.
 */
package com.calmerel.toolbox.sound;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.media.AudioManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;

import com.calmerel.toolbox.MainActivity;
import com.calmerel.toolbox.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp") // every row is laid out
public class SoundTest {

    private Context app;
    private AudioManager audio;
    private MainActivity activity;

    private void save(String key, int value) {
        // Each value lives in its own preference file named after the key; saved reads the same
        // pair back, with -1 when nothing is stored.
        app.getSharedPreferences(key, 0).edit().putInt(key, value).commit();
    }

    private int saved(String key) {
        return app.getSharedPreferences(key, 0).getInt(key, -1);
    }

    @Before
    public void device() {
        app = RuntimeEnvironment.getApplication();
        audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        audio.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
        audio.setStreamVolume(AudioManager.STREAM_ALARM, 5, 0);
        audio.setStreamVolume(AudioManager.STREAM_VOICE_CALL, 3, 0);
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 7, 0);
        // saved earlier for normal and silent mode
        save("alarmNormal", 5);
        save("mediaNormal", 7);
        save("alarmSlient", 1);
        save("callSilent", 2);
        save("mediaSilent", 0);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private SoundFragment open(int... rows) {
        ListView menu = (ListView) activity.findViewById(R.id.menu_frame).findViewById(android.R.id.list);
        for (int row : rows) {
            // Each row click replaces the content fragment, and idling runs the transaction before
            // the next click.
            menu.performItemClick(null, row, 0);
            ShadowLooper.idleMainLooper();
        }
        // The cast fails unless the last row clicked put a SoundFragment in content_frame.
        return (SoundFragment) activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    private View row(int row) {
        // getChildAt counts laid-out children, which match list positions only while the list sits
        // unscrolled at its first row.
        return ((ListView) activity.findViewById(R.id.volumes)).getChildAt(row);
    }

    private SeekBar seek(int row) {
        return (SeekBar) row(row).findViewById(R.id.mSoundSeek);
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void modeIconsSwitchRingerAndRestoreEachModesVolumes() {
        SoundFragment fragment = open(5);
        // Silent mode loads the values seeded in device(): alarm 1, call 2 and media 0, sets mode
        // to 2 and writes mediaSilent under SOUND_PREF_KEY.
        click(R.id.s_slient);
        assertEquals(AudioManager.RINGER_MODE_SILENT, audio.getRingerMode());
        assertEquals(2, fragment.mode);
        assertEquals(1, audio.getStreamVolume(AudioManager.STREAM_ALARM));
        assertEquals(2, audio.getStreamVolume(AudioManager.STREAM_VOICE_CALL));
        assertEquals(0, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertEquals("mediaSilent", app.getSharedPreferences("pref", 0).getString("SOUND_PREF_KEY", null));
        // Row 0 is the alarm row and shows the restored volume 1.
        assertEquals(1, seek(0).getProgress());
        assertFalse("ringtone row is off outside normal mode", seek(3).isEnabled());

        // the user moves the alarm row in silent mode
        shadowOf(seek(0)).getOnSeekBarChangeListener().onProgressChanged(seek(0), 4, true);
        // A change flagged as from the user sets the stream and saves it under the current mode's
        // key, alarmSlient.
        assertEquals(4, audio.getStreamVolume(AudioManager.STREAM_ALARM));
        assertEquals(4, saved("alarmSlient"));

        // Back in normal mode, alarm 5 and media 7 come back from the normal-mode keys and
        // ringtone row 3 is enabled again.
        click(R.id.s_normal);
        assertEquals(AudioManager.RINGER_MODE_NORMAL, audio.getRingerMode());
        assertEquals(5, audio.getStreamVolume(AudioManager.STREAM_ALARM));
        assertEquals(7, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertTrue(seek(3).isEnabled());

        click(R.id.s_vibrate);
        assertEquals(AudioManager.RINGER_MODE_VIBRATE, audio.getRingerMode());
        assertEquals(3, fragment.mode);

        // reopened: silent again reads back what the row saved
        open(3, 5);
        // Opening another page and then row 5 builds a new fragment, so silent mode must read
        // alarm 4 back from storage rather than from memory.
        click(R.id.s_slient);
        assertEquals(4, audio.getStreamVolume(AudioManager.STREAM_ALARM));
        assertEquals(4, seek(0).getProgress());
    }

    @Test
    public void vibrateRowSavesForTheCurrentModeAndFollowsRingerBroadcasts() {
        // Row 4's checkbox shows the flag for the current mode, nvr in normal, svr in silent and
        // vvr in vibrate, as the checks below show.
        save("vvr", 1);
        save("nvr", 0);
        SoundFragment fragment = open(5);
        CheckBox ringVibrate = (CheckBox) row(4).findViewById(R.id.mSoundVb);
        assertFalse(ringVibrate.isChecked());
        // Ticking it saves 1 under nvr and hides that row's seek bar.
        ringVibrate.performClick();
        assertEquals(1, saved("nvr"));
        assertEquals(View.GONE, row(4).findViewById(R.id.mSoundSeek).getVisibility());

        // the ringer changes outside the screen
        audio.setRingerMode(AudioManager.RINGER_MODE_SILENT);
        // svr is stored before the broadcast so the refreshed row has a known silent value.
        save("svr", 0);
        // On the ringer broadcast the fragment reads the mode again: 2, the silent icon tinted
        // white, the checkbox taken from svr and the ringtone row disabled.
        app.sendBroadcast(new Intent("android.media.RINGER_MODE_CHANGED"));
        ShadowLooper.idleMainLooper();
        assertEquals(2, fragment.mode);
        ImageView silentIcon = (ImageView) activity.findViewById(R.id.s_slient);
        assertEquals(new PorterDuffColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP), silentIcon.getColorFilter());
        assertFalse(((CheckBox) row(4).findViewById(R.id.mSoundVb)).isChecked());
        assertFalse(seek(3).isEnabled());
        audio.setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
        // The volume-changed broadcast also triggers the refresh, which picks up vibrate mode and
        // vvr's 1.
        app.sendBroadcast(new Intent("android.media.VOLUME_CHANGED_ACTION"));
        ShadowLooper.idleMainLooper();
        assertEquals(3, fragment.mode);
        assertTrue(((CheckBox) row(4).findViewById(R.id.mSoundVb)).isChecked());
    }

    @Test
    public void menuOpensAppPageAndSupportMail() {
        SoundFragment fragment = open(5);
        // Menu item 1 opens the FULL_APP_URL page with ACTION_VIEW.
        assertTrue(shadowOf(activity).clickMenuItem(1));
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals(app.getString(R.string.FULL_APP_URL), page.getDataString());

        // Menu item 2 first asks in a dialog; only its positive button starts the mail intent,
        // whose address is the scheme-specific part of the data URI.
        assertTrue(shadowOf(activity).clickMenuItem(2));
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app.getString(R.string.cancel), ask.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        Intent mail = shadowOf(activity).getNextStartedActivity();
        assertEquals(app.getString(R.string.EMAIL_TO), mail.getData().getSchemeSpecificPart());
        assertEquals("[" + app.getString(R.string.app_name) + "]Support", mail.getStringExtra(Intent.EXTRA_SUBJECT));
    }
}
