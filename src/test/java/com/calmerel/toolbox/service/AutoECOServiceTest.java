/*
 * Robolectric tests of the battery-saving service and of the boot receiver that starts services
 * from saved settings. The first test seeds the device state and the "autosave" and "batterysave"
 * preference files, creates AutoECOService, then sends battery broadcasts and waits for any
 * BatterySaverThread to finish before checking the switched settings, the restore data, the
 * notification and the ECO_START broadcast. The second test calls BootReciever directly, first
 * with nothing enabled and then with all three settings on, and drains the started-service queue.
 */
package com.calmerel.toolbox.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.provider.Settings;

import com.calmerel.toolbox.BootReciever;
import com.calmerel.toolbox.config.OptimizeSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class AutoECOServiceTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private void batteryAt(int level) throws InterruptedException {
        // A scale of 100 makes the level a direct percentage, so level 20 lands exactly on the
        // autosavepercent of 20 set below.
        app.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", level).putExtra("scale", 100));
        // The first idle delivers the broadcast, which may start a BatterySaverThread; joining
        // each one for up to 5 s lets the switching finish, and the second idle runs anything it
        // posted back to the main thread.
        shadowOf(Looper.getMainLooper()).idle();
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (t instanceof BatterySaverThread) {
                t.join(5000);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void levelAtThresholdStartsSavingOnceWithNotification() throws Exception {
        ContentResolver cr = app.getContentResolver();
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Only Wi-Fi is on, the ringer is silent, Bluetooth and location are off and brightness is
        // automatic, so the saved snapshot has one known shape.
        wifi.setWifiEnabled(true);
        audio.setRingerMode(AudioManager.RINGER_MODE_SILENT);
        Settings.Secure.putString(cr, "bluetooth_on", "0");
        Settings.Secure.putString(cr, Settings.Secure.LOCATION_PROVIDERS_ALLOWED, "");
        Settings.System.putInt(cr, Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC);
        // the settings page's keys
        app.getSharedPreferences("autosave", 0).edit().putBoolean("isautosave", true)
                .putBoolean("isshowautosavenotification", true).putInt("autosavepercent", 20).commit();
        SharedPreferences save = app.getSharedPreferences("batterysave", 0);
        // With these values the checks below expect a normal ringer and a manual brightness of 40
        // once saving starts.
        save.edit().putBoolean("voice", true).putInt("lv", 40).commit();
        // Only onCreate runs, so whatever handles the battery broadcasts is set up there.
        Robolectric.buildService(AutoECOService.class).create();

        // 21 is one above the threshold: nothing is switched and no notice is posted.
        batteryAt(21);
        assertFalse(save.getBoolean("issaving", false));
        assertTrue(wifi.isWifiEnabled());
        assertEquals(0, shadowOf(nm).size());

        // At 20, equal to the threshold, saving begins and the device settings are switched.
        batteryAt(20);
        assertTrue(save.getBoolean("issaving", false));
        assertFalse(wifi.isWifiEnabled());
        assertEquals(AudioManager.RINGER_MODE_NORMAL, audio.getRingerMode());
        assertEquals(40, Settings.System.getInt(cr, Settings.System.SCREEN_BRIGHTNESS));
        assertEquals(Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL, Settings.System.getInt(cr, Settings.System.SCREEN_BRIGHTNESS_MODE));
        // stored for the restore: only wifi was on, brightness automatic
        assertEquals("100000", save.getString("ps", null));
        assertEquals(-1, save.getInt("pbs", 0));
        // The notice appears because the autosave file enables it.
        assertEquals("Battery saver is on", shadowOf(nm.getActiveNotifications()[0].getNotification()).getContentText());
        // ECO_START is also broadcast when saving begins.
        assertTrue(shadowOf(app).getBroadcastIntents().stream()
                .anyMatch(i -> "com.calmerel.toolbox.ECO_START".equals(i.getAction())));

        // Clears the notice and turns Wi-Fi back on so that a second trigger would show.
        nm.cancelAll();
        wifi.setWifiEnabled(true);
        // A lower level while issaving is already true switches nothing again: Wi-Fi stays on and
        // no notice is posted, so saving starts only once per drop.
        batteryAt(10);
        assertTrue(wifi.isWifiEnabled());
        assertEquals(0, shadowOf(nm).size());
    }

    @Test
    public void bootStartsTheServicesWhoseSettingsAreOn() {
        Intent boot = new Intent(Intent.ACTION_BOOT_COMPLETED);
        // With no setting enabled, boot starts no service.
        new BootReciever().onReceive(app, boot);
        assertNull(shadowOf(app).getNextStartedService());

        // The autosave flag and the two OptimizeSettings flags map one to one onto the three
        // services expected below.
        app.getSharedPreferences("autosave", 0).edit().putBoolean("isautosave", true).commit();
        OptimizeSettings.getPreferences(app).edit().putBoolean(OptimizeSettings.KEY_MONITOR, true)
                .putBoolean(OptimizeSettings.KEY_AUTO_OPTIMIZE, true).commit();
        new BootReciever().onReceive(app, boot);
        Set<String> started = new HashSet<>();
        // Collects into a set, so only which services started is checked, not their order.
        for (Intent i; (i = shadowOf(app).getNextStartedService()) != null; ) {
            started.add(i.getComponent().getClassName());
        }
        assertEquals(new HashSet<>(Arrays.asList(AutoECOService.class.getName(),
                AutoOptimizeService.class.getName(), DeviceScanService.class.getName())), started);
    }
}
