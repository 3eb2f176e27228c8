/*
 * Robolectric tests of the settings page opened from MainActivity's side menu. The first test
 * flips each switch in SWITCHES and checks that only the matching entry of SERVICES starts, that a
 * fresh launch starts all three because their settings were saved, and that flipping them again
 * stops them in the same order. The second test changes the spinners, checkboxes and seek bar and
 * reads the results through OptimizeSettings, the "autosave" preference file and
 * PackageAddReceiver's notices.
 */
package com.calmerel.toolbox.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.calmerel.toolbox.MainActivity;
import com.calmerel.toolbox.PackageAddReceiver;
import com.calmerel.toolbox.R;
import com.calmerel.toolbox.apps.AppsTestSupport;
import com.calmerel.toolbox.config.OptimizeSettings;
import com.calmerel.toolbox.service.AutoECOService;
import com.calmerel.toolbox.service.AutoOptimizeService;
import com.calmerel.toolbox.service.DeviceScanService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SettingsFragmentTest {
    /**
     * SWITCHES and SERVICES are paired by index, and the loops rely on that order.
     */
    private static final int[] SWITCHES = {R.id.settings_monitor, R.id.settings_auto_optimize, R.id.settings_autosave};
    private static final Class<?>[] SERVICES = {DeviceScanService.class, AutoOptimizeService.class, AutoECOService.class};

    private final Application app = RuntimeEnvironment.getApplication();
    private final ShadowApplication shadowApp = shadowOf(app);

    private MainActivity openSettings() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView menu = (ListView) activity.findViewById(R.id.menu_frame).findViewById(android.R.id.list);
        // Menu row 7 opens the settings page; idling runs the fragment transaction so its views
        // exist.
        menu.performItemClick(null, 7, 0);
        ShadowLooper.idleMainLooper();
        return activity;
    }

    private List<String> started() {
        List<String> names = new ArrayList<>();
        // Drains the started-service queue, so each call returns only the starts made since the
        // previous call.
        for (Intent i; (i = shadowApp.getNextStartedService()) != null; ) {
            names.add(i.getComponent().getClassName());
        }
        return names;
    }

    @Test
    public void switchesStartAndStopTheirServicesAndLaunchStartsTheEnabledOnes() {
        MainActivity activity = openSettings();
        List<String> atFirstLaunch = started();
        for (int i = 0; i < SWITCHES.length; i++) {
            // No service starts at first launch because nothing is saved yet; each click must then
            // start its own service and no other.
            assertFalse(atFirstLaunch.contains(SERVICES[i].getName()));
            activity.findViewById(SWITCHES[i]).performClick();
            assertEquals(List.of(SERVICES[i].getName()), started());
        }
        assertTrue(OptimizeSettings.isMonitorEnabled(app));
        assertTrue(app.getSharedPreferences("autosave", 0).getBoolean("isautosave", false));

        // A second launch runs the start-up path again; the switches are still flipped on the
        // first activity.
        openSettings();
        List<String> atNextLaunch = started();
        for (Class<?> service : SERVICES) {
            assertTrue(atNextLaunch.contains(service.getName()));
        }

        for (int i = 0; i < SWITCHES.length; i++) {
            activity.findViewById(SWITCHES[i]).performClick();
            // Each second click stops the service its first click started, in the same order.
            assertEquals(SERVICES[i].getName(), shadowApp.getNextStoppedService().getComponent().getClassName());
        }
        assertFalse(OptimizeSettings.isAutoOptimizeEnabled(app));
    }

    private int newAppNotices(String pkg) {
        // Installs the package so the receiver can look it up, then sends the add broadcast; the
        // returned notification count accumulates across calls.
        AppsTestSupport.install(pkg, pkg, "1.0", 0, PackageInfo.INSTALL_LOCATION_AUTO, 1 << 20);
        new PackageAddReceiver().onReceive(app, new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + pkg)));
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).size();
    }

    @Test
    public void valuesReachTheirReaders() {
        MainActivity activity = openSettings();
        // Auto-optimize is turned on first; threshold position 4 is then stored as 0.9 and
        // interval position 1 as 30 minutes, as checked below.
        activity.findViewById(R.id.settings_auto_optimize).performClick();
        ((Spinner) activity.findViewById(R.id.settings_threshold)).setSelection(4);
        ((Spinner) activity.findViewById(R.id.settings_interval)).setSelection(1);
        // Each notify click inverts its flag: the optimize notice ends up off and the autosave
        // notice on.
        activity.findViewById(R.id.settings_optimize_notify).performClick();
        activity.findViewById(R.id.settings_autosave_notify).performClick();
        // With the new-app notice off no notification is posted; after the click the second
        // install posts one, so the count becomes 1.
        assertEquals(0, newAppNotices("com.example.one"));
        activity.findViewById(R.id.settings_newapp_notice).performClick();
        assertEquals(1, newAppNotices("com.example.two"));
        SeekBar level = (SeekBar) activity.findViewById(R.id.seekbar);
        // The label starts at 20%, the same default the autosavepercent read below falls back to.
        assertEquals("20%", ((TextView) activity.findViewById(R.id.percentLabel)).getText().toString());
        level.setProgress(35);
        // The stop-tracking callback is invoked by hand, as a finished drag would, so the saving
        // step runs.
        shadowOf(level).getOnSeekBarChangeListener().onStopTrackingTouch(level);
        ShadowLooper.idleMainLooper();

        assertEquals(0.9f, OptimizeSettings.getMemoryThreshold(app), 0.0001f);
        // 30 * 60000 ms is 30 minutes; the getter returns a Long, so it is compared as an object.
        assertEquals(Long.valueOf(30 * 60000L), OptimizeSettings.getOptimizeInterval(app));
        assertFalse(OptimizeSettings.isNotifyEnabled(app));
        assertTrue(app.getSharedPreferences("autosave", 0).getBoolean("isshowautosavenotification", false));
        assertEquals(35, app.getSharedPreferences("autosave", 0).getInt("autosavepercent", 20));

        ((Spinner) activity.findViewById(R.id.settings_threshold)).setSelection(0);
        // Threshold position 0 clears the setting, and the getter then returns null.
        ShadowLooper.idleMainLooper();
        assertEquals(null, OptimizeSettings.getMemoryThreshold(app));
    }
}
