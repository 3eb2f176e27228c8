/*
 * Robolectric tests for the process page reached from MainActivity's app manager button, plus
 * direct checks of ProcessScanner and ProcessFilter. Setup reports alpha at importance 100 and
 * beta at 400, opens the page and waits for the list adapter a loader fills. Rows are found
 * through the static CheckableAppAdapter.items list, so positions follow the adapter's order
 * rather than the order passed to RunningApps.set. Selection state is read from the ListItem
 * objects and CheckableAppAdapter.selectedPackages. Terminating reports "N apps closed" in a
 * toast, and RunningApps.killed gives the last package ended.
 */
package com.calmerel.toolbox.managesystem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.calmerel.toolbox.MainActivity;
import com.calmerel.toolbox.R;
import com.calmerel.toolbox.managesystem.adapter.CheckableAppAdapter;
import com.calmerel.toolbox.managesystem.cleaner.ProcessFilter;
import com.calmerel.toolbox.managesystem.cleaner.ProcessScanner;
import com.calmerel.toolbox.managesystem.model.ListItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ProcessPageTest {
    static final String ALPHA = "com.example.alpha", BETA = "com.example.beta";
    MainActivity activity;
    ListView list;

    @Before
    public void openProcessTab() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        RunningApps.set(context, new String[] {ALPHA, BETA}, new int[] {100, 400});
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.main_app_manager).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The list exists only after the app manager click and a looper run have shown the page.
        list = (ListView) activity.findViewById(R.id.process_list);
        RunningApps.awaitAdapter(list);
    }

    private View row(int position) {
        // Builds a fresh row view on each call instead of reading what the list has on screen.
        return list.getAdapter().getView(position, null, list);
    }

    private int position(String pkg) {
        // Linear search by package name; a package not listed fails the test with an
        // AssertionError naming it.
        List<?> items = CheckableAppAdapter.items;
        for (int i = 0; i < items.size(); i++) {
            if (((ListItem) items.get(i)).getName().equals(pkg)) return i;
        }
        throw new AssertionError(pkg + " not listed");
    }

    private void tap(String pkg) {
        int p = position(pkg);
        // The row's position also serves as its id.
        list.performItemClick(row(p), p, p);
    }

    private void longClickAndChoose(String pkg, int item) {
        int p = position(pkg);
        // Calls the listener directly; dialog item 0 opens details and item 1 toggles protection.
        list.getOnItemLongClickListener().onItemLongClick(list, row(p), p, p);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(dialog).clickOnItem(item);
    }

    @Test
    public void listsProcessesAndTerminatesTheSelectedOne() {
        assertEquals(2, list.getAdapter().getCount());
        // Labels come from RunningApps.set, which names the package at index i "App i".
        assertEquals("App 0", ((TextView) row(position(ALPHA)).findViewById(R.id.nameView)).getText().toString());
        tap(BETA);
        assertTrue(((ListItem) CheckableAppAdapter.items.get(position(BETA))).isSelectable());
        activity.findViewById(R.id.termintate).performClick();
        assertEquals(BETA, RunningApps.killed(activity));
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("1 apps closed"));
    }

    @Test
    public void afterRefreshTerminateEndsOnlyTheTickedRows() {
        activity.findViewById(R.id.refresh_button).performClick();
        // Refresh applies the importance preselection again: alpha at 100 stays unticked and beta
        // at 400 is ticked, so terminate ends beta alone.
        assertFalse(((CheckBox) row(position(ALPHA)).findViewById(R.id.checkBox)).isChecked());
        activity.findViewById(R.id.termintate).performClick();
        assertEquals(BETA, RunningApps.killed(activity));
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("1 apps closed"));
    }

    @Test
    public void selectAllTerminatesEveryUnprotectedProcess() {
        ((CheckBox) activity.findViewById(R.id.select_all)).setChecked(true);
        // Select all makes even the importance-100 process selectable, so both end.
        assertTrue(((ListItem) CheckableAppAdapter.items.get(position(ALPHA))).isSelectable());
        activity.findViewById(R.id.termintate).performClick();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("2 apps closed"));
    }

    @Test
    public void protectedPackageCannotBeSelectedUntilUnprotected() {
        longClickAndChoose(ALPHA, 1); // protect
        tap(ALPHA);
        assertFalse(((ListItem) CheckableAppAdapter.items.get(position(ALPHA))).isSelectable());
        // A protected row stays unselected and out of selectedPackages when tapped.
        assertFalse(CheckableAppAdapter.selectedPackages.contains(ALPHA));
        longClickAndChoose(ALPHA, 1); // unprotect
        tap(ALPHA);
        assertTrue(((ListItem) CheckableAppAdapter.items.get(position(ALPHA))).isSelectable());
    }

    @Test
    public void detailsOpenThroughTheDeviceSettingsApp() throws Exception {
        RunningApps.detailsScreenOfAnotherSettingsApp(activity);
        longClickAndChoose(ALPHA, 0);
        assertEquals("package:" + ALPHA, shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void processNameThatIsNoPackageKeepsItsProtection() {
        // "system" is not an installed package name, and such a process must not be reported as
        // killable.
        assertFalse(ProcessFilter.isKillable("system", RuntimeEnvironment.getApplication()));
    }

    @Test
    public void choiceModelPreselectsByImportance() {
        Context context = RuntimeEnvironment.getApplication();
        // Importances: alpha 300, beta 400, gamma 100.
        RunningApps.set(context, new String[] {ALPHA, BETA, "com.example.gamma"}, new int[] {300, 400, 100});
        // The default model selects only 400; "happy" also selects 300, and 100 stays unselected
        // in both.
        assertEquals("[false, true, false]", selectable(context));
        // commit() writes synchronously, so the next scan already reads the "happy" model from
        // toolbox_prefs.
        context.getSharedPreferences("toolbox_prefs", 0).edit().putString("choice_model", "happy").commit();
        assertEquals("[true, true, false]", selectable(context));
    }

    @Test
    public void sharedProcessListsEachOfItsPackages() {
        Context context = RuntimeEnvironment.getApplication();
        String plugin = ALPHA + ".plugin";
        RunningApps.set(context, new String[] {ALPHA, plugin}, new int[] {400, 400});
        // One process, pid 2100, carries both packages and replaces the two separate processes set
        // just before; the scanner yields one item per package, in pkgList order.
        ActivityManager.RunningAppProcessInfo shared = new ActivityManager.RunningAppProcessInfo(ALPHA, 2100, new String[] {ALPHA, plugin});
        shared.importance = 400;
        shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Arrays.asList(shared));
        List<String> names = new ArrayList<>();
        for (Object item : new ProcessScanner(context).buildProcessList()) names.add(((ListItem) item).getName());
        assertEquals(Arrays.asList(ALPHA, plugin), names);
    }

    /** Selectable flags in the order alpha, beta, gamma. */
    private static String selectable(Context context) {
        // Any name other than alpha or beta lands in slot 2, and a slot no item fills prints as
        // null.
        ProcessScanner scanner = new ProcessScanner(context);
        List<?> items = scanner.buildProcessList();
        Boolean[] flags = new Boolean[3];
        for (Object o : items) {
            ListItem item = (ListItem) o;
            flags[item.getName().equals(ALPHA) ? 0 : item.getName().equals(BETA) ? 1 : 2] = item.isSelectable();
        }
        return Arrays.toString(flags);
    }
}
