/*
 * Robolectric tests of one AutoOptimizeService memory-watch pass. setUp installs two cached
 * background apps, protects one with a table_pretect row in the app database and makes AsyncTasks
 * run inline. Each test sets the used-memory share, the threshold and the notify flag, creates the
 * service and waits until the MemoryWatchTask thread sleeps after its pass; the shadow
 * ActivityManager then shows which package was ended, and the shadow NotificationManager shows
 * whether a result was posted. tearDown destroys the service and interrupts the worker so its loop
 * does not outlive the test.
 */
package com.calmerel.toolbox.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import com.calmerel.toolbox.config.OptimizeSettings;
import com.calmerel.toolbox.database.DatabaseHelper;
import com.calmerel.toolbox.managesystem.cleaner.MemoryInfoUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class AutoOptimizeServiceTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final ActivityManager am = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
    private final NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    private ServiceController<AutoOptimizeService> controller;
    private Thread worker;

    @Before
    public void setUp() {
        // Runs AsyncTask work on the calling thread, so work the service hands to an AsyncTask
        // finishes within the pass instead of waiting on a background executor.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // A killable background app and a background app protected on the process page.
        shadowOf(am).setProcesses(Arrays.asList(process("com.example.victim", 4001), process("com.example.kept", 4002)));
        ContentValues row = new ContentValues();
        row.put("protect", "com.example.kept");
        // Writes the protection row straight into the database under the table and column the
        // service reads, so com.example.kept must survive.
        new DatabaseHelper(app, "spOptimizationBoxManager.db").getWritableDatabase().insert("table_pretect", null, row);
    }

    @After
    public void tearDown() {
        // controller and worker are set only in runOnePass, which every test calls; the service is
        // destroyed before the worker is interrupted out of its sleep.
        controller.destroy();
        worker.interrupt();
    }

    private RunningAppProcessInfo process(String pkg, int pid) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        shadowOf(app.getPackageManager()).installPackage(info);
        RunningAppProcessInfo p = new RunningAppProcessInfo(pkg, pid, new String[] {pkg});
        // IMPORTANCE_CACHED marks the process as background, the kind a pass may end.
        p.importance = RunningAppProcessInfo.IMPORTANCE_CACHED;
        return p;
    }

    private void runOnePass(int usedPercent, int thresholdPercent, boolean notify) throws Exception {
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        // getTotalMemory is scaled by 1024 into bytes, so it is taken as kilobytes; with a
        // 4,000,000 kB total and usedPercent 90 this is 4,096,000,000 / 100 * 10 = 409,600,000
        // bytes free, 10%, and dividing before multiplying drops under 100 bytes.
        memory.availMem = MemoryInfoUtil.getTotalMemory() * 1024L / 100 * (100 - usedPercent);
        shadowOf(am).setMemoryInfo(memory);
        OptimizeSettings.getPreferences(app).edit().putBoolean(OptimizeSettings.KEY_AUTO_OPTIMIZE, true)
                .putInt(OptimizeSettings.KEY_MEMORY_THRESHOLD, thresholdPercent)
                .putBoolean(OptimizeSettings.KEY_NOTIFY, notify).commit();
        controller = Robolectric.buildService(AutoOptimizeService.class).create();
        // Blocks until the MemoryWatchTask thread sleeps after one pass and keeps that thread for
        // tearDown to interrupt.
        worker = ServiceTestSupport.awaitPass(MemoryWatchTask.class);
    }

    @Test
    public void memoryAboveThresholdEndsUnprotectedBackgroundAppsAndPostsResult() throws Exception {
        runOnePass(90, 80, true);
        // The shadow keeps only the last package passed to killBackgroundProcesses, so the victim
        // showing here, with kept protected, shows the unprotected app was ended.
        assertEquals("com.example.victim", shadowOf(am).getBackgroundPackage());
        // The result notice is posted under id 22224; it reports 0 MB because the memory info set
        // above stays the same during the pass.
        Notification result = shadowOf(nm).getNotification(22224);
        assertEquals("1 apps closed, 0 MB freed", result.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }

    @Test
    public void noticesOffPostNoResult() throws Exception {
        runOnePass(90, 80, false);
        assertEquals("com.example.victim", shadowOf(am).getBackgroundPackage());
        assertEquals(0, shadowOf(nm).size());
    }

    @Test
    public void memoryBelowThresholdEndsNothing() throws Exception {
        // 70% used is under the 80% threshold, so nothing is ended and nothing is posted.
        runOnePass(70, 80, true);
        assertNull(shadowOf(am).getBackgroundPackage());
        assertEquals(0, shadowOf(nm).size());
    }
}
