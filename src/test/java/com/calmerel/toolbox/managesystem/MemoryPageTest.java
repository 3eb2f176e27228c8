/*
 * Robolectric tests for the system manager's memory page in MainActivity: the memory and storage
 * figures it shows, its free button, the optimize run it hands to OptimizeProgressActivity, and
 * the options menu. Every test starts from openMemoryPage, which fixes available memory at 512 MB
 * and external storage at 1024 MB (256 MB available) before the activity is built. That way the
 * page's first load already reads these values. The KillingActivityManager shadow applies to the
 * whole class, so ending a process during a run changes both the process list and the available
 * memory the run reports.
 */
package com.calmerel.toolbox.managesystem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageStats;
import android.database.Cursor;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.calmerel.toolbox.MainActivity;
import com.calmerel.toolbox.R;
import com.calmerel.toolbox.apps.AppsTestSupport;
import com.calmerel.toolbox.database.DatabaseHelper;
import com.calmerel.toolbox.managesystem.cleaner.MemoryInfoUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowActivityManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Memory page (menu row 0, first tab), its optimize run and the system manager's options menu. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MemoryPageTest.KillingActivityManager.class)
public class MemoryPageTest {
    /**
     * BUSY is an ordinary running package; KEPT is the package the optimize test expects to
     * survive the run.
     */
    static final String BUSY = "com.example.busy", KEPT = "com.adcall.activity";
    /**
     * One mebibyte, 1 << 20 = 1,048,576 bytes; since MB is a long, products such as 512 * MB are
     * computed in long arithmetic.
     */
    static final long MB = 1 << 20;

    /** Ending a package removes its process and frees 100 MB, as on a device. */
    @Implements(ActivityManager.class)
    public static class KillingActivityManager extends ShadowActivityManager {
        @Implementation
        @Override
        protected void killBackgroundProcesses(String packageName) {
            // super runs first so the base shadow still records the package, which
            // RunningApps.killed reads back later.
            super.killBackgroundProcesses(packageName);
            // Every process whose package list names the package is dropped, so a process shared
            // by several packages ends with any one of them.
            List<ActivityManager.RunningAppProcessInfo> left = new ArrayList<>();
            for (ActivityManager.RunningAppProcessInfo p : getRunningAppProcesses()) {
                if (!Arrays.asList(p.pkgList).contains(packageName)) left.add(p);
            }
            setProcesses(left);
            // Reads the current memory info and writes it back 100 MB larger; two ended processes
            // therefore add 200 MB, the figure the optimize test expects.
            ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
            getMemoryInfo(info);
            info.availMem += 100 * MB;
            setMemoryInfo(info);
        }
    }

    /**
     * The Robolectric application, whose ActivityManager and PackageManager shadows are the same
     * ones the activities built in each test see.
     */
    Context context = RuntimeEnvironment.getApplication();
    ActivityController<MainActivity> controller;
    MainActivity activity;

    @Before
    public void openMemoryPage() {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        info.availMem = 512 * MB;
        // Set before the activity is built, so the figures computed during setup already see 512
        // MB available.
        shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(info);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // 4096-byte blocks: 1024 MB in all, 256 MB available
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 262144, 65536, 65536);
        // setup() takes the activity through create, start and resume; idle() then runs whatever
        // those steps posted to the main looper.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        idle();
    }

    void idle() {
        // Runs every message queued on the paused main looper, such as work posted by the activity
        // or by a dialog button.
        shadowOf(Looper.getMainLooper()).idle();
    }

    String text(int id) {
        // Throws ClassCastException if the view is not a TextView, and NullPointerException if the
        // id is not in the current layout.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void memoryPageShowsMemoryAndStorageAndFreeButtonSearchesPublisher() {
        // The figures are filled in asynchronously, so the checks wait until the available-memory
        // text appears.
        AppsTestSupport.waitFor(() -> text(R.id.movie_avail).length() > 0);
        // getTotalMemory gives kilobytes, so the shown MB figure is that value divided by 1024.
        long totalKb = MemoryInfoUtil.getTotalMemory();
        assertTrue(totalKb > 0);
        assertEquals("Total: " + totalKb / 1024 + "MB", text(R.id.movie_total));
        assertEquals("Available: 512MB", text(R.id.movie_avail));
        ProgressBar memory = (ProgressBar) activity.findViewById(R.id.movie_progress);
        // The memory bar counts used kilobytes: total minus 512 MB × 1024 KB.
        assertEquals(totalKb - 512 * 1024, memory.getProgress());
        assertEquals("Total: 1024MB", text(R.id.game_total));
        assertEquals("Available: 256MB", text(R.id.game_avail));
        ProgressBar storage = (ProgressBar) activity.findViewById(R.id.game_progress);
        // The storage bar works in kilobytes: 262144 blocks × 4 KB = 1,048,576 KB as its maximum,
        // and progress is the used part, (262144 − 65536) × 4 KB = 786,432 KB, that is 768 MB.
        assertEquals(1048576, storage.getMax());
        assertEquals(786432, storage.getProgress());

        activity.findViewById(R.id.free_button).performClick();
        Intent search = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, search.getAction());
        assertEquals("market://search?q=pub:Example%20Studio", search.getDataString());
        controller.pause();
    }

    @Test
    public void optimizeEndsKillableProcessesKeepsWhitelistedAndReportsWhatWasFreed() {
        // Foreground (100) and service (300) processes are not chosen in the "normal" model.
        RunningApps.set(context, new String[] {"com.example.front", "com.example.service", BUSY, "com.example.idle", KEPT},
                new int[] {100, 300, 400, 500, 400});
        // Two installed packages hold 1 MB and 2 MB of cache. Their 3 × 1,048,576 = 3,145,728
        // bytes show later as 3.15 MB, that is the byte count divided by 1,000,000 and rounded to
        // two places.
        for (int i = 0; i < 2; i++) {
            PackageInfo cached = new PackageInfo();
            cached.packageName = "com.example.cached" + i;
            cached.applicationInfo = new ApplicationInfo();
            cached.applicationInfo.packageName = cached.packageName;
            cached.applicationInfo.flags = ApplicationInfo.FLAG_INSTALLED;
            PackageStats stats = new PackageStats(cached.packageName);
            stats.cacheSize = (1 + i) * MB;
            shadowOf(context.getPackageManager()).addPackage(cached, stats);
        }

        // The button only starts OptimizeProgressActivity; the test then builds that activity
        // itself from the captured intent, after pausing MainActivity as a real launch would.
        activity.findViewById(R.id.optimize_button_one).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(OptimizeProgressActivity.class.getName(), intent.getComponent().getClassName());
        controller.pause();
        OptimizeProgressActivity run = Robolectric.buildActivity(OptimizeProgressActivity.class, intent).setup().get();
        View close = run.findViewById(R.id.auto_progress_stop_button);
        // The stop button becomes visible once the run has finished, which happens off the test
        // thread.
        AppsTestSupport.waitFor(() -> close.getVisibility() == View.VISIBLE);

        List<String> running = new ArrayList<>();
        for (ActivityManager.RunningAppProcessInfo p : ((ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE)).getRunningAppProcesses()) {
            running.add(p.processName);
        }
        // front (100) and service (300) are outside the normal model and KEPT is spared, so only
        // BUSY (400) and com.example.idle (500) end. The two kills add 2 × 100 MB through
        // KillingActivityManager, giving "200.00MB freed".
        assertEquals(Arrays.asList("com.example.front", "com.example.service", KEPT), running);
        assertEquals("2 apps closed, 200.00MB freed",
                ((TextView) run.findViewById(R.id.auto_progress_title_text)).getText().toString());
        assertEquals("3.15 MB of cache freed",
                ((TextView) run.findViewById(R.id.auto_progress_detail_text)).getText().toString());
        // One run stores one clean record, however many apps had a cache.
        Cursor records = new DatabaseHelper(context, "spOptimizationBoxManager.db").getReadableDatabase()
                .rawQuery("select cleansize from table_cleandata", null);
        assertEquals(1, records.getCount());
        records.close();
        // Pressing stop after the run has ended finishes the progress screen.
        close.performClick();
        assertTrue(run.isFinishing());
    }

    @Test
    public void optionsMenuOpensSettingsRatesAndMailsFeedback() {
        // The options menu is built into a RoboMenu so its items can be looked up by id: 1 opens
        // settings, 2 the store page, 3 a feedback dialog.
        RoboMenu menu = new RoboMenu(activity);
        activity.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, menu);
        assertEquals("Settings", menu.findItem(1).getTitle().toString());

        activity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, menu.findItem(1));
        assertEquals(SettingActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, menu.findItem(2));
        Intent rate = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals(activity.getString(R.string.app_market_url), rate.getDataString());

        activity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, menu.findItem(3));
        // Feedback asks through a dialog first; nothing starts until its positive button is
        // pressed and the looper has run.
        assertNull(shadowOf(activity).getNextStartedActivity());
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        Intent mail = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        // The address is the data URI's scheme-specific part; the subject wraps the app label in
        // brackets before Support.
        assertEquals(activity.getString(R.string.app_developer_email), mail.getData().getSchemeSpecificPart());
        assertEquals("[" + activity.getString(R.string.app_label_name) + "]Support",
                mail.getStringExtra(Intent.EXTRA_SUBJECT));
        controller.pause();
    }
}
