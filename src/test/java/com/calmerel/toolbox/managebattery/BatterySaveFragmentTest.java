/*
 * Checks the battery saver page, opened from menu row 1. Turning saving on applies a stored
 * profile to the radios, ringer, sync and brightness, and turning it off brings back the state
 * recorded before. Setup turns Wi-Fi, Bluetooth, GPS, the normal ringer and master sync on, and
 * sets manual brightness 200. toggle() clicks the switch, joins the BatterySettingsThread that
 * does the work, and drains the main looper. It then returns the detail screen that was started.
 * The "batterysave" preferences hold the flag, the saved state string "ps" and the saved
 * brightness "pbs". Other tests cover the detail screen's five-second close and the string
 * helpers.
 */
package com.calmerel.toolbox.managebattery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.app.FragmentActivity;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.calmerel.toolbox.MainActivity;
import com.calmerel.toolbox.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
// the package's own System.currentTimeMillis() then reads Robolectric's clock
@Config(instrumentedPackages = "com.calmerel.toolbox.managebattery")
public class BatterySaveFragmentTest {

    private Context app;
    private ContentResolver cr;
    private WifiManager wifi;
    private AudioManager audio;
    private BluetoothAdapter bluetooth;

    @Before
    public void deviceState() {
        app = RuntimeEnvironment.getApplication();
        cr = app.getContentResolver();
        wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        bluetooth = BluetoothAdapter.getDefaultAdapter();
        wifi.setWifiEnabled(true);
        bluetooth.enable();
        Settings.Secure.putString(cr, "bluetooth_on", "1");
        // Allowing the "gps" provider makes GPS count as on, which is the third '1' in the saved
        // state "111101".
        Settings.Secure.putString(cr, Settings.Secure.LOCATION_PROVIDERS_ALLOWED, "gps");
        audio.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
        ContentResolver.setMasterSyncAutomatically(true);
        Settings.System.putInt(cr, Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
        Settings.System.putInt(cr, Settings.System.SCREEN_BRIGHTNESS, 200);
    }

    /** Menu row 1 opens the battery saver. */
    private FragmentActivity openBatterySaver() {
        FragmentActivity activity = Robolectric.setupActivity(MainActivity.class);
        ((ListView) activity.findViewById(R.id.menu_frame).findViewById(android.R.id.list)).performItemClick(null, 1, 0);
        // The idle commits the fragment transaction the menu click started.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Clicks the switch, waits for BatterySettingsThread and returns the detail screen it opens. */
    private Intent toggle(FragmentActivity activity) throws InterruptedException {
        activity.findViewById(R.id.battery_save_switch).performClick();
        // The worker is found by scanning every live thread for a BatterySettingsThread and
        // joining each one for up to 5 s. A thread that has already ended returns from join at
        // once.
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (t instanceof BatterySettingsThread) {
                t.join(5000);
            }
        }
        // Results the worker posted back to the main thread, such as the result text and the
        // detail screen start, only appear after this idle.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    private String text(FragmentActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void savingOnAppliesProfileAndOffRestores() throws Exception {
        FragmentActivity activity = openBatterySaver();
        // profile: only vibration stays on, brightness 30 of 255 (12 %)
        activity.findViewById(R.id.battery_vibration).performClick();
        SharedPreferences save = app.getSharedPreferences("batterysave", 0);
        // "lv" is the profile's level and "lp" its percentage. 30 of 255 is about 11.8, and the
        // page shows the stored 12.
        save.edit().putInt("lv", 30).putInt("lp", 12).commit();

        Intent details = toggle(activity);
        assertTrue(save.getBoolean("issaving", false));
        assertFalse(wifi.isWifiEnabled());
        assertFalse(bluetooth.isEnabled());
        assertFalse(ContentResolver.getMasterSyncAutomatically());
        assertEquals(AudioManager.RINGER_MODE_VIBRATE, audio.getRingerMode());
        assertEquals(30, Settings.System.getInt(cr, Settings.System.SCREEN_BRIGHTNESS));
        assertEquals(30 / 255f, activity.getWindow().getAttributes().screenBrightness, 0.001f);
        // the state before saving: wifi, bluetooth, gps, sound on, vibrate off, sync on
        assertEquals("111101", save.getString("ps", null));
        // "pbs" keeps the brightness from before saving, 200, so turning saving off can bring it
        // back.
        assertEquals(200, save.getInt("pbs", 0));
        String shown = text(activity, R.id.battery_save_result);
        assertTrue(shown, shown.contains("Wi-Fi: off") && shown.contains("Vibration: on")
                && shown.contains("Sound: off") && shown.contains("Brightness: 12%"));
        assertEquals(SettingSaveDetailActivity.class.getName(), details.getComponent().getClassName());

        // Turning saving off again restores each setting from "ps" and "pbs".
        toggle(activity);
        assertFalse(save.getBoolean("issaving", true));
        assertTrue(wifi.isWifiEnabled());
        assertTrue(bluetooth.isEnabled());
        assertTrue(ContentResolver.getMasterSyncAutomatically());
        assertEquals(AudioManager.RINGER_MODE_NORMAL, audio.getRingerMode());
        assertEquals(200, Settings.System.getInt(cr, Settings.System.SCREEN_BRIGHTNESS));
        shown = text(activity, R.id.battery_save_result);
        // The restored 200 of 255 is shown as 78%, since 200 / 255 ≈ 0.784.
        assertTrue(shown, shown.contains("Wi-Fi: on") && shown.contains("Brightness: 78%"));

        // auto save turned saving on (BatteryReceiver)
        save.edit().putBoolean("issaving", true).commit();
        // With "issaving" already true, the ECO_START broadcast makes the open page show its
        // switch as on.
        app.sendBroadcast(new Intent("com.calmerel.toolbox.ECO_START"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(((ToggleButton) activity.findViewById(R.id.battery_save_switch)).isChecked());
    }

    @Test
    public void detailScreenShowsOutcomeAndClosesAfterFiveIdleSeconds() throws Exception {
        // The lines in the "details" extra are shown joined by newlines.
        Intent intent = new Intent(app, SettingSaveDetailActivity.class)
                .putExtra("details", new String[] { "Wi-Fi: off", "Bluetooth: off" });
        ActivityController<SettingSaveDetailActivity> controller =
                Robolectric.buildActivity(SettingSaveDetailActivity.class, intent).setup();
        SettingSaveDetailActivity detail = controller.get();
        assertEquals("Wi-Fi: off\nBluetooth: off",
                ((TextView) detail.findViewById(R.id.battery_detail_text)).getText().toString());
        // The package reads Robolectric's clock, so idling the looper for 4 s moves its close
        // timer. The user interaction resets that timer, and then another 4 s pass.
        ShadowLooper.idleMainLooper(4, java.util.concurrent.TimeUnit.SECONDS);
        detail.onUserInteraction();
        ShadowLooper.idleMainLooper(4, java.util.concurrent.TimeUnit.SECONDS);
        // Real time does not move the timer: after a 1.5 s pause the screen is still open, 4 s
        // after the last action.
        Thread.sleep(1500);
        assertFalse("4 s after the last action", detail.isFinishing());
        // One more second reaches 5 s since the last action. Finishing then happens without
        // further looper idling, so the loop polls real time for up to 10 s.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        long end = System.nanoTime() + 10_000_000_000L;
        while (!detail.isFinishing() && System.nanoTime() < end) {
            Thread.sleep(50);
        }
        assertTrue(detail.isFinishing());
    }

    @Test
    public void savedStateFlags() {
        SharedPreferences sp = app.getSharedPreferences("batterysave", 0);
        // Each flag becomes '1' or '0' in order, so true, false, true, false, false, true gives
        // "101001". The brightness, here -1, is stored as "pbs" as given.
        BatterySaveFragment.setPercentToPreferences(sp, new boolean[] { true, false, true, false, false, true }, -1);
        assertEquals("101001", sp.getString("ps", null));
        assertEquals(-1, sp.getInt("pbs", 0));
        // getPercentValue reads the character at the index, so index 0 and index 5 are '1' and
        // index 1 is '0'.
        assertTrue(BatterySaveFragment.getPercentValue("101001", 0));
        assertFalse(BatterySaveFragment.getPercentValue("101001", 1));
        assertTrue(BatterySaveFragment.getPercentValue("101001", 5));
    }
}
