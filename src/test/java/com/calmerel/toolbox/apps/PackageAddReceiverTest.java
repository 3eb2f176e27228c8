/*
 * Checks that the package receiver keeps one database row per installed package, and that it posts
 * a notice only when the in-app setting asks for one. Each test installs a package through the
 * shared install helper and calls broadcast(), which hands the matching intent straight to a new
 * receiver and then drains the main looper. The row is then read back through AppRecordDao, and
 * the notification shadow is inspected. The first test checks that a replace overwrites the row
 * from the add. The second checks which install location leads to a notice.
 */
package com.calmerel.toolbox.apps;

import static com.calmerel.toolbox.apps.AppsTestSupport.install;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;

import com.calmerel.toolbox.PackageAddReceiver;
import com.calmerel.toolbox.database.AppRecordDao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class PackageAddReceiverTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** Robolectric drops the manifest filter's package scheme, so the broadcast is handed over here. */
    private void broadcast(String action, String pkg) {
        // The package name travels as a "package:" data URI, the form a system add or replace
        // broadcast carries, and the receiver takes the package from it.
        new PackageAddReceiver().onReceive(app, new Intent(action, Uri.parse("package:" + pkg)));
        // Idling runs whatever the receiver posted to the main looper, so the database and
        // notification checks that follow see its finished work.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void recordsANewPackageThenUpdatesItWhenReplaced() {
        // 4 << 20 is 4,194,304 bytes, which the assertions below expect back as "4096", that is,
        // in units of 1024 bytes.
        install("com.example.fresh", "Fresh", "1.0", 0, PackageInfo.INSTALL_LOCATION_INTERNAL_ONLY, 4 << 20);
        broadcast(Intent.ACTION_PACKAGE_ADDED, "com.example.fresh");
        AppRecordDao dao = new AppRecordDao(app);
        assertEquals(1, dao.findPackageNames("com.example.fresh").length);
        assertEquals("Fresh", dao.getValue("com.example.fresh", "appName"));
        assertEquals("1.0", dao.getValue("com.example.fresh", "appVersionName"));
        assertEquals("DeviceOnly", dao.getValue("com.example.fresh", "appType"));
        assertEquals("4096", dao.getValue("com.example.fresh", "appSize_device"));
        assertEquals("8192", dao.getValue("com.example.fresh", "appSize_sdcard"));
        // The notice preference is never set in this test, so recording a package must post
        // nothing.
        assertEquals(0, shadowOf(app.getSystemService(NotificationManager.class)).size());

        // The same package is reinstalled with a new label, version, install location and a size
        // of 1 << 20 bytes. The replace broadcast must then rewrite the existing row, and the next
        // line checks that no second row appeared.
        install("com.example.fresh", "Fresh Two", "2.0", 0, PackageInfo.INSTALL_LOCATION_AUTO, 1 << 20);
        broadcast(Intent.ACTION_PACKAGE_REPLACED, "com.example.fresh");
        assertEquals(1, dao.findPackageNames("com.example.fresh").length);
        assertEquals("Fresh Two", dao.getValue("com.example.fresh", "appName"));
        assertEquals("2.0", dao.getValue("com.example.fresh", "appVersionName"));
        // INSTALL_LOCATION_AUTO is recorded as "onDevice", while INTERNAL_ONLY above was recorded
        // as "DeviceOnly".
        assertEquals("onDevice", dao.getValue("com.example.fresh", "appType"));
        // 1 << 20 bytes is 1,048,576, stored as "1024".
        assertEquals("1024", dao.getValue("com.example.fresh", "appSize_device"));
    }

    @Test
    public void noticesAMovableNewAppWhenTheSettingIsOn() {
        // commit() writes synchronously, so the receiver already reads the setting as on when the
        // broadcasts below arrive.
        app.getSharedPreferences("pref_inapp", 0).edit().putBoolean("IN_APP_PREF_KEY_NOTICE_NEWAPP_TYPE", true).commit();
        install("com.example.stay", "Stay", "1.0", 0, PackageInfo.INSTALL_LOCATION_INTERNAL_ONLY, 1 << 20);
        install("com.example.move", "Move", "1.0", 0, PackageInfo.INSTALL_LOCATION_PREFER_EXTERNAL, 1 << 20);
        broadcast(Intent.ACTION_PACKAGE_ADDED, "com.example.stay");
        broadcast(Intent.ACTION_PACKAGE_ADDED, "com.example.move");
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        // Both packages are recorded, but only the one whose install location prefers external
        // storage produces a notice. The internal-only one produces none.
        assertEquals(1, shadowOf(manager).size());
        android.app.Notification notice = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("Move", shadowOf(notice).getContentTitle().toString());
        // Tapping the notice starts an intent whose data is the moved package's URI.
        assertEquals("package:com.example.move", shadowOf(notice.contentIntent).getSavedIntent().getDataString());
    }
}
