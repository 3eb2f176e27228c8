/*
 * Checks the automatic clean, driven by time ticks. Setup resets the static cleaned flag and
 * installs one app with 2,000,000 bytes of cache. It then starts AutoCleanService and keeps the
 * single time-tick receiver the service registers. tick() writes clean_time and clean_frequency
 * into "toolbox_prefs" and delivers one tick on a worker thread while pumping the main looper. It
 * returns whether exactly one notification was posted. Tests cover when a clean is due, the record
 * written to the database, starting and stopping the service, and tapping the notice.
 */
package com.calmerel.toolbox.managesystem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.widget.RadioButton;

import com.calmerel.toolbox.MainActivity;
import com.calmerel.toolbox.R;
import com.calmerel.toolbox.database.DatabaseHelper;
import com.calmerel.toolbox.managesystem.cleaner.SystemUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class AutoCleanTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = app.getSharedPreferences("toolbox_prefs", Context.MODE_PRIVATE);
    private final TimeZone zone = TimeZone.getDefault();
    private BroadcastReceiver receiver;

    @Before
    public void startService() {
        // cleaned is static, so it is reset before each test.
        AutoCleanReceiver.cleaned = false;
        CachePageTest.addApp("com.example.alpha", 2000000L);
        Robolectric.buildService(AutoCleanService.class).create().startCommand(0, 1);
        List<BroadcastReceiver> tick = shadowOf(app).getReceiversForIntent(new Intent(Intent.ACTION_TIME_TICK));
        assertEquals(1, tick.size());
        receiver = tick.get(0);
    }

    @After
    public void restoreZone() {
        // frequencyRule changes the default time zone, so it is put back after every test.
        TimeZone.setDefault(zone);
    }

    /** Saves the settings with clean_time hoursAhead of now, delivers one tick; true if it notified. */
    private boolean tick(String frequency, int hoursAhead) throws Exception {
        // Seconds 58 and 59 are waited out, so the minute cannot roll over between writing
        // clean_time and the receiver comparing it with the clock.
        while (Calendar.getInstance().get(Calendar.SECOND) > 57) {
            Thread.sleep(200);
        }
        Calendar c = Calendar.getInstance();
        c.add(Calendar.HOUR_OF_DAY, hoursAhead);
        // The hour is not padded but the minute is, so 9:05 gives "9:05" and 14:30 gives "14:30".
        String time = c.get(Calendar.HOUR_OF_DAY) + (c.get(Calendar.MINUTE) < 10 ? ":0" : ":") + c.get(Calendar.MINUTE);
        prefs.edit().putString("clean_time", time).putString("clean_frequency", frequency).commit();
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Clearing earlier notices makes size() == 1 count only this tick's notice.
        nm.cancelAll();
        // The cache sizes arrive on the main looper while the receiver waits for them.
        Thread worker = new Thread(() -> receiver.onReceive(app, new Intent(Intent.ACTION_TIME_TICK)));
        worker.start();
        // The receiver blocks until cache sizes arrive on the main looper. Pumping that looper
        // every 5 ms, for at most 20 s, lets the worker finish instead of waiting forever.
        for (long end = System.currentTimeMillis() + 20000; worker.isAlive() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        assertFalse("receiver finished", worker.isAlive());
        return shadowOf(nm).size() == 1;
    }

    @Test
    public void tickAtCleanTimeRecordsCleanAndNotifies() throws Exception {
        // With frequency "2", a tick at clean_time cleans and notifies. It records one row with
        // cleansize 2000000, the one app's cache.
        assertTrue(tick("2", 0));
        assertTrue(AutoCleanReceiver.cleaned);
        SQLiteDatabase db = new DatabaseHelper(app, "spOptimizationBoxManager.db").getWritableDatabase();
        Cursor c = db.rawQuery("select cleansize from table_cleandata", null);
        assertTrue(c.moveToFirst());
        assertEquals(2000000L, c.getLong(0));
        assertEquals(1, c.getCount());
        c.close();
        db.close();

        // An hour away from clean_time nothing happens. With auto_clean set to false, nothing
        // happens even at the clean time.
        assertFalse(tick("2", 1));
        prefs.edit().putBoolean("auto_clean", false).commit();
        assertFalse(tick("2", 0));
    }

    @Test
    public void frequencyRule() throws Exception {
        // "1": twice a day, at clean_time and twelve hours from it
        assertTrue(tick("1", 12));
        // One hour off is neither clean_time nor twelve hours from it.
        assertFalse(tick("1", 1));
        // "3", "4", "5": only on days of the year divisible by 2, 3, 7; the two zones are a day apart
        String[] frequencies = {"3", "4", "5"};
        int[] divisors = {2, 3, 7};
        // Etc/GMT+11 is UTC-11 and Etc/GMT-13 is UTC+13, 24 hours apart. The day of year therefore
        // differs by one between them, and for divisor 2 one zone is due and the other is not.
        for (String id : new String[] {"Etc/GMT+11", "Etc/GMT-13"}) {
            TimeZone.setDefault(TimeZone.getTimeZone(id));
            for (int i = 0; i < 3; i++) {
                // The expected result uses the same clock and zone as the receiver.
                boolean due = Calendar.getInstance().get(Calendar.DAY_OF_YEAR) % divisors[i] == 0;
                assertEquals(id + " " + frequencies[i], due, tick(frequencies[i], 0));
            }
        }
    }

    @Test
    public void schedulerStartsServiceFromMainActivityAndStopsItAtBootWhenOff() {
        Robolectric.buildActivity(MainActivity.class).setup();
        boolean started = false;
        // Every started service is drained, looking for AutoCleanService among them.
        for (Intent i; (i = shadowOf(app).getNextStartedService()) != null; ) {
            started |= AutoCleanService.class.getName().equals(i.getComponent().getClassName());
        }
        assertTrue(started);

        prefs.edit().putBoolean("auto_clean", false).commit();
        // With auto_clean off, the boot receiver stops the service instead of starting it.
        new BootCleanReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        assertEquals(AutoCleanService.class.getName(),
                shadowOf(app).getNextStoppedService().getComponent().getClassName());
    }

    @Test
    public void stoppedServiceLetsGoOfItsTickReceiver() {
        Robolectric.buildService(AutoCleanService.class).create().startCommand(0, 1).destroy();
        // One receiver remains, the one from the setup service. The second service's receiver is
        // gone after destroy.
        assertEquals(1, shadowOf(app).getReceiversForIntent(new Intent(Intent.ACTION_TIME_TICK)).size());
    }

    @Test
    public void noticeTapWithMainActivityOpenShowsCacheTabAndRecords() throws Exception {
        ActivityController<MainActivity> open = Robolectric.buildActivity(MainActivity.class).setup();
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        SystemUtils.showNotification(app, nm, "t", "t", "t");
        // The tap intent is taken from the notice that showNotification posted.
        Intent tap = shadowOf(nm.getActiveNotifications()[0].getNotification().contentIntent).getSavedIntent();
        // As the host does with CLEAR_TOP: a singleTop activity gets the intent in onNewIntent, any
        // other is finished and created anew with it.
        boolean singleTop = app.getPackageManager().getActivityInfo(tap.getComponent(), 0).launchMode
                == ActivityInfo.LAUNCH_SINGLE_TOP;
        // The launch mode read from the package manager chooses which of the two deliveries the
        // host would make.
        MainActivity main = singleTop ? open.newIntent(tap).get()
                : Robolectric.buildActivity(MainActivity.class, tap).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The tap opens the cache tab and starts CleanDataActivity.
        assertTrue(((RadioButton) main.findViewById(R.id.main_app_cache)).isChecked());
        CachePageTest.started(main, CleanDataActivity.class);
    }
}
