/*
 * Holds the state that both app tabs and their background loaders, handlers and scans share
 * through static fields, plus the pause step both tabs need. scanInstalledApps builds what the
 * scan reads: the package manager and launcher intent through prepareScan, then the record DAO,
 * the location checker and the event logger. Only then does it run ScanInstalledTask on a new
 * thread. Because every field is static, whichever tab or scan wrote a field last decides what the
 * others see.
 */
package com.calmerel.toolbox.apps;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.widget.ListView;
import android.widget.TextView;

import com.calmerel.toolbox.AnalyticsFragment;
import com.calmerel.toolbox.util.AppEventLogger;
import com.calmerel.toolbox.util.AppInfoLoader;
import com.calmerel.toolbox.util.AppLocationChecker;
import com.calmerel.toolbox.database.AppRecordDao;

import java.util.ArrayList;
import java.util.List;

/**
 * The static state of the two app-to-SD tabs, AppsFragment (device) and DeviceAppsFragment (SD
 * card). Only one tab shows at a time, so they share it; the loaders, handlers and scans read and
 * write it, and each tab's onCreateView points it at its own views.
 */
public abstract class AppTabFragment
extends AnalyticsFragment
{


	static PackageInfo packageInfo;
	static PackageManager packageManager;
	static AppRecordDao appRecordDao;
	static AppLocationChecker locationChecker;
	static AppEventLogger eventLogger;
	static AppInfoLoader appInfoLoader;
	static ProgressDialog progressDialog;
	static String[] appNames;
	static String[] packageNames;
	static String[] storedNames;
	static String[] storedPackages;
	static Integer[] storedSizes;
	static Drawable appIcon;
	static TextView countView;
	static TextView emptyView;
	static ListView listView;
	static Context context;
	static List resolvedActivities;
	static Intent launchIntent;
	static List appItems = new ArrayList();
	/**
	 * Packages whose install location the loader re-checks. Its length follows appCount.
	 */
	static String[] selectedPackages = null;
	static String orderBy = "";
	static int appCount = 0;
	static boolean snapshotRequested = false;
	static boolean progressActive = false;
	static boolean notFound = false;
	static String appLabel = "";
	static String packageName = "";
	static String storageType = "";
	static String versionName = "";
	static String versionCode = "";
	static String modifiedDate = "";



	/**
	 * The spinner closes with the tab, before its view is destroyed; the tab's onResume shows a
	 * new one for its reload.
	 */
	@Override
	public void onPause()
	{
		super.onPause();
		// progressDialog is static, so this closes whichever spinner the last tab showed.
		progressDialog.dismiss();
	}



	/**
	 * Points the scan at the launcher apps: ScanInstalledTask queries launchIntent through
	 * packageManager.
	 */
	static void prepareScan ( final Context context )
	{
		packageManager = context.getPackageManager();
		// ACTION_MAIN with CATEGORY_LAUNCHER matches only activities shown in the launcher, so
		// apps without one stay out of the scan.
		launchIntent = new Intent ( Intent.ACTION_MAIN ).addCategory ( Intent.CATEGORY_LAUNCHER );
	}



	/**
	 * Records the installed launcher apps in the background, for a start with no app records yet,
	 * before any list is shown; the scan then starts no loader.
	 */
	public static void scanInstalledApps ( final Context context )
	{
		// Everything the background thread keeps is built from the application context, so the
		// thread holds no activity.
		final Context appContext = context.getApplicationContext();
		prepareScan ( appContext );
		appRecordDao = new AppRecordDao ( appContext );
		locationChecker = new AppLocationChecker();
		eventLogger = new AppEventLogger ( appContext );
		// The thread starts only after the fields above are set, because the task reads them from
		// the shared statics.
		new Thread ( new ScanInstalledTask ( null ) ).start();
	}

}
