/*
 * Robolectric test of the foreground notification DeviceScanService shows while the monitor
 * setting is on. It fixes available memory at a quarter of the host's total, creates the service
 * and waits for one MemoryScanThread pass, then inflates the notification's RemoteViews to read
 * the CPU, RAM and battery fields. A battery broadcast then updates notification 22222, which is
 * read back from NotificationManager.
 */
package com.calmerel.toolbox.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.calmerel.toolbox.R;
import com.calmerel.toolbox.config.OptimizeSettings;
import com.calmerel.toolbox.managesystem.cleaner.MemoryInfoUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;

import java.text.DecimalFormat;

@RunWith(RobolectricTestRunner.class)
public class DeviceScanServiceTest {

    private static String text(View root, int id) {
        // Reads a TextView from the inflated notification layout; a missing id or a view of
        // another type throws.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void foregroundNotificationShowsCpuRamAndBatteryLevel() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        OptimizeSettings.getPreferences(app).edit().putBoolean(OptimizeSettings.KEY_MONITOR, true).commit();
        // Dividing by 1024 gives the megabyte figure that the RAM text and progress bar use.
        long totalMb = MemoryInfoUtil.getTotalMemory() / 1024;
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        // A quarter of the total is free, turned into bytes with 1048576; for 8000 MB that is 2000
        // MB free and 6000 MB used.
        memory.availMem = totalMb / 4 * 1048576L;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);

        ServiceController<DeviceScanService> controller = Robolectric.buildService(DeviceScanService.class).create();
        Thread worker = ServiceTestSupport.awaitPass(MemoryScanThread.class);
        try {
            Notification shown = shadowOf(controller.get()).getLastForegroundNotification();
            View views = ServiceTestSupport.apply(shown.contentView);
            // CPU usage is not controlled here, so only the format is checked: one to three digits
            // and a percent sign.
            assertTrue(text(views, R.id.monitor_cpu_text).matches("CPU \\d{1,3}%"));
            DecimalFormat gb = new DecimalFormat("0.0");
            // Used and total are shown in GB with one decimal: 6000 MB used of 8000 gives "RAM
            // 5.9G/7.8G".
            assertEquals("RAM " + gb.format((totalMb - totalMb / 4) / 1024.0F) + "G/" + gb.format(totalMb / 1024.0F) + "G",
                    text(views, R.id.monitor_ram_text));
            ProgressBar ram = (ProgressBar) views.findViewById(R.id.monitor_ram_bar);
            // The bar counts in MB: its max is the total and its progress the used amount.
            assertEquals(totalMb, ram.getMax());
            assertEquals(totalMb - totalMb / 4, ram.getProgress());

            // Level 45 of scale 50: 90%, shown with 90% of the 200 px progress image.
            app.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 45).putExtra("scale", 50));
            // The update is read from NotificationManager under id 22222, not from the last
            // foreground record.
            ShadowLooper.idleMainLooper();
            NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
            views = ServiceTestSupport.apply(shadowOf(nm).getNotification(22222).contentView);
            assertEquals("90%", text(views, R.id.monitor_battery_text));
            ImageView image = (ImageView) views.findViewById(R.id.monitor_battery_image);
            assertEquals(180, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());
        } finally {
            // Runs in finally so that a failed assertion does not leave the worker looping into
            // later tests.
            controller.destroy();
            worker.interrupt();
        }
    }
}
