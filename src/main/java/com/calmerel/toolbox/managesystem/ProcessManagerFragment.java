/*
 * Lists running processes with a free-memory readout and lets the user protect, unprotect, kill or
 * batch-terminate apps. Each onResume shows a loading dialog and starts ProcessLoaderRunnable on a
 * new thread to build the adapter; ProcessListHandler then attaches it and closes the dialog. The
 * same onResume binds the views and creates new listeners. The listeners share state through
 * package-level fields and the static selectedPackage, listReady and listDirty. The protected list
 * is the table_pretect table, which each static helper opens and closes for itself.
 */
package com.calmerel.toolbox.managesystem;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.calmerel.toolbox.AnalyticsFragment;
import com.calmerel.toolbox.R;
import com.calmerel.toolbox.database.DatabaseHelper;
import com.calmerel.toolbox.managesystem.adapter.CheckableAppAdapter;
import com.tracking.analytics.AnalyticsAgent;

import java.lang.reflect.Method;
import java.text.DecimalFormat;

public final class ProcessManagerFragment extends AnalyticsFragment {

	//views element of the activity
	private TextView memoryText;
	private Button terminateButton;
	CheckBox selectAllBox;
	private ImageView refreshButton;
	private View rootView;
	/**
	 * Bound in onResume, so it is still null at the first resume, which is why onResume checks it
	 * before clearing its adapter.
	 */
	ListView processList;

	//processes relative objects
	ActivityManager activityManager;
	PackageManager packageManager;
	private ActivityManager.MemoryInfo memoryInfo;
	/**
	 * Set by each row tap or long press and read by every dialog action, so it must hold the row's
	 * package before a dialog opens.
	 */
	static String selectedPackage;
	/**
	 * Replaced on a background thread at each resume and null until the first load has run.
	 */
	CheckableAppAdapter processAdapter;
	
	/**
	 * Reassigned by isProtected, protectApp and unprotectApp, each of which opens and closes its
	 * own connection.
	 */
	DatabaseHelper dbHelper;
	SQLiteDatabase database;
	
	//package data
	private final String settingsPackage = "com.android.settings";
	private final String appDetailsActivity = "com.android.settings.InstalledAppDetails";
	private final String pkgExtraKey = "pkg";
	private final String pkgNameExtraKey = "com.android.settings.ApplicationPkgName";
	private final String ownPackage = "com.calmerel.toolbox";
	
	//other handy stuff
	  
	  DecimalFormat memoryFormat = new DecimalFormat("0.00");
	  /**
	   * A new dialog is created and shown by each onResume, and ProcessListHandler dismisses it
	   * once the adapter is attached.
	   */
	  ProgressDialog loadingDialog;
	  /**
	   * One runnable serves every resume, and each resume starts a fresh thread on it.
	   */
	  private Runnable loaderTask = new ProcessLoaderRunnable(this);
	  /**
	   * Built when the fragment object is constructed, so it posts to the looper of the thread
	   * that constructed the fragment.
	   */
	  final Handler uiHandler = new ProcessListHandler(this);
	  /**
	   * Static, so shared by all instances; the shown code only ever sets these two flags to true.
	   */
	  public static boolean listReady = false;
	  public static boolean listDirty = false;
	  
	/**
	 * Kill processes functions.
	 * 
	 * @param pkg
	 *            : Package to kill.
	 * @param activeActivityManager
	 *            : ActivityManager.
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public static void killProcess(String pkg,
			ActivityManager activeActivityManager) {

		// The app's own package is skipped, but callers still count it as handled.
		if (!pkg.equals("com.calmerel.toolbox")) {

			// Above API 7, killBackgroundProcesses is found by reflection, and any failure is
			// printed and swallowed. Lower levels use restartPackage.
			if (android.os.Build.VERSION.SDK_INT > 7) {
				try {
					Class managerClass = activeActivityManager.getClass();
					Method method = managerClass.getMethod(
							"killBackgroundProcesses", new Class[] { String.class });
					method.invoke(activeActivityManager, pkg);
				} catch (Exception e) {
					e.printStackTrace();
					System.out.println("i have trouble");
				}

			} else {

				activeActivityManager.restartPackage(pkg);
			}
			Log.e("super optimize", "will kill process is:" + pkg);
		}
	}

	/**
	 * Checks whether the package is in the protected table.
	 */
	static boolean isProtected(ProcessManagerFragment fragment, String pkg) {
		// Reads the table afresh on each call and closes the cursor, helper and database before
		// returning. Any row whose protect column equals pkg counts, so duplicate rows still read
		// as protected.
		fragment.dbHelper = new DatabaseHelper(fragment.getActivity(),
				"spOptimizationBoxManager.db");
		fragment.database = fragment.dbHelper.getWritableDatabase();

		Cursor cursor = fragment.database.rawQuery(
				"select * from table_pretect where protect=?",
				new String[] { pkg });
		boolean state = cursor.getCount() > 0;

		cursor.close();
		fragment.dbHelper.close();
		fragment.database.close();
		return state;
	}

	/**
	 * Converts bytes to megabytes by dividing by 1048576.0, so 536870912 bytes shows as
	 * "512.00MB". It relies on activityManager and memoryInfo from onCreateView.
	 */
	@SuppressWarnings("deprecation")
	final void refreshMemoryText() {
		activityManager.getMemoryInfo(memoryInfo);
		double availableMemory = memoryInfo.availMem / 1048576.0;
		memoryText.setText(memoryFormat.format(availableMemory) + "MB");
	}

	static void openAppDetails(ProcessManagerFragment fragment, String pkg) {
		Intent intent;
		// API 9 and up send the public details-settings action, which the device's settings app
		// resolves. Older levels use ACTION_VIEW with the key "pkg" on API 8, or the long key below
		// that.
		if (Build.VERSION.SDK_INT >= 9) {
			Uri uri = Uri.parse("package:" + pkg);
			intent = new Intent(
					"android.settings.APPLICATION_DETAILS_SETTINGS", uri);
			fragment.startActivity(intent);
		} else {
			final String extraKey = (Build.VERSION.SDK_INT == 8) ? fragment.pkgExtraKey
					: fragment.pkgNameExtraKey;
			intent = new Intent(Intent.ACTION_VIEW);
			intent.setClassName(fragment.settingsPackage, fragment.appDetailsActivity);
			intent.putExtra(extraKey, pkg);
			fragment.startActivity(intent);
		}
	}

	/**
	 * Returns raw bytes from a fresh query; the kill paths take one sample before and one after.
	 */
	@SuppressWarnings("deprecation")
	final long getAvailableMemory() {

		activityManager.getMemoryInfo(memoryInfo);
		return memoryInfo.availMem;
	}

	/**
	 * Deletes every row matching pkg, so duplicates left by repeated protects go together, then
	 * asks the adapter to redraw.
	 */
	static void unprotectApp(ProcessManagerFragment fragment, String pkg) {
		fragment.dbHelper = new DatabaseHelper(fragment.getActivity(),
				"spOptimizationBoxManager.db");
		fragment.database = fragment.dbHelper.getWritableDatabase();

		fragment.database.delete("table_pretect", "protect=?",
				new String[] { pkg });

		fragment.dbHelper.close();
		fragment.database.close();
		fragment.processAdapter.notifyDataSetChanged();
	}

	/**
	 * Samples memory before and after the kill and toasts a count of "1" with the gain. For
	 * example, 100 MB before and 112.5 MB after shows "12.50MB", while a fall or no change shows
	 * "0.00MB". The toast is shown even for the own package, which is not killed.
	 */
	@SuppressWarnings({ "unchecked", "rawtypes", "deprecation" })
	static void killSingleProcess(ProcessManagerFragment fragment, String pkg) {
		double memoryFreed = 0;
		long availableMemoryBefore = fragment.getAvailableMemory();

		if (!pkg.equals("com.calmerel.toolbox")) {

			if (android.os.Build.VERSION.SDK_INT > 7) {
				try {
					Class managerClass = fragment.activityManager.getClass();
					Method method = managerClass.getMethod(
							"killBackgroundProcesses",
							new Class[] { String.class });
					method.invoke(fragment.activityManager, pkg);
				} catch (Exception e) {
					e.printStackTrace();
					System.out.println("i have trouble");
				}
			} else {
				fragment.activityManager.restartPackage(pkg);
			}
		}

		fragment.processAdapter.notifyDataSetChanged();
		long availableMemoryAfter = fragment.getAvailableMemory();
		if ((availableMemoryAfter - availableMemoryBefore) / 1048576.0 > 0)
			memoryFreed = ((availableMemoryAfter - availableMemoryBefore) / 1048576.0);
		else
			memoryFreed = 0;

		String terminateString = fragment.getResources().getString(
				R.string.processmg_terminatemst);
		fragment.refreshMemoryText();
		Toast.makeText(
				fragment.getActivity(),
				String.format(terminateString, "1",
						fragment.memoryFormat.format(memoryFreed) + "MB"),
				Toast.LENGTH_SHORT).show();
	}

	/**
	 * Inserts without checking for an existing row, so protecting an app twice leaves two rows;
	 * isProtected and unprotectApp both cope with that.
	 */
	static void protectApp(ProcessManagerFragment fragment, String pkg) {
		fragment.dbHelper = new DatabaseHelper(fragment.getActivity(),
				"spOptimizationBoxManager.db");
		fragment.database = fragment.dbHelper.getWritableDatabase();

		ContentValues values = new ContentValues();
		values.put("protect", pkg);
		// Inserting Row
		fragment.database.insert("table_pretect", null, values);
		values.clear();
		fragment.dbHelper.close();
		fragment.database.close();
		fragment.processAdapter.notifyDataSetChanged();
	}

	/**
	 * Titles the dialog with the selected package's icon and label and offers process_item_array,
	 * handled by ProcessItemDialogListener. If the package has gone, NameNotFoundException shows a
	 * toast and no dialog. Needs packageManager, which onResume sets.
	 */
	static void showProtectedAppDialog(ProcessManagerFragment fragment) {
		DialogInterface.OnClickListener selectDialogClickListener = new ProcessItemDialogListener(fragment);
		try {
			new AlertDialog.Builder(fragment.getActivity())
			.setIcon(fragment.packageManager.getApplicationIcon(selectedPackage))
			.setTitle(fragment.packageManager.getApplicationLabel(fragment.packageManager.getApplicationInfo(selectedPackage, PackageManager.GET_SHARED_LIBRARY_FILES)))
			.setItems(R.array.process_item_array, selectDialogClickListener).create().show();
		} catch (PackageManager.NameNotFoundException e) {
			Toast.makeText(fragment.getActivity(), R.string.processmg_appvanished,
					Toast.LENGTH_SHORT).show();
			e.printStackTrace();
		}
	}

	/**
	 * Same as the protected dialog, but it offers process_altitem_array handled by
	 * ProcessItemDialogAltListener.
	 */
	static void showUnprotectedAppDialog(ProcessManagerFragment fragment) {
		DialogInterface.OnClickListener selectDialogClickListener = new ProcessItemDialogAltListener(fragment);
		try {
			new AlertDialog.Builder(fragment.getActivity())
			.setIcon(fragment.packageManager.getApplicationIcon(selectedPackage))
			.setTitle(fragment.packageManager.getApplicationLabel(fragment.packageManager.getApplicationInfo(selectedPackage, PackageManager.GET_SHARED_LIBRARY_FILES)))
			.setItems(R.array.process_altitem_array,
							selectDialogClickListener).create().show();
		} catch (PackageManager.NameNotFoundException e) {
			Toast.makeText(fragment.getActivity(), R.string.processmg_appvanished,
					Toast.LENGTH_SHORT).show();
			e.printStackTrace();
		}
	}

	/**
	 * Redraws from the current adapter and rereads memory without starting a new load thread,
	 * unlike onResume.
	 */
	static void refreshProcessList(ProcessManagerFragment fragment) {
		fragment.processAdapter.notifyDataSetChanged();
		fragment.refreshMemoryText();
	}


	/**
	 * Only inflates the layout and prepares the memory objects. onResume does the view binding and
	 * depends on rootView and memoryInfo set here.
	 */
	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		ManageSystemMainActivity.refreshOnResume = true;
		rootView = getActivity().getLayoutInflater().inflate(R.layout.process_manage_layout, null, false);
		
		activityManager = (ActivityManager) getActivity().getSystemService(Context.ACTIVITY_SERVICE);
		memoryInfo = new ActivityManager.MemoryInfo();
		
		rootView.findViewById(R.id.adView);
		return rootView;
	}
	
	@Override
	public final void onDestroyView() {
		super.onDestroyView();
	}

@Override
public final void onPause() {
	super.onPause();
}
	
@Override
public final void onResume() {
	super.onResume();

    AnalyticsAgent.onResume(getActivity());
    loadingDialog = new ProgressDialog(getActivity());
	loadingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
	loadingDialog.setMessage(getString(R.string.processmg_loading));
	loadingDialog.setCancelable(false);
	loadingDialog.show();
	
	// Clears the previous resume's adapter so its rows are not shown during the reload.
	if(processList != null)
		processList.setAdapter(null);
	// If the handler belongs to the main thread, its message cannot run until this method returns,
	// so the views and listeners bound below are in place before the adapter is attached.
	new Thread(loaderTask).start();
	// Used by the two item dialogs for the icon and label.
	packageManager = getActivity().getApplication().getPackageManager();
	
	  memoryText = (TextView) rootView.findViewById(R.id.memory_text);
	
	  terminateButton = (Button) rootView.findViewById(R.id.termintate);
	  processList = (ListView) rootView.findViewById(R.id.process_list);
	  selectAllBox = (CheckBox) rootView.findViewById(R.id.select_all);
	  
	  refreshButton = (ImageView) rootView.findViewById(R.id.refresh_button);
	  
	  // New listener objects replace the previous ones on every resume.
	  terminateButton.setOnClickListener(new TerminateSelectedClickListener(this));
	
	  processList.setOnItemLongClickListener(new ProcessLongClickListener(this));
	  
	  processList.setOnItemClickListener(new ProcessItemClickListener(this));
	  
	  selectAllBox.setOnCheckedChangeListener(new ProcessCheckChangeListener(this));
	
	  refreshButton.setOnClickListener(new ProcessRefreshClickListener(this));
		
	  refreshMemoryText();
	
}

	}
