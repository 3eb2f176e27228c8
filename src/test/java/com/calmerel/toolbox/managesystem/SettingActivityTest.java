/*
 * Robolectric tests that drive SettingActivity's preference screen and check what it writes, read
 * back through SettingsStore or straight from the "toolbox_prefs" file. Each step clicks a
 * preference by key through the list adapter, answers the dialog that opens and idles the main
 * looper, then checks both the stored value and the refreshed summary. The second test seeds the
 * file before the activity is built to check how stored values are first shown.
 */
package com.calmerel.toolbox.managesystem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.os.Looper;
import android.preference.Preference;
import android.widget.ListView;

import com.calmerel.toolbox.managesystem.cleaner.SettingsStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** What the settings screen saves is what SettingsStore and AutoCleanReceiver read. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    Context context = RuntimeEnvironment.getApplication();
    /**
     * Each test assigns this before calling click, which reads its list view.
     */
    SettingActivity activity;

    void idle() {
        // Runs the work queued on the paused main looper, so change listeners and dialog callbacks
        // posted there have run before the assertions.
        shadowOf(Looper.getMainLooper()).idle();
    }

    void click(String key) {
        ListView list = activity.getListView();
        Preference preference = activity.findPreference(key);
        // Matches the adapter item to the very Preference object by identity and clicks that
        // position, because a preference screen opens a preference through a list item click.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (list.getAdapter().getItem(i) == preference) list.performItemClick(null, i, 0);
        }
        idle();
    }

    @Test
    public void changesOnTheScreenAreWhatTheReadersGet() {
        activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        idle();
        SettingsStore store = new SettingsStore(context);

        click("show_system_process");
        assertFalse(store.isShowSystemProcess());
        assertEquals("System processes are hidden", activity.findPreference("show_system_process").getSummary());

        // The list dialog that opens here is answered at position 4, the fifth entry, which is
        // stored as "5" and shown as "Every week".
        click("clean_frequency");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 4, 0);
        idle();
        assertEquals("5", store.getCleanFrequency());
        assertEquals("Every week", activity.findPreference("clean_frequency").getSummary());

        click("clean_time");
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // 7:05 shows the stored form: the minutes are zero-padded but the hour is not, both in the
        // saved string and in the summary.
        picker.updateTime(7, 5);
        picker.getButton(TimePickerDialog.BUTTON_POSITIVE).performClick();
        idle();
        // Reads the raw preference so the exact string written is compared.
        assertEquals("7:05", context.getSharedPreferences("toolbox_prefs", 0).getString("clean_time", null));
        assertEquals("7:05", activity.findPreference("clean_time").getSummary());
    }

    /** clean_frequency is a 1-based index into the entries; "11:10" shows when no time is saved. */
    @Test
    public void savedFrequencyShowsItsEntryAndDefaultTimeIsTheReceiversTime() {
        // Stored before the activity is built, so the summary is computed from it at creation; "1"
        // selects the first entry.
        context.getSharedPreferences("toolbox_prefs", 0).edit().putString("clean_frequency", "1").commit();
        activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals("Twice a day", activity.findPreference("clean_frequency").getSummary());
        assertEquals("11:10", activity.findPreference("clean_time").getSummary());
    }
}
