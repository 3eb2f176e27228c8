/*
 * Checks the app cache page of MainActivity and the CleanDataActivity list of clean records.
 * addApp gives the package manager shadow packages with a cache size. The page scans them off the
 * main thread, so tests wait for the count text with waitFor before reading the list. Tests cover
 * the scan, a long press to app details, clearing, refreshing, the records list and its clear-all,
 * a clean that ends after the page was left, and the first_page extra. addApp and started are also
 * used by AutoCleanTest.
 */
package com.calmerel.toolbox.managesystem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.calmerel.toolbox.apps.AppsTestSupport.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageStats;
import android.os.Looper;
import android.text.format.Formatter;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.calmerel.toolbox.MainActivity;
import com.calmerel.toolbox.R;
import com.calmerel.toolbox.managesystem.cleaner.CacheManager;
import com.calmerel.toolbox.managesystem.model.CacheItem;
import com.calmerel.toolbox.managesystem.model.ComponentInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;


@RunWith(RobolectricTestRunner.class)
public class CachePageTest {

    /** Installs a package whose cache the package manager shadow reports as {@code cache} bytes. */
    static void addApp(String pkg, long cache) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.flags = ApplicationInfo.FLAG_INSTALLED;
        // The label drops the 12 characters of "com.example.", so "com.example.alpha" is labelled
        // "alpha".
        info.applicationInfo.nonLocalizedLabel = pkg.substring(12);
        PackageStats stats = new PackageStats(pkg);
        stats.cacheSize = cache;
        // Adding the stats makes the shadow report the package's cache size.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addPackage(info, stats);
    }

    static Intent started(Activity activity, Class<?> target) {
        // Started activities are drained in order and non-matching ones are thrown away. If none
        // match, an AssertionError names the target.
        for (Intent i; (i = shadowOf(activity).getNextStartedActivity()) != null; ) {
            if (i.getComponent() != null && i.getComponent().getClassName().equals(target.getName())) {
                return i;
            }
        }
        throw new AssertionError(target.getSimpleName() + " not started");
    }

    @Test
    public void cachePageScansClearsRefreshesAndOpensDetailsAndRecords() throws Exception {
        addApp("com.example.alpha", 3000000L);
        addApp("com.example.beta", 1000000L);
        // The package with zero cache is not listed. The page finds 2 apps with 3,000,000 +
        // 1,000,000 = 4,000,000 bytes in all.
        addApp("com.example.empty", 0L);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((RadioButton) main.findViewById(R.id.main_app_cache)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = (ListView) main.findViewById(R.id.appcache_listview);
        TextView count = (TextView) main.findViewById(R.id.appcache_count);
        TextView size = (TextView) main.findViewById(R.id.appcache_size);
        String total = Formatter.formatFileSize(main, 4000000L);
        String found = main.getString(R.string.m_js_text_info2, 2, total);
        waitFor(() -> count.getText().toString().equals(found));
        assertEquals(2, list.getAdapter().getCount());
        CacheItem first = (CacheItem) list.getAdapter().getItem(0);
        // The order of the two items is not fixed by this test.
        assertTrue(first.getName().equals("alpha") || first.getName().equals("beta"));

        // A long press on position 0 opens the system app details screen for that item's package.
        list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
        Intent details = shadowOf(main).getNextStartedActivity();
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", details.getAction());
        assertEquals("package:" + first.getPackageName(), details.getDataString());

        main.findViewById(R.id.appcache_clear).performClick();
        // After the clean the count starts with "Cleaned in ", the size line shows the cleaned
        // total and the list is empty.
        waitFor(() -> count.getText().toString().startsWith("Cleaned in "));
        assertEquals(main.getString(R.string.m_js_total_cache, total), size.getText().toString());
        assertEquals(0, list.getAdapter().getCount());

        // The shadow still reports the same cache sizes, so a refresh finds both apps again.
        main.findViewById(R.id.appcache_refresh).performClick();
        waitFor(() -> count.getText().toString().equals(found));
        assertEquals(2, list.getAdapter().getCount());

        main.findViewById(R.id.appcache_cleandata).performClick();
        Intent records = started(main, CleanDataActivity.class);
        CleanDataActivity recordsPage = Robolectric.buildActivity(CleanDataActivity.class, records).setup().get();
        // The clean saved one record, whose class name field holds the formatted total.
        assertEquals(1, recordsPage.records.size());
        assertEquals(total, ((ComponentInfo) recordsPage.records.get(0)).getClassName());
    }

    @Test
    public void cleanEndingAfterThePageWasLeftLeavesThePageAlone() {
        addApp("com.example.alpha", 3000000L);
        ActivityController<MainActivity> run = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = run.get();
        ((RadioButton) main.findViewById(R.id.main_app_cache)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TextView count = (TextView) main.findViewById(R.id.appcache_count);
        // The clear button is enabled only once the first scan has finished.
        waitFor(() -> main.findViewById(R.id.appcache_clear).isEnabled());
        Dialog cleaning;
        // The clean cannot save its record, and so end, while this holds CacheManager's lock.
        synchronized (CacheManager.class) {
            // The clean starts and shows its dialog. Meanwhile the page is paused, resumed with a
            // new scan, and then left for the memory tab. Only when the lock is released can the
            // clean end.
            main.findViewById(R.id.appcache_clear).performClick();
            cleaning = ShadowDialog.getLatestDialog();
            waitFor(() -> count.getText().toString().startsWith(main.getString(R.string.m_js_cleaning_cache)));
            run.pause().stop().restart().resume(); // home and back: the page starts a new scan
            ((RadioButton) main.findViewById(R.id.main_optimize_memory)).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The clean's dialog must still close after the page was left.
        waitFor(() -> !cleaning.isShowing());
    }

    @Test
    public void cleanDataListsRecordsAndClearAllDeletesThemAfterAsking() {
        // Two records are saved directly, 2048 bytes and then 4096 bytes.
        CacheManager.saveCleanRecord(RuntimeEnvironment.getApplication(), 2048L);
        CacheManager.saveCleanRecord(RuntimeEnvironment.getApplication(), 4096L);
        CleanDataActivity page = Robolectric.buildActivity(CleanDataActivity.class).setup().get();
        ListView list = (ListView) page.findViewById(R.id.listView);
        assertEquals(2, list.getAdapter().getCount());
        // newest first
        assertEquals(Formatter.formatFileSize(page, 4096L), ((ComponentInfo) page.records.get(0)).getClassName());
        TextView clearAll = (TextView) page.findViewById(R.id.cleanall);
        assertTrue(clearAll.isEnabled());

        clearAll.performClick();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        // Cancelling leaves both records.
        ask.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        assertEquals(2, list.getAdapter().getCount());

        clearAll.performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Confirming deletes the records. Then the list empties, clear-all is disabled, and a
        // newly built page loads no records, so the deletion is stored.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, list.getAdapter().getCount());
        assertFalse(clearAll.isEnabled());
        assertEquals(0, Robolectric.buildActivity(CleanDataActivity.class).setup().get().records.size());
    }

    @Test
    public void firstPageExtraChecksCacheTabAndOpensRecords() {
        // first_page 4 opens MainActivity on the cache tab and also starts CleanDataActivity.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("first_page", 4);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(((RadioButton) main.findViewById(R.id.main_app_cache)).isChecked());
        started(main, CleanDataActivity.class);
    }
}
