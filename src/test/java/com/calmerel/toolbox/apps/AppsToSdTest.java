/*
 * Checks the apps-to-SD screen end to end. Five fake apps are installed, menu row 4 opens the
 * screen, and the test waits for the scan and the list's spinner. It then checks the location type
 * recorded per package, that the first tab lists only movable device apps with a matching count,
 * and that the second tab lists the external one. It also checks that a tap opens that package's
 * settings page, that a reload empties the SD list once the app is gone, and that pause and resume
 * during a reload replace the spinner.
 */
package com.calmerel.toolbox.apps;

import static com.calmerel.toolbox.apps.AppsTestSupport.install;
import static com.calmerel.toolbox.apps.AppsTestSupport.names;
import static com.calmerel.toolbox.apps.AppsTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.provider.Settings;
import android.widget.ListView;
import android.widget.TextView;

import com.calmerel.toolbox.MainActivity;
import com.calmerel.toolbox.R;
import com.calmerel.toolbox.applist.AppItem;
import com.calmerel.toolbox.database.AppRecordDao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppsToSdTest {

    @Test
    public void tabsSplitRecordedAppsByLocationAndATapOpensTheAppSettings() {
        install("com.example.movable", "Movable", "1.0", 0, PackageInfo.INSTALL_LOCATION_AUTO, 1 << 20);
        install("com.example.internal", "Internal", "1.0", 0, PackageInfo.INSTALL_LOCATION_INTERNAL_ONLY, 1 << 20);
        install("com.example.system", "System", "1.0", ApplicationInfo.FLAG_SYSTEM,
                PackageInfo.INSTALL_LOCATION_AUTO, 1 << 20);
        install("com.example.external", "External", "1.0", ApplicationInfo.FLAG_EXTERNAL_STORAGE,
                PackageInfo.INSTALL_LOCATION_PREFER_EXTERNAL, 1 << 20);
        // A launcher app removed between the scan's query and its lookup is skipped.
        install("com.example.gone", "Gone", "1.0", 0, PackageInfo.INSTALL_LOCATION_AUTO, 1 << 20);
        // Removing the package leaves its launcher resolve info in place, so the scan still finds
        // it in the query but cannot look it up.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).removePackage("com.example.gone");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        ListView menu = (ListView) activity.findViewById(R.id.menu_frame).findViewById(android.R.id.list);
        menu.performItemClick(null, 4, 0);
        ShadowLooper.idleMainLooper();
        ListView list = (ListView) activity.findViewById(R.id.appNames);
        waitFor(() -> names(list.getAdapter()).contains("Movable"));
        // The latest dialog is the load spinner; once it closes, the list and the count are final.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());

        // Location rules: external flag, movable user app, app that must stay on the device.
        AppRecordDao dao = new AppRecordDao(activity);
        assertEquals("onDevice", dao.getValue("com.example.movable", "appType"));
        assertEquals("DeviceOnly", dao.getValue("com.example.internal", "appType"));
        // Internal and System both end up DeviceOnly: one through its install location, the other
        // through the system flag.
        assertEquals("DeviceOnly", dao.getValue("com.example.system", "appType"));
        assertEquals("onSdCard", dao.getValue("com.example.external", "appType"));

        List<String> device = names(list.getAdapter());
        assertFalse(device.contains("Internal") || device.contains("System") || device.contains("External"));
        TextView count = (TextView) activity.findViewById(R.id.appCountData);
        // The count label must equal the number of rows in the device tab.
        assertEquals(String.valueOf(device.size()), count.getText().toString());
        assertEquals("1.00MB", ((AppItem) list.getAdapter().getItem(device.indexOf("Movable"))).getSize());
        list.performItemClick(null, device.indexOf("Movable"), 0);
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals("package:com.example.movable", settings.getDataString());
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());

        activity.findViewById(R.id.appTabTwo).performClick();
        ShadowLooper.idleMainLooper();
        ListView sdList = (ListView) activity.findViewById(R.id.appNames);
        waitFor(() -> names(sdList.getAdapter()).contains("External"));
        // External shows 2.00MB, its doubled external size from install, while Movable on the
        // device showed 1.00MB.
        assertEquals("2.00MB", ((AppItem) sdList.getAdapter().getItem(0)).getSize());
        assertEquals(1, sdList.getAdapter().getCount());
        sdList.performItemClick(null, 0, 0);
        assertEquals("package:com.example.external", shadowOf(activity).getNextStartedActivity().getDataString());

        // A reload leaves the shown rows as they are until its handler binds the new ones.
        shadowOf(activity.getPackageManager()).removePackage("com.example.external");
        // loader is reached as a static field and run directly on the test thread; its result
        // reaches the list only once the main looper is idled.
        DeviceAppsFragment.loader.run();
        sdList.layout(0, 0, 480, 800);
        ShadowLooper.idleMainLooper();
        // With External gone from the package manager, the SD tab has no rows left.
        assertEquals(0, sdList.getCount());

        // Home and back while the list reloads: the first spinner closes with the pause.
        controller.pause().resume();
        // The first pause and resume start a reload with its spinner. The second pause must close
        // that spinner and the resume must open a new dialog, so the latest dialog differs from
        // first.
        Dialog first = ShadowDialog.getLatestDialog();
        controller.pause().resume();
        assertNotSame(first, ShadowDialog.getLatestDialog());
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertFalse(first.isShowing());
    }
}
