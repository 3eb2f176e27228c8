/*
 * Robolectric tests for ManageSystemMainActivity, a tab activity whose two tabs host
 * SystemOptimizeActivity and ProcessManagerActivity as child activities. The empty shadows named
 * in the Config annotation take the place of Robolectric's default TabHost, TabSpec, TabActivity
 * and ActivityGroup shadows and implement nothing. The framework's own code therefore builds the
 * tabs and their activities. Each test starts with the optimize flag cleared and two running
 * packages, alpha at importance 100 and beta at 400. It then reaches the child activities through
 * current(), which asks the local activity manager for the one on screen.
 */
package com.calmerel.toolbox.managesystem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.TabActivity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TabHost;

import com.calmerel.toolbox.MainActivity;
import com.calmerel.toolbox.R;
import com.calmerel.toolbox.apps.AppsTestSupport;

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
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowViewGroup;

/** ManageSystemMainActivity with the real TabHost running its two tab activities. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ProcessManagerActivityTest.RealTabHost.class, ProcessManagerActivityTest.RealTabSpec.class,
        ProcessManagerActivityTest.RealTabActivity.class, ProcessManagerActivityTest.RealActivityGroup.class,
        ProcessManagerActivityTest.NoSdkSandbox.class})
@SuppressWarnings("deprecation")
public class ProcessManagerActivityTest {
    // No @Implementation methods here, so every TabHost call runs the framework code.
    @Implements(TabHost.class) public static class RealTabHost extends ShadowViewGroup { }
    @Implements(TabHost.TabSpec.class) public static class RealTabSpec { }
    @Implements(TabActivity.class) public static class RealTabActivity extends ShadowActivity { }
    @Implements(ActivityGroup.class) public static class RealActivityGroup extends ShadowActivity { }
    // Applied only from SDK 34 on, where it answers false for every intent, so starts from the tab
    // activities are never treated as SDK sandbox activity starts.
    @Implements(className = "android.app.sdksandbox.sandboxactivity.SdkSandboxActivityAuthority",
            isInAndroidSdk = false, minSdk = 34)
    public static class NoSdkSandbox {
        @Implementation
        protected static boolean isSdkSandboxActivityIntent(android.content.Context c, Intent i) { return false; }
    }

    ManageSystemMainActivity activity;
    TabHost host;

    @Before
    public void start() {
        // The static flag outlives each test and is cleared first, so no earlier run counts as
        // still in progress.
        SystemOptimizeActivity.optimizeStarted = false;
        RunningApps.set(RuntimeEnvironment.getApplication(), new String[] {"com.example.alpha", "com.example.beta"},
                new int[] {100, 400});
        activity = Robolectric.buildActivity(ManageSystemMainActivity.class).setup().get();
        // Lets the tab host finish creating its first tab's activity before the tests look at it.
        shadowOf(Looper.getMainLooper()).idle();
        host = activity.getTabHost();
    }

    private Activity current() {
        // Returns the activity of the tab currently shown; the result changes after
        // setCurrentTabByTag.
        return activity.getLocalActivityManager().getCurrentActivity();
    }

    @Test
    public void optimizeTabOpensOneProgressScreenAtATime() {
        assertEquals(2, host.getTabWidget().getTabCount());
        assertTrue(current() instanceof SystemOptimizeActivity);
        // Starts made from the child activities are read from the application shadow.
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        current().findViewById(R.id.btn_system_main_optimize).performClick();
        // The second click comes while the first run is still open, so only one start is recorded
        // and the next poll returns null.
        current().findViewById(R.id.btn_system_main_optimize).performClick();
        Intent progress = app.getNextStartedActivity();
        assertEquals(OptimizeProgressActivity.class.getName(), progress.getComponent().getClassName());
        assertNull(app.getNextStartedActivity());
        // Once the run is over and its screen closed, Optimize runs again.
        ActivityController<OptimizeProgressActivity> run = Robolectric.buildActivity(OptimizeProgressActivity.class, progress).setup();
        // The run is built from the captured intent, run to completion, closed and taken through
        // pause, stop and destroy; only after that does a click start a new run.
        View close = run.get().findViewById(R.id.auto_progress_stop_button);
        AppsTestSupport.waitFor(() -> close.getVisibility() == View.VISIBLE);
        close.performClick();
        run.pause().stop().destroy();
        current().findViewById(R.id.btn_system_main_optimize).performClick();
        assertEquals(OptimizeProgressActivity.class.getName(),
                app.getNextStartedActivity().getComponent().getClassName());
    }

    /** Shows the process tab and waits for its list. */
    private ListView processList() {
        // Switching tabs creates ProcessManagerActivity, and idling the looper lets that happen
        // before its list is looked up.
        host.setCurrentTabByTag("process");
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = (ListView) current().findViewById(R.id.process_manager_list);
        RunningApps.awaitAdapter(list);
        return list;
    }

    @Test
    public void processTabClearAllEndsTheSelectedProcess() throws Exception {
        ListView list = processList();
        Activity process = current();
        assertEquals(2, list.getAdapter().getCount());
        // Clicks the second row with id 1; afterwards alpha is the only package ended and the
        // toast counts one closed app.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        process.findViewById(R.id.process_manager_clear_all).performClick();
        assertEquals("com.example.alpha", RunningApps.killed(process));
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("1 apps closed"));
    }

    @Test
    public void processTabDetailsOpenThroughTheDeviceSettingsApp() throws Exception {
        ListView list = processList();
        Activity process = current();
        // Registers another app's details screen and turns on activity checking, so the start
        // below throws unless its intent resolves to that screen.
        RunningApps.detailsScreenOfAnotherSettingsApp(process);
        // Dialog item 0 opens details; the URI's package must equal the static
        // ProcessManagerActivity.selectedPackage.
        list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        assertEquals("package:" + ProcessManagerActivity.selectedPackage,
                shadowOf(process).getNextStartedActivity().getDataString());
    }

    @Test
    public void finishItemReturnsTheResultThatEndsMainActivity() {
        // This MainActivity is set up only to receive the result.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Menu item 0 finishes the tab activity with RESULT_OK; handing that code to
        // MainActivity's onActivityResult with request code 0 makes it finish too.
        activity.onOptionsItemSelected(new RoboMenuItem(0));
        assertTrue(activity.isFinishing());
        ShadowActivity result = Shadow.extract(activity);
        assertEquals(Activity.RESULT_OK, result.getResultCode());
        shadowOf(main).callOnActivityResult(0, result.getResultCode(), result.getResultIntent());
        assertTrue(main.isFinishing());
    }

    @Test
    public void menuOpensSettingsMarketAndContactMail() {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        activity.onOptionsItemSelected(new RoboMenuItem(1));
        assertEquals(SettingActivity.class.getName(), app.getNextStartedActivity().getComponent().getClassName());
        activity.onOptionsItemSelected(new RoboMenuItem(2));
        Intent market = app.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        // This screen's rate item uses R.string.market_url, not the app_market_url of
        // MainActivity's menu.
        assertEquals(activity.getString(R.string.market_url), market.getDataString());
        activity.onOptionsItemSelected(new RoboMenuItem(3));
        // The mail starts only after the dialog's positive button and a looper run.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent mail = app.getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals(activity.getString(R.string.app_developer_email), mail.getData().getSchemeSpecificPart());
    }
}
