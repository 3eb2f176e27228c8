/*
 * Drives the main activity under Robolectric. The first test checks the start page, that head_top
 * flips activity.a().c() on and off, and that each of the eight menu rows swaps the content_frame
 * fragment and the header title. The other tests check what the more-apps button launches and
 * which activity results finish the screen. PAGES and TITLES are indexed by menu row, and current
 * reads whichever fragment sits in content_frame.
 */
package com.calmerel.toolbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.widget.ListView;
import android.widget.TextView;

import com.calmerel.toolbox.applist.StorageFragment;
import com.calmerel.toolbox.apptosd.AppToSdFragment;
import com.calmerel.toolbox.brightness.BrightnessFragment;
import com.calmerel.toolbox.clearhistory.ClearHistoryFragment;
import com.calmerel.toolbox.managebattery.BatterySaveFragment;
import com.calmerel.toolbox.managesystem.ManageSystemFragment;
import com.calmerel.toolbox.settings.SettingsFragment;
import com.calmerel.toolbox.sound.SoundFragment;
import com.nordetix.apps.html.MoreApplicationsHtmlActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Fragment class expected in content_frame for each menu row, in the same order as TITLES;
     * keep both arrays aligned with the menu's rows.
     */
    private static final Class<?>[] PAGES = {ManageSystemFragment.class, BatterySaveFragment.class,
            StorageFragment.class, ClearHistoryFragment.class, AppToSdFragment.class, SoundFragment.class,
            BrightnessFragment.class, SettingsFragment.class};

    private static final String[] TITLES = {"System Cleaner", "Battery Saver", "Uninstall Apps", "Clear History",
            "Apps to SD", "Sound", "Brightness", "Settings"};

    @Test
    public void menuTogglesAndEachRowOpensItsScreenAndTitle() {
        // a device always has a brightness level and mode; Robolectric starts without them
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        Settings.System.putInt(resolver, Settings.System.SCREEN_BRIGHTNESS, 100);
        Settings.System.putInt(resolver, Settings.System.SCREEN_BRIGHTNESS_MODE, 0);
        // setup runs create, start and resume; the idle then lets queued main-thread work, such as
        // fragment commits, run before the title is read.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        TextView title = (TextView) activity.findViewById(R.id.title_text);
        assertEquals(TITLES[0], title.getText().toString());
        assertTrue(current(activity) instanceof ManageSystemFragment);

        assertFalse(activity.a().c());
        activity.findViewById(R.id.head_top).performClick();
        assertTrue(activity.a().c());
        activity.findViewById(R.id.head_top).performClick();
        assertFalse(activity.a().c());

        ListView menu = (ListView) activity.findViewById(R.id.menu_frame).findViewById(android.R.id.list);
        assertEquals(8, menu.getAdapter().getCount());
        // Row 0 comes last so the first page is reopened after the others, not only seen at start.
        // Before each row head_top is clicked so the row is tapped with the menu open, and each
        // pass expects the state to be back to false afterwards.
        for (int row : new int[] {1, 2, 3, 4, 5, 6, 7, 0}) {
            activity.findViewById(R.id.head_top).performClick();
            menu.performItemClick(null, row, 0);
            ShadowLooper.idleMainLooper();
            assertEquals(TITLES[row], title.getText().toString());
            assertEquals(PAGES[row], current(activity).getClass());
            assertTrue(current(activity).isAdded());
            assertFalse("menu closes after a row", activity.a().c());
        }
    }

    @Test
    public void moreAppsButtonOpensTheMoreAppsScreen() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The lightning view is the more-apps button; its click must start
        // MoreApplicationsHtmlActivity, read back from the shadow's started-activity queue.
        activity.findViewById(R.id.lightning).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MoreApplicationsHtmlActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void onlyTheFinishResultEndsTheActivity() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        // The request and result codes are the same each time, so only the extra decides: no data,
        // or an AppFinishKey of other, leaves the activity running, and only AppFINISH finishes
        // it.
        activity.onActivityResult(0, Activity.RESULT_OK, null);
        activity.onActivityResult(0, Activity.RESULT_OK, new Intent().putExtra("AppFinishKey", "other"));
        assertFalse(activity.isFinishing());
        activity.onActivityResult(0, Activity.RESULT_OK, new Intent().putExtra("AppFinishKey", "AppFINISH"));
        assertTrue(activity.isFinishing());
    }

    private static Fragment current(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }
}
