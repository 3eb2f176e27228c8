/*
 * Drives the brightness page of MainActivity as a user would, through the menu, the seek bar
 * listener and the page's buttons. After each action it checks that the level reached both the
 * system setting Settings.System.SCREEN_BRIGHTNESS and the window's screenBrightness. device()
 * stores level 102 before every test. open() then sets the brightness mode before the activity is
 * built, and opens menu row 6, so the fragment reads both values when it first shows. A last test
 * checks the pure conversions between seek bar progress 0 to 100 and levels 4 to 255.
 */
package com.calmerel.toolbox.brightness;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.provider.Settings;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.calmerel.toolbox.MainActivity;
import com.calmerel.toolbox.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class BrightnessTest {

    private ContentResolver cr;
    private MainActivity activity;

    @Before
    public void device() {
        cr = RuntimeEnvironment.getApplication().getContentResolver();
        // With level 102 stored, the manual-mode test expects the bar to open at progress 39 and
        // the status to read "39%".
        Settings.System.putInt(cr, Settings.System.SCREEN_BRIGHTNESS, 102);
    }

    private BrightnessFragment open(int mode) {
        // The mode must be written before the activity is built, because the fragment reads it
        // when it opens.
        Settings.System.putInt(cr, Settings.System.SCREEN_BRIGHTNESS_MODE, mode);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView menu = (ListView) activity.findViewById(R.id.menu_frame).findViewById(android.R.id.list);
        // Menu row 6 replaces content_frame with the brightness fragment. The idle lets that
        // fragment transaction commit before findFragmentById runs.
        menu.performItemClick(null, 6, 0);
        ShadowLooper.idleMainLooper();
        return (BrightnessFragment) activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    /** The user drags the bar to a progress value. */
    private void drag(int progress) {
        SeekBar bar = (SeekBar) activity.findViewById(R.id.BrightnessSeekBar);
        // setProgress alone is not a drag, so the calls to the listener's start and stop tracking
        // methods wrap it, as a real touch would.
        SeekBar.OnSeekBarChangeListener l = shadowOf(bar).getOnSeekBarChangeListener();
        l.onStartTrackingTouch(bar);
        bar.setProgress(progress);
        l.onStopTrackingTouch(bar);
    }

    private void assertLevel(int level) throws Exception {
        assertEquals(level, Settings.System.getInt(cr, Settings.System.SCREEN_BRIGHTNESS));
        // The window value is the level as a fraction of 255, for example 130 / 255 ≈ 0.51, within
        // 0.001.
        assertEquals(level / 255f, activity.getWindow().getAttributes().screenBrightness, 0.001f);
    }

    private String status() {
        return ((TextView) activity.findViewById(R.id.StatusText)).getText().toString();
    }

    @Test
    public void seekSaveAndAutoRestoreTheLevel() throws Exception {
        open(Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
        assertEquals(39, ((SeekBar) activity.findViewById(R.id.BrightnessSeekBar)).getProgress());
        assertEquals("39%", status());

        drag(50);
        assertLevel(130);
        assertEquals("50%", status());
        // Saving stores the current level, 130, under BRIGHTNESS_PREF_KEY in the "pref"
        // preferences.
        activity.findViewById(R.id.saveBrightnessButton).performClick();
        assertEquals(130, activity.getSharedPreferences("pref", 0).getInt("BRIGHTNESS_PREF_KEY", 0));

        drag(80);
        assertLevel(206);
        // In manual mode the auto button brings back the saved level 130 and moves the bar back to
        // progress 50. A second press changes nothing.
        activity.findViewById(R.id.autoBrightnessButton).performClick();
        assertLevel(130);
        assertEquals(50, ((SeekBar) activity.findViewById(R.id.BrightnessSeekBar)).getProgress());
        activity.findViewById(R.id.autoBrightnessButton).performClick();
        assertLevel(130);
        assertEquals("50%", status());

        // Options menu item 1 starts a view of FULL_APP_URL.
        assertTrue(shadowOf(activity).clickMenuItem(1));
        assertEquals(activity.getString(R.string.FULL_APP_URL), shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void inAutomaticModeAutoKeepsItAndDraggingTurnsItOff() throws Exception {
        // In automatic mode the status shows the enabled text instead of a percentage. The auto
        // button applies level 130 and leaves the mode at 1, which is automatic.
        open(Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC);
        assertEquals(activity.getString(R.string.BRIGHTNESS_AUTO_ENABLED), status());
        activity.findViewById(R.id.autoBrightnessButton).performClick();
        assertLevel(130);
        assertEquals(1, Settings.System.getInt(cr, Settings.System.SCREEN_BRIGHTNESS_MODE));

        // Dragging to progress 0 sets the lowest level, 4, and switches the mode to 0, which is
        // manual.
        drag(0);
        assertLevel(4);
        assertEquals(0, Settings.System.getInt(cr, Settings.System.SCREEN_BRIGHTNESS_MODE));
    }

    @Test
    public void progressMapsOntoLevelsFourTo255() {
        // The fragment is never attached here, so both conversions need no view or context.
        BrightnessFragment fragment = new BrightnessFragment();
        assertEquals(4, fragment.progressToBrightness(0));
        assertEquals(130, fragment.progressToBrightness(50));
        assertEquals(255, fragment.progressToBrightness(100));
        assertEquals(0, BrightnessFragment.toProgress(4));
        assertEquals(50, BrightnessFragment.toProgress(130));
        assertEquals(100, BrightnessFragment.toProgress(255));
    }
}
