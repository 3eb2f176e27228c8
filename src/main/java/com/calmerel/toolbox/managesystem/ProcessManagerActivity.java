/*
 * Backs a screen of app processes with free-memory display, where the user can kill a package or
 * keep it in a protected list. onResume shows a spinner, starts loadTask on a new Thread, looks up
 * the views, attaches click, long-click and check listeners, and shows free memory. The static
 * helpers take the activity as a parameter so listener classes can call them. They share the
 * static activityManager, memoryInfo, processAdapter and selectedPackage, so these must be set
 * before any helper runs. The protected list is table table_pretect in
 * spOptimizationBoxManager.db, opened and closed around each query.
 */
package com.calmerel.toolbox.managesystem;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.calmerel.toolbox.R;
import com.calmerel.toolbox.database.DatabaseHelper;
import com.calmerel.toolbox.managesystem.cleaner.ReceiverRegistry;
import com.tracker.analytics.AnalyticsAgent;

import java.lang.reflect.Method;
import java.text.DecimalFormat;

public class ProcessManagerActivity extends Activity{
	ListView processList;
	PackageManager packageManager;
	private TextView memoryText;
	private Button cleanButton;
	CheckBox showSystemCheckBox;
	private ImageView iconView;
	/**
	 * Static and assigned in onCreate. availableMemory and killProcess read it without an
	 * instance, so they need onCreate to have run first.
	 */
	static ActivityManager activityManager;
	private static ActivityManager.MemoryInfo memoryInfo;
	static com.calmerel.toolbox.managesystem.adapter.CheckableAppAdapter processAdapter;
	DatabaseHelper dbHelper;
	SQLiteDatabase database;
	ProgressDialog progressDialog;
	/**
	 * Package shown by the two app menus; it must name a package before either menu is opened.
	 */
	static String selectedPackage;
	private final String settingsPackage = "com.android.settings";
	private final String appDetailsClass = "com.android.settings.InstalledAppDetails";
	private final String legacyPkgExtraKey = "pkg";
	private final String appPkgNameExtra =	"com.android.settings.ApplicationPkgName";
	// this package is never killed
	private final String adActivityPackage = "com.adcall.activity";

	public static boolean refreshRequested = false;
	public static boolean pendingRefresh = false;
	/**
	 * Shows megabytes to two decimals; for example, 123.456 becomes "123.46".
	 */
	DecimalFormat decimalFormat = new DecimalFormat("0.00");
	private boolean adRemoved = false;

	private Runnable loadTask = new ProcessManagerLoadTask(this);

	final Handler refreshHandler = new ProcessManagerUpdateHandler(this);

	// true if the package is stored in the protected list
	static boolean isProtected(ProcessManagerActivity activity, String packageName){
		// Each call opens a fresh helper and database and closes both before returning, leaving
		// the fields pointing at the closed objects.
		activity.dbHelper = new DatabaseHelper(activity, "spOptimizationBoxManager.db");
		activity.database = activity.dbHelper.getWritableDatabase();
		String sql = "select * from table_pretect where protect=?";
		Cursor cursor = activity.database.rawQuery(sql, new String[]{packageName});
		// found is true for one or more matching rows, so duplicate rows from addProtected do not
		// change the answer.
		boolean found = cursor.getCount() > 0;
		cursor.close();
		activity.dbHelper.close();
		activity.database.close();
		return found;
	}

	// opens the system app details screen; the intent differs by API level
	static void openAppDetails(ProcessManagerActivity activity, String packageName){
		if(Build.VERSION.SDK_INT >= 9){
			// From API 9, the public APPLICATION_DETAILS_SETTINGS action takes a package URI, e.g.
			// "package:com.example.app".
			Uri uri = Uri.parse("package:" + packageName);
			Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", uri);
			activity.startActivity(intent);
		}else{
			// Below API 9, the Settings class is started directly. API 8 reads the package from
			// the "pkg" extra, and older levels read it from
			// "com.android.settings.ApplicationPkgName".
			String extraKey = Build.VERSION.SDK_INT == 8 ? activity.legacyPkgExtraKey : activity.appPkgNameExtra;
			Intent intent = new Intent("android.intent.action.VIEW");
			intent.setClassName(activity.settingsPackage, activity.appDetailsClass);
			intent.putExtra(extraKey, packageName);
			activity.startActivity(intent);
		}
	}

	static void addProtected(ProcessManagerActivity activity, String packageName){
		activity.dbHelper = new DatabaseHelper(activity, "spOptimizationBoxManager.db");
		activity.database = activity.dbHelper.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("protect", packageName);
		// insert adds a row without checking for an existing one, so protecting a package twice
		// stores two rows; the delete in removeProtected removes every matching row.
		activity.database.insert("table_pretect", null, values);
		values.clear();
		activity.dbHelper.close();
		activity.database.close();
		// notifyDataSetChanged makes the list rebind its rows after the change.
		processAdapter.notifyDataSetChanged();
	}

	final void updateMemoryText(){
		activityManager.getMemoryInfo(memoryInfo);
		// availMem is in bytes, and dividing by 1024*1024 gives MB; for example, 157286400 bytes
		// shows as "150.00MB".
		double memory = ((double)memoryInfo.availMem/(1024*1024));
		memoryText.setText(decimalFormat.format(memory)+"MB");
	}

	// kills one package and shows how much memory was freed
	static void killProcess(ProcessManagerActivity activity, String packageName){
		double noGain = 0.0;
		// Free memory is read before the kill so the toast can report the difference.
		long memoryBefore = availableMemory();
		if(!packageName.equals(activity.adActivityPackage)){
			if(Build.VERSION.SDK_INT > 7){
				try{
					Method m = activityManager.getClass().getMethod("killBackgroundProcesses", new Class[]{String.class});
					m.invoke(activityManager, packageName);
				}catch (Exception e){
					e.printStackTrace();
					System.out.println("i have trouble");
				}
			}else{
				activityManager.restartPackage(packageName);
			}
		}
		processAdapter.notifyDataSetChanged();
		long memoryAfter = availableMemory();
		// 1.048576E06 is 1024*1024, so the gain is in MB, and a drop or no change reports 0. For
		// example, 100 MB before and 112.5 MB after gives "12.50MB".
		double freed = (memoryAfter - memoryBefore) / 1.048576E06 > 0.0 ? (memoryAfter - memoryBefore) / 1.048576E06 : noGain;
		String format = activity.getResources().getString(R.string.NOTE_KILL_RESULT);
		activity.updateMemoryText();
		// The NOTE_KILL_RESULT format receives "1" as the count and the freed amount with its MB
		// suffix.
		Toast.makeText(activity,
				String.format(format, "1", activity.decimalFormat.format(freed) + "MB"), Toast.LENGTH_SHORT).show();
	}

	static long availableMemory(){
		// Refills the shared memoryInfo in place, which also changes what updateMemoryText reads.
		activityManager.getMemoryInfo(memoryInfo);
		return memoryInfo.availMem;
	}

	static void removeProtected(ProcessManagerActivity activity, String packageName){
		activity.dbHelper = new DatabaseHelper(activity, "spOptimizationBoxManager.db");
		activity.database = activity.dbHelper.getWritableDatabase();
		activity.database.delete("table_pretect", "protect=?", new String[]{packageName});
		activity.dbHelper.close();
		activity.database.close();
		processAdapter.notifyDataSetChanged();
	}

	static void showRunningAppMenu(ProcessManagerActivity activity){
		ProcessDialogClickListener listener = new ProcessDialogClickListener(activity);
		try{
			// If selectedPackage is no longer installed, a toast is shown instead of the menu.
			new AlertDialog.Builder(activity).setIcon(activity.packageManager.getApplicationIcon(selectedPackage))
					.setTitle(activity.packageManager.getApplicationLabel(activity.packageManager.getApplicationInfo(selectedPackage, PackageManager.GET_SHARED_LIBRARY_FILES)))
					.setItems(R.array.process_actions, listener).create().show();
		}catch (PackageManager.NameNotFoundException e){
			Toast.makeText(activity, R.string.NOTE_APP_NOT_FOUND, Toast.LENGTH_SHORT).show();
			e.printStackTrace();
		}
	}

	/**
	 * Works like showRunningAppMenu, but offers the protected_process_actions items and routes
	 * choices to ProcessDialogAltClickListener.
	 */
	static void showProtectedAppMenu(ProcessManagerActivity activity){
		ProcessDialogAltClickListener listener = new ProcessDialogAltClickListener(activity);
		try{
			new AlertDialog.Builder(activity).setIcon(activity.packageManager.getApplicationIcon(selectedPackage))
					.setTitle(activity.packageManager.getApplicationLabel(activity.packageManager.getApplicationInfo(selectedPackage, PackageManager.GET_SHARED_LIBRARY_FILES)))
					.setItems(R.array.protected_process_actions, listener).create().show();
		}catch (PackageManager.NameNotFoundException e){
			Toast.makeText(activity, R.string.NOTE_APP_NOT_FOUND, Toast.LENGTH_SHORT).show();
			e.printStackTrace();
		}
	}

	static void refreshList(ProcessManagerActivity activity){
		processAdapter.notifyDataSetChanged();
		activity.updateMemoryText();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		SystemOptimizeActivity.refreshFlag = true;
		ManageSystemMainActivity.refreshOnResume = true;
		// The PREF_KEY_REMOVE_AD value in pref_inapp, false by default, picks the layout with or
		// without the ad area.
		SharedPreferences sharedPreferences = getSharedPreferences("pref_inapp", Context.MODE_PRIVATE);
		adRemoved = sharedPreferences.getBoolean("PREF_KEY_REMOVE_AD", false);
		if(!adRemoved){
			setContentView(R.layout.process_manager_ad_base_layout);
		}else{
			setContentView(R.layout.process_manager_base_layout);
		}

        ReceiverRegistry.collectReceivers(this);
		
		activityManager = (ActivityManager)this.getSystemService(Context.ACTIVITY_SERVICE);

		// memoryInfo is created here after activityManager, and both must exist before onResume
		// calls updateMemoryText.
		memoryInfo = new ActivityManager.MemoryInfo();
		
		if(!adRemoved){
			findViewById(R.id.ad_layout);
		}
	}
	@Override
	protected void onDestroy() {
		
        super.onDestroy();
        boolean useFullVersion = adRemoved;
		// dbHelper and database are only assigned by the protected-list helpers, which close them
		// themselves; they stay null if no helper ran.
		if (dbHelper!=null) {
			dbHelper.close();
		}
		if (database != null) {
			database.close();
		}
	}
	@Override
	protected void onPause() {
		ManageSystemMainActivity.refreshOnResume = true;
		super.onPause();
		AnalyticsAgent.onPause(this);
	}
	@Override
	protected void onResume() {
		
		super.onResume();
		AnalyticsAgent.onResume(this);

		// A new dialog is built on every resume because loadTask is restarted each time. Since it
		// is not cancelable, the back key cannot dismiss it.
		progressDialog = new ProgressDialog(this);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setMessage(getString(R.string.NOTE_SCANNER_INITILIZE));
		progressDialog.setCancelable(false);
		progressDialog.show();

		new Thread(loadTask).start();

		// packageManager comes from the application and is reassigned on each resume; the menu
		// helpers read it.
		packageManager = this.getApplication().getPackageManager();
		
		memoryText = (TextView)this.findViewById(R.id.process_manager_memory_text);
		cleanButton = (Button)this.findViewById(R.id.process_manager_clear_all);
		processList = (ListView)this.findViewById(R.id.process_manager_list);
		showSystemCheckBox = (CheckBox)this.findViewById(R.id.process_manager_show_all);
		iconView = (ImageView)this.findViewById(R.id.main_process_manager_menu_icon);
		
		cleanButton.setOnClickListener(new ProcessManagerKillClickListener(this));
		processList.setOnItemLongClickListener(new ProcessManagerLongClickListener(this));
		processList.setOnItemClickListener(new ProcessManagerItemClickListener(this));
		showSystemCheckBox.setOnCheckedChangeListener(new ProcessManagerCheckedListener(this));
		iconView.setOnClickListener(new ProcessMenuClickListener(this));

		// Shows free memory at once on every resume.
		updateMemoryText();
	}
}
