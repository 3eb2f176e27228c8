/*
 * Test helper that makes the Robolectric package manager and activity manager report a chosen set
 * of running apps to the managesystem tests. set installs each package with a label and icon and
 * replaces the whole running-process list. killed reads back what the activity manager was last
 * asked to end. The details helper makes app-details starts resolve only to a separate settings
 * component.
 */
package com.calmerel.toolbox.managesystem;

import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.drawable.ColorDrawable;
import android.widget.ListView;

import com.calmerel.toolbox.apps.AppsTestSupport;

import java.util.ArrayList;
import java.util.List;

/** Installs packages and reports them as running processes through the activity manager shadow. */
final class RunningApps {
    /**
     * packages and importances are parallel arrays; an importances array shorter than packages
     * throws ArrayIndexOutOfBoundsException. Process i gets pid 2000 + i and uses the package both
     * as its process name and as its only pkgList entry.
     */
    static void set(Context context, String[] packages, int[] importances) {
        List<ActivityManager.RunningAppProcessInfo> list = new ArrayList<>();
        for (int i = 0; i < packages.length; i++) {
            PackageInfo info = new PackageInfo();
            info.packageName = packages[i];
            info.applicationInfo = new ApplicationInfo();
            info.applicationInfo.packageName = packages[i];
            info.applicationInfo.nonLocalizedLabel = "App " + i;
            shadowOf(context.getPackageManager()).installPackage(info);
            shadowOf(context.getPackageManager()).setApplicationIcon(packages[i], new ColorDrawable(0xFF336699));
            ActivityManager.RunningAppProcessInfo p = new ActivityManager.RunningAppProcessInfo(
                    packages[i], 2000 + i, new String[] {packages[i]});
            p.importance = importances[i];
            list.add(p);
        }
        // Replaces any process list set earlier rather than adding to it.
        shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(list);
    }

    /** The list is filled by a loader thread whose message runs on the main looper. */
    static void awaitAdapter(ListView list) {
        AppsTestSupport.waitFor(() -> list.getAdapter() != null);
    }

    /** The device's settings app shows app details under its own name; unresolvable starts throw. */
    static void detailsScreenOfAnotherSettingsApp(Context context) throws Exception {
        ComponentName details = new ComponentName("com.vendor.settings", "com.vendor.settings.AppDetails");
        IntentFilter filter = new IntentFilter("android.settings.APPLICATION_DETAILS_SETTINGS");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("package");
        shadowOf(context.getPackageManager()).addActivityIfNotPresent(details);
        shadowOf(context.getPackageManager()).addIntentFilterForActivity(details, filter);
        // From here on, startActivity throws for an intent that no registered activity can handle.
        shadowOf((Application) context.getApplicationContext()).checkActivities(true);
    }

    static String killed(Context context) {
        // The shadow keeps only the package most recently passed to killBackgroundProcesses, so
        // when several end this returns the last one.
        return shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getBackgroundPackage();
    }
}
