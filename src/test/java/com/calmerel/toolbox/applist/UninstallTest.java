/*
 * Exercises the uninstall screen, StorageFragment, on top of the main activity. openUninstall
 * installs three fake apps, waits for the first-start scan to record them, opens menu row 2 and
 * waits for the list to load. The tests then check the size and location shown per row, the sort
 * menu items and select all. They also check that the clean button fires one ACTION_DELETE intent
 * per selected package. Each test starts from a new database, so records from one test never show
 * in another.
 */
package com.calmerel.toolbox.applist;

import static com.calmerel.toolbox.apps.AppsTestSupport.install;
import static com.calmerel.toolbox.apps.AppsTestSupport.names;
import static com.calmerel.toolbox.apps.AppsTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.widget.ListView;

import com.calmerel.toolbox.MainActivity;
import com.calmerel.toolbox.R;
import com.calmerel.toolbox.apps.AppsTestSupport;
import com.calmerel.toolbox.database.AppRecordDao;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UninstallTest {
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private ListView list;
    private StorageFragment fragment;

    @Before
    public void freshDatabase() throws ReflectiveOperationException {
        AppsTestSupport.freshDatabase();
    }

    /** First start scans the installed apps; menu row 2 then lists the recorded ones. */
    private void openUninstall() {
        // Alpha is 3 << 20 bytes (3 MiB), shown as 3.00MB on the device; Beta is 5 << 10 bytes (5
        // KiB). Gamma carries the external storage flag, so its row shows the doubled external
        // size of 2.00MB and SD card.
        install("com.example.alpha", "Alpha", "1.0", 0, PackageInfo.INSTALL_LOCATION_AUTO, 3 << 20);
        install("com.example.beta", "Beta", "1.0", 0, PackageInfo.INSTALL_LOCATION_INTERNAL_ONLY, 5 << 10);
        install("com.example.gamma", "Gamma", "1.0", ApplicationInfo.FLAG_EXTERNAL_STORAGE,
                PackageInfo.INSTALL_LOCATION_AUTO, 1 << 20);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        AppRecordDao dao = new AppRecordDao(activity);
        // The scan runs off the main thread. Waiting until Gamma's 1 << 20 bytes are recorded as
        // 1024 under appSize_device means the scan has reached it before the list is opened.
        waitFor(() -> "1024".equals(dao.getValue("com.example.gamma", "appSize_device")));
        ListView menu = (ListView) activity.findViewById(R.id.menu_frame).findViewById(android.R.id.list);
        menu.performItemClick(null, 2, 0);
        ShadowLooper.idleMainLooper();
        list = (ListView) activity.findViewById(R.id.app_list);
        fragment = (StorageFragment) activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
        awaitList();
    }

    /** A load ends when its handler closes the progress dialog that onResume showed. */
    private void awaitList() {
        // The lambda reads progressDialog afresh on every poll, so after a reload the wait follows
        // the newest dialog.
        waitFor(() -> !fragment.progressDialog.isShowing());
    }

    private AppItem item(String name) {
        // Looks up a row by name through the adapter's list of names, so it assumes names are
        // unique.
        return (AppItem) list.getAdapter().getItem(names(list.getAdapter()).indexOf(name));
    }

    @Test
    public void listsRecordedAppsAndUninstallsTheSelectedOnes() {
        openUninstall();
        assertEquals("3.00MB", item("Alpha").getSize());
        assertEquals("Device", item("Alpha").getVersion());
        assertEquals("2.00MB", item("Gamma").getSize());
        assertEquals("SD card", item("Gamma").getVersion());
        List<String> names = names(list.getAdapter());
        // Two rows are tapped to select them. Clean then starts one delete intent per selection,
        // checked as a set so their order does not matter, and a third poll finds none.
        list.performItemClick(null, names.indexOf("Alpha"), 0);
        list.performItemClick(null, names.indexOf("Gamma"), 0);
        activity.findViewById(R.id.clean_button).performClick();
        Intent first = shadowOf(activity).getNextStartedActivity();
        Intent second = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DELETE, first.getAction());
        assertEquals(Intent.ACTION_DELETE, second.getAction());
        assertEquals(new HashSet<>(Arrays.asList("package:com.example.alpha", "package:com.example.gamma")),
                new HashSet<>(Arrays.asList(first.getDataString(), second.getDataString())));
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void homeAndBackDuringALoadLeaveNoSpinnerOpen() {
        openUninstall();
        fragment.onOptionsItemSelected(new RoboMenuItem(0)); // retry: a load with its spinner
        ProgressDialog first = fragment.progressDialog;
        // A pause and resume while that load runs must leave no spinner showing. awaitList waits
        // on whichever dialog is current, and first must be closed as well.
        controller.pause().resume();
        awaitList();
        assertFalse(first.isShowing());
    }

    @Test
    public void sortsBySizeAndByNameAndSelectsAll() {
        openUninstall();
        List<String> byName = names(list.getAdapter());
        assertTrue(byName.indexOf("Alpha") < byName.indexOf("Beta"));
        // Item 1 sorts by size, largest first as the checks show: Alpha at 3 MiB comes before
        // Gamma, and Beta at 5 KiB comes after it. Item 2 returns to name order, which must match
        // the list as first opened.
        fragment.onOptionsItemSelected(new RoboMenuItem(1));
        awaitList();
        List<String> bySize = names(list.getAdapter());
        assertTrue(bySize.indexOf("Beta") > bySize.indexOf("Gamma"));
        assertTrue(bySize.indexOf("Alpha") < bySize.indexOf("Gamma"));
        fragment.onOptionsItemSelected(new RoboMenuItem(2));
        awaitList();
        assertEquals(byName, names(list.getAdapter()));

        activity.findViewById(R.id.select_all).performClick();
        ShadowLooper.idleMainLooper();
        activity.findViewById(R.id.clean_button).performClick();
        // Select all and then clean must open exactly one delete intent per listed app, in any
        // order.
        int deletes = 0;
        for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null; ) {
            deletes += Intent.ACTION_DELETE.equals(next.getAction()) ? 1 : 0;
        }
        assertEquals(byName.size(), deletes);
    }

    @Test
    public void selectAllAndUninstallOpenEachShownRowsOwnPackage() {
        for (int i = 1; i <= 10; i++) { // with Alpha, Beta, Gamma and the Toolbox: 14 recorded
            install("com.example.x" + i, "X" + i, "1.0", 0, PackageInfo.INSTALL_LOCATION_AUTO, 1 << 10);
        }
        openUninstall();
        // The package is removed but its record stays, so the retry through item 0 must drop Beta:
        // 14 records, 13 rows.
        shadowOf(activity.getPackageManager()).removePackage("com.example.beta"); // its record stays
        fragment.onOptionsItemSelected(new RoboMenuItem(0));
        awaitList();
        List<String> shown = names(list.getAdapter());
        assertEquals(13, shown.size());
        List<String> packages = new ArrayList<>();
        for (String name : shown) {
            // Each row's package is rebuilt from its label (X3 gives com.example.x3), so rows and
            // delete intents can be matched one to one.
            packages.add("package:" + (name.equals("Toolbox") ? "com.calmerel.toolbox" : "com.example." + name.toLowerCase()));
        }
        activity.findViewById(R.id.select_all).performClick();
        assertEquals(shown, names(list.getAdapter()));
        activity.findViewById(R.id.clean_button).performClick();
        List<String> opened = new ArrayList<>();
        for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null; ) {
            // Inserting at the front undoes the last-first polling, so opened is in row order and
            // matches packages row by row.
            opened.add(0, next.getDataString()); // the last started comes first
        }
        assertEquals(packages, opened);

        // The second select all is expected to clear the selection. Only the last row is then
        // tapped, and clean must open that row's package alone.
        activity.findViewById(R.id.select_all).performClick();
        list.performItemClick(null, list.getCount() - 1, 0);
        activity.findViewById(R.id.clean_button).performClick();
        assertEquals(packages.get(packages.size() - 1), shadowOf(activity).getNextStartedActivity().getDataString());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }
}
