/*
 * Prepares and observes the app list tests. A test clears the cached database and registers fake
 * launcher apps, with their sizes, in the shadow package manager before the activity starts. It
 * then polls with the main looper running until background loads have posted their results, and
 * reads the row labels back from the adapter.
 */
package com.calmerel.toolbox.apps;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageStats;
import android.content.pm.ResolveInfo;
import android.widget.ListAdapter;

import com.calmerel.toolbox.applist.AppItem;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Installs launcher apps in the shadow package manager and waits for the app lists' threads. */
public final class AppsTestSupport {
    /** DatabaseHelper keeps its first caller's database for the process; each test starts a new app. */
    public static void freshDatabase() throws ReflectiveOperationException {
        // Reflection sets the private static instance to null, so the next caller builds a new
        // database helper.
        java.lang.reflect.Field instance = com.calmerel.toolbox.database.DatabaseHelper.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    public static PackageInfo install(String pkg, String label, String version, int flags, int location, long bytes) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.versionName = version;
        info.installLocation = location;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.nonLocalizedLabel = label;
        info.applicationInfo.flags = flags;
        info.applicationInfo.publicSourceDir = "/data/app/" + pkg + ".apk";
        PackageStats stats = new PackageStats(pkg);
        stats.codeSize = bytes;
        // externalCodeSize is twice codeSize, so a test can tell which size a screen shows: 1 <<
        // 20 bytes give 1.00MB from the code size or 2.00MB from the external size.
        stats.externalCodeSize = 2 * bytes;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addPackage(info, stats);
        ResolveInfo resolve = new ResolveInfo();
        resolve.activityInfo = new ActivityInfo();
        resolve.activityInfo.packageName = pkg;
        resolve.activityInfo.name = pkg + ".Main";
        resolve.activityInfo.applicationInfo = info.applicationInfo;
        // Every app is added under the same MAIN/LAUNCHER intent, so one launcher query returns
        // all installed fakes.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), resolve);
        return info;
    }

    public static void waitFor(BooleanSupplier done) {
        // Up to 200 rounds of 25 ms, about five seconds. Each round idles the main looper so
        // handler messages posted by background threads get delivered before the next check.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            ShadowLooper.idleMainLooper();
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    public static List<String> names(ListAdapter adapter) {
        List<String> names = new ArrayList<>();
        // A null adapter, before a list is bound, yields an empty list rather than failing.
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            names.add(((AppItem) adapter.getItem(i)).getName());
        }
        return names;
    }
}
