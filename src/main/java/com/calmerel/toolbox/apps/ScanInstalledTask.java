package com.calmerel.toolbox.apps;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.io.File;
import java.util.Calendar;

/**
 * Records every package that has an activity matching launchIntent. It inserts new packages,
 * updates known ones, then starts the loader, if it has one.
 */
class ScanInstalledTask
implements Runnable
{

	/**
	 * Started when the scan ends; null for a scan with no list to reload.
	 */
	final Runnable loader;



	ScanInstalledTask()
	{
		this ( DeviceAppsFragment.loader );
	}



	ScanInstalledTask ( final Runnable loader )
	{
		this.loader = loader;
	}



	@Override
	public final void run()
	{
		// One scan at a time: the scans share AppTabFragment's static fields.
		synchronized ( ScanInstalledTask.class )
		{
			scan();
		}
	}



	final void scan()
	{
		int count =
		    0;
		// packageManager and launchIntent must be set before this runs.
		DeviceAppsFragment.resolvedActivities =
		    DeviceAppsFragment.packageManager.queryIntentActivities (
		        DeviceAppsFragment.launchIntent, 0 );
		for ( final Object apps : DeviceAppsFragment.resolvedActivities )
		{
			final ResolveInfo resolveInfo =
			    ( ResolveInfo ) apps;
			ApplicationInfo info =
			    null;
			try
			{
				info =
				    DeviceAppsFragment.packageManager.getApplicationInfo (
				        resolveInfo.activityInfo.packageName, 0 );
			}
			catch ( final PackageManager.NameNotFoundException e )
			{
				// A package removed since the query has nothing left to record.
				continue;
			}
			try
			{
				DeviceAppsFragment.packageInfo =
				    DeviceAppsFragment.packageManager.getPackageInfo (
				        info.packageName, PackageManager.GET_UNINSTALLED_PACKAGES
				        | PackageManager.GET_DISABLED_COMPONENTS
				        | PackageManager.GET_SIGNATURES );
			}
			catch ( final PackageManager.NameNotFoundException e )
			{
				DeviceAppsFragment.packageInfo =
				    null;
			}
			boolean fault;
			if ( DeviceAppsFragment.packageInfo == null )
			{
				DeviceAppsFragment.appLabel =
				    info.loadLabel ( DeviceAppsFragment.packageManager ).toString();
				DeviceAppsFragment.packageName =
				    info.packageName;
				// No package info, so no version is known.
				DeviceAppsFragment.versionName =
				    null;
				DeviceAppsFragment.versionCode =
				    null;
				DeviceAppsFragment.storageType =
				    "DeviceOnly";
				fault =
				    true;
			}
			else if ( ( info.flags & ApplicationInfo.FLAG_EXTERNAL_STORAGE ) != 0 )
			{
				DeviceAppsFragment.appLabel =
				    info.loadLabel ( DeviceAppsFragment.packageManager ).toString();
				DeviceAppsFragment.packageName =
				    info.packageName;
				DeviceAppsFragment.versionName =
				    DeviceAppsFragment.packageInfo.versionName;
				DeviceAppsFragment.versionCode =
				    String.valueOf ( DeviceAppsFragment.packageInfo.versionCode );
				DeviceAppsFragment.storageType =
				    "onSdCard";
				fault =
				    false;
			}
			else
			{
				DeviceAppsFragment.appLabel =
				    info.loadLabel ( DeviceAppsFragment.packageManager ).toString();
				DeviceAppsFragment.packageName =
				    info.packageName;
				DeviceAppsFragment.versionName =
				    DeviceAppsFragment.packageInfo.versionName;
				DeviceAppsFragment.versionCode =
				    String.valueOf ( DeviceAppsFragment.packageInfo.versionCode );
				DeviceAppsFragment.storageType =
				    "onDevice";
				if ( DeviceAppsFragment.locationChecker.isOnDevice ( info, DeviceAppsFragment.packageManager ) )
				{
					fault =
					    false;
				}
				else
				{
					fault =
					    true;
				}
			}
			// DeviceOnly replaces the location when the checker rejects an app that was not
			// flagged as external.
			if ( fault == true )
			{
				DeviceAppsFragment.storageType =
				    "DeviceOnly";
			}
			// The stored date is the APK's last-modified time as year-month-day. The month is
			// Calendar's zero-based month plus one, so March gives 3, and no part is zero-padded.
			final String sourceDir =
			    info.publicSourceDir;
			final File sourceApkFile =
			    new File ( sourceDir );
			final long lastModTime =
			    sourceApkFile.lastModified();
			final Calendar calModDate =
			    Calendar.getInstance();
			calModDate.setTimeInMillis ( lastModTime );
			final int year =
			    calModDate.get ( Calendar.YEAR );
			final int month =
			    calModDate.get ( Calendar.MONTH ) + 1;
			final int day =
			    calModDate.get ( Calendar.DAY_OF_MONTH );
			DeviceAppsFragment.modifiedDate = ( year + "-" + month + "-" + day );
			final String[] findPkgResult =
			    DeviceAppsFragment.appRecordDao.findPackageNames ( DeviceAppsFragment.packageName );
			// With no stored record for the package it is inserted; otherwise its existing row is
			// updated. The event is logged after the write, which it completes with the sizes.
			if ( findPkgResult.length == 0 )
			{
				DeviceAppsFragment.appRecordDao.insertApp ( DeviceAppsFragment.packageName,
				        DeviceAppsFragment.appLabel, DeviceAppsFragment.versionName,
				        DeviceAppsFragment.versionCode, DeviceAppsFragment.modifiedDate, DeviceAppsFragment.storageType );
				DeviceAppsFragment.eventLogger.record ( count, info.packageName,
				                                        DeviceAppsFragment.packageManager, DeviceAppsFragment.storageType,
				                                        "NewInsert" );
				// count is the number of packages processed. New inserts log it, while updates log 0.
				count++;
			}
			else
			{
				DeviceAppsFragment.appRecordDao.updateAppInfo ( DeviceAppsFragment.packageName,
				        DeviceAppsFragment.appLabel, DeviceAppsFragment.versionName,
				        DeviceAppsFragment.versionCode, DeviceAppsFragment.modifiedDate, DeviceAppsFragment.storageType );
				DeviceAppsFragment.eventLogger.record ( 0, info.packageName,
				                                        DeviceAppsFragment.packageManager, DeviceAppsFragment.storageType,
				                                        "Update" );
				count++;
			}
		}
		if ( DeviceAppsFragment.progressDialog != null )
		{
			if ( DeviceAppsFragment.progressDialog.isShowing() )
			{
				DeviceAppsFragment.progressDialog.dismiss();
			}
		}
		// Starts the loader so the list shows the rewritten records.
		if ( loader != null )
		{
			new Thread ( loader ).start();
		}
	}
}
