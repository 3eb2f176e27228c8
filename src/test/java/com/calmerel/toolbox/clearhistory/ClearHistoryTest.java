/*
 * Checks the clear-history page, where the user ticks kinds of history, confirms, and only the
 * ticked kinds are wiped. Setup seeds a fake call log provider with one call of each of types 1,
 * 2, 3 and 5, and sets a clipboard clip, a cookie and a queued download. It routes AsyncTask
 * background work to a single worker thread and then opens menu row 3. Tests tick rows or the
 * select-all box, and clearAndConfirm confirms the dialog and waits for the worker to end. Each
 * test then checks which of the seeded kinds are gone and which remain. The list has nine rows.
 */
package com.calmerel.toolbox.clearhistory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.CallLog;
import android.webkit.CookieManager;
import android.webkit.WebViewDatabase;
import android.widget.CheckBox;
import android.widget.ListView;

import com.calmerel.toolbox.MainActivity;
import com.calmerel.toolbox.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * The tall h1200dp screen makes all nine rows have child views, which clickRow and rowChecked
 * reach through getChildAt.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp") // every row is laid out
public class ClearHistoryTest {

    /** The call log: a table of calls with their type. */
    public static final class CallLogProvider extends ContentProvider {
        private SQLiteDatabase db;

        @Override public boolean onCreate() {
            // The database is in memory, since create(null) is given no file, so each provider
            // instance starts with an empty calls table.
            db = SQLiteDatabase.create(null);
            db.execSQL("CREATE TABLE calls (_id INTEGER PRIMARY KEY, type INTEGER)");
            return true;
        }
        /**
         * Every URI is served from the one calls table. The app's filtering by call type therefore
         * comes only from the selection arguments, here and in delete.
         */
        @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) {
            return db.query("calls", p, s, a, null, null, o);
        }
        @Override public Uri insert(Uri u, ContentValues v) {
            // The URI returned is the one given, with the new row id appended.
            return ContentUris.withAppendedId(u, db.insert("calls", null, v));
        }
        @Override public int delete(Uri u, String s, String[] a) {
            return db.delete("calls", s, a);
        }
        @Override public int update(Uri u, ContentValues v, String s, String[] a) {
            // Updates change nothing and report 0 rows.
            return 0;
        }
        @Override public String getType(Uri u) {
            return null;
        }
    }

    private Context app;
    private ClipboardManager clipboard;
    private DownloadManager downloads;
    private ListView list;
    private CheckBox selectAll;
    private MainActivity activity;
    /**
     * The single worker runs the clear. clearAndConfirm shuts it down to wait for the work, so
     * each test can complete only one clear.
     */
    private final ExecutorService worker = Executors.newSingleThreadExecutor();

    @Before
    public void historyPresent() {
        app = RuntimeEnvironment.getApplication();
        // Registering under CallLog.AUTHORITY makes the app's CallLog.Calls.CONTENT_URI calls land
        // in CallLogProvider.
        Robolectric.setupContentProvider(CallLogProvider.class, CallLog.AUTHORITY);
        // The call types are the CallLog.Calls constants: 1 is incoming, 2 outgoing, 3 missed and
        // 5 rejected. Which of them survive shows which call rows were cleared.
        for (int type : new int[] {1, 2, 3, 5}) {
            ContentValues call = new ContentValues();
            call.put(CallLog.Calls.TYPE, type);
            app.getContentResolver().insert(CallLog.Calls.CONTENT_URI, call);
        }
        clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("copied", "secret"));
        CookieManager.getInstance().setCookie("https://example.com", "id=1");
        downloads = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        downloads.enqueue(new DownloadManager.Request(Uri.parse("https://example.com/a.zip")));
        // Background work of paused AsyncTasks now runs on the worker, so clearAndConfirm can wait
        // for it by terminating the worker.
        ShadowPausedAsyncTask.overrideExecutor(worker);

        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView menu = (ListView) activity.findViewById(R.id.menu_frame).findViewById(android.R.id.list);
        // Menu row 3 opens the history page.
        menu.performItemClick(null, 3, 0);
        ShadowLooper.idleMainLooper();
        list = (ListView) activity.findViewById(R.id.history_list);
        selectAll = (CheckBox) activity.findViewById(R.id.history_select_all);
    }

    private void clickRow(int row) {
        // getChildAt(row) returns a view only for a row that is laid out, and the row is passed as
        // both the position and the id.
        list.performItemClick(list.getChildAt(row), row, row);
        ShadowLooper.idleMainLooper();
    }

    private void clearAndConfirm() throws InterruptedException {
        activity.findViewById(R.id.history_clear_button).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        // The order matters. The first idle starts the task. Shutdown and await then let its
        // background part finish. The second idle delivers the result to the main thread, which
        // shows the toast.
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        worker.shutdown();
        assertTrue(worker.awaitTermination(10, TimeUnit.SECONDS));
        ShadowLooper.idleMainLooper();
        assertEquals(app.getString(R.string.HISTORY_CLEARED), ShadowToast.getTextOfLatestToast());
    }

    private List<Integer> callTypes() {
        List<Integer> types = new ArrayList<>();
        // Sorting by type makes the lists of surviving types compare in a fixed order.
        try (Cursor c = app.getContentResolver().query(CallLog.Calls.CONTENT_URI, null, null, null, "type")) {
            while (c.moveToNext()) {
                types.add(c.getInt(c.getColumnIndexOrThrow(CallLog.Calls.TYPE)));
            }
        }
        return types;
    }

    private boolean rowChecked(int row) {
        return ((CheckBox) list.getChildAt(row).findViewById(R.id.clearCheckBox)).isChecked();
    }

    @Test
    public void clearsOnlyThePickedKinds() throws Exception {
        // Nine kinds of history are offered.
        assertEquals(9, list.getCount());
        clickRow(0); // Clipboard
        // Clearing only outgoing calls (type 2) leaves types 1, 3 and 5. The cookie and the
        // download, whose rows were not ticked, stay.
        clickRow(2); // Outgoing calls
        clearAndConfirm();
        assertFalse(clipboard.hasPrimaryClip());
        assertEquals(List.of(1, 3, 5), callTypes());
        assertTrue(CookieManager.getInstance().hasCookies());
        assertEquals(1, downloads.query(new DownloadManager.Query()).getCount());
    }

    @Test
    public void selectAllClearsEveryKind() throws Exception {
        selectAll.performClick();
        ShadowLooper.idleMainLooper();
        // Select-all sets the fragment's static clearAll flag.
        assertTrue(ClearHistoryFragment.clearAll);
        for (int row = 0; row < 9; row++) {
            // Each row must be ticked both in its own check box view and in the ListView's checked
            // state.
            assertTrue(rowChecked(row) && list.isItemChecked(row));
        }
        clearAndConfirm();
        assertFalse(clipboard.hasPrimaryClip());
        assertTrue(callTypes().isEmpty());
        assertFalse(CookieManager.getInstance().hasCookies());
        // Select-all also clears WebView form data, which is checked through the shadow.
        assertTrue(shadowOf(WebViewDatabase.getInstance(app)).wasClearFormDataCalled());
        assertEquals(0, downloads.query(new DownloadManager.Query()).getCount());
    }

    @Test
    public void uncheckingARowEndsSelectAllAndKeepsThatKind() throws Exception {
        selectAll.performClick();
        ShadowLooper.idleMainLooper();
        clickRow(1); // Incoming calls
        // Unticking one row after select-all clears both the select-all box and the clearAll flag,
        // while the other rows stay ticked.
        assertFalse(selectAll.isChecked());
        assertFalse(ClearHistoryFragment.clearAll);
        assertFalse(rowChecked(1));
        assertTrue(rowChecked(0) && rowChecked(8));
        clearAndConfirm();
        // Only incoming calls, type 1, were kept.
        assertEquals(List.of(1), callTypes());

        // unticking select-all unticks every row
        selectAll.performClick();
        ShadowLooper.idleMainLooper();
        // The first click ticks select-all again and the second unticks it. That must untick every
        // row in both places.
        selectAll.performClick();
        ShadowLooper.idleMainLooper();
        for (int row = 0; row < 9; row++) {
            assertFalse(rowChecked(row) || list.isItemChecked(row));
        }
    }

    /**
     * With only 470dp of height the last rows get no views. The results show that select-all still
     * clears every kind except the unticked incoming calls.
     */
    @Test
    @Config(qualifiers = "h470dp") // rows 7 and 8 are not laid out
    public void selectAllReachesRowsNotLaidOut() throws Exception {
        selectAll.performClick();
        ShadowLooper.idleMainLooper();
        clickRow(1); // Incoming calls
        clearAndConfirm();
        assertFalse(clipboard.hasPrimaryClip());
        assertEquals(List.of(1), callTypes());
        assertFalse(CookieManager.getInstance().hasCookies());
        assertTrue(shadowOf(WebViewDatabase.getInstance(app)).wasClearFormDataCalled());
        assertEquals(0, downloads.query(new DownloadManager.Query()).getCount());
    }
}
