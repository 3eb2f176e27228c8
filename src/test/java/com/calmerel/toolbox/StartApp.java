/*
 * Finds the app's own launcher activity through the package manager and starts it under
 * Robolectric. It then prints the header title, every menu row and the visible text of the first
 * page to standard output, asserting nothing. print walks the content_frame view tree depth-first,
 * so the page text appears in layout order.
 */
package com.calmerel.toolbox;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

/**
 * The host's part of the start command: Robolectric stands in for Android, launches the activity
 * that the manifest's MAIN/LAUNCHER filter names and prints what its screen shows.
 * Run with {@code mvn -q test -Dtest=StartApp}; the test suite does not include it.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void launch() throws Exception {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launcher, 0);
        // The first match is taken; with no launcher activity in the manifest, get(0) throws and
        // the run fails.
        Class<? extends Activity> main = Class.forName(found.get(0).activityInfo.name).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(main, launcher).setup().get();
        ShadowLooper.idleMainLooper();
        StringBuilder out = new StringBuilder("== " + main.getName() + " ==\n");
        out.append("title: ").append(((TextView) activity.findViewById(R.id.title_text)).getText()).append('\n');
        ListView menu = (ListView) activity.findViewById(R.id.menu_frame).findViewById(android.R.id.list);
        out.append("menu:\n");
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            // Rows are built straight from the adapter with no convertView, so each is printed
            // even when the ListView has not laid it out.
            View row = menu.getAdapter().getView(i, null, menu);
            out.append("  ").append(i).append(". ").append(((TextView) row.findViewById(R.id.menu_item_text)).getText()).append('\n');
        }
        out.append("page:\n");
        print(activity.findViewById(R.id.content_frame), out);
        System.out.println(out);
    }

    private static void print(View view, StringBuilder out) {
        // An invisible or gone view is skipped with all its children, so hidden parts of the page
        // are never printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Buttons extend TextView, so their labels print too; views with empty text add no line.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append("  ").append(((TextView) view).getText()).append('\n');
        }
        // ListViews are not entered, so list rows inside the page are left out; any other group is
        // walked child by child.
        if (view instanceof ViewGroup && !(view instanceof ListView)) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
