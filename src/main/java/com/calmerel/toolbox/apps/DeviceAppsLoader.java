/*
 * Re-checks where each selected package is installed and writes that location to the record store.
 * It then reads back the records of its type, keeps those still installed and named, builds a
 * fresh AppItem list and signals the handler. All input and output pass through
 * DeviceAppsFragment's static fields, shared with the fragment, the handler and the click
 * listener.
 */
package com.calmerel.toolbox.apps;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Message;

import com.calmerel.toolbox.applist.AppItem;

import java.util.ArrayList;

/**
 * Background job. It re-classifies the selected packages, reloads the records of its type (the SD
 * card tab's onSdCard; AppsLoader's onDevice), drops uninstalled ones and posts the list to the
 * handler.
 */
class DeviceAppsLoader
implements Runnable
{

	/**
	 * The appType value whose rows are listed. sizeColumn names the column the sizes are read
	 * from.
	 */
	final String recordType;
	final String sizeColumn;



	/**
	 * Defaults to the SD card tab: rows typed onSdCard, with sizes from appSize_sdcard.
	 */
	DeviceAppsLoader()
	{
		this ( "onSdCard", "appSize_sdcard" );
	}



	DeviceAppsLoader ( final String recordType, final String sizeColumn )
	{
		this.recordType = recordType;
		this.sizeColumn = sizeColumn;
	}



	/**
	 * The handler that shows the list of this loader's tab.
	 */
	Handler handler()
	{
		return DeviceAppsFragment.handler;
	}



	@Override
	public final void run()
	{
		// After a resume, the first appCount entries of packageNames are copied into
		// selectedPackages. The flag is then cleared, so later runs use the selection left in
		// place, such as the single package AppClickListener puts in slot 0.
		if ( DeviceAppsFragment.snapshotRequested == true )
		{
			DeviceAppsFragment.selectedPackages =
			    new String[DeviceAppsFragment.appCount];
			for ( int i = 0 ; i < DeviceAppsFragment.selectedPackages.length ; i++ )
			{
				DeviceAppsFragment.selectedPackages[i] =
				    DeviceAppsFragment.packageNames[i];
			}
			DeviceAppsFragment.snapshotRequested = false;
		}
		try
		{
			// An interrupt only cuts the pause short; the run continues.
			Thread.sleep ( 1000 );
		}
		catch ( final InterruptedException e ){}
		for ( int i = 0 ; i < DeviceAppsFragment.selectedPackages.length ; i++ )
		{
			if ( DeviceAppsFragment.selectedPackages[i] != null )
			{
				// notFound is a shared static, reset for each package before the lookup.
				DeviceAppsFragment.notFound = false;
				final PackageManager pm =
				    DeviceAppsFragment.context.getPackageManager();
				ApplicationInfo ai =
				    null;
				try
				{
					ai =
					    pm.getApplicationInfo (
					        DeviceAppsFragment.selectedPackages[i], 0 );
				}
				catch ( final PackageManager.NameNotFoundException e )
				{
					DeviceAppsFragment.notFound =
					    true;
				}
				// Example: a package with FLAG_EXTERNAL_STORAGE becomes onSdCard. A package
				// without it becomes onDevice when the location checker accepts it, and DeviceOnly
				// otherwise.
				if ( DeviceAppsFragment.notFound == false )
				{
					boolean fault =
					    false;
					String installLocation =
					    "onDevice";
					if ( pm == null )
					{
						installLocation =
						    "DeviceOnly";
						fault =
						    true;
					}
					else if ( ( ai.flags & ApplicationInfo.FLAG_EXTERNAL_STORAGE ) != 0 )
					{
						fault =
						    false;
						installLocation =
						    "onSdCard";
					}
					else
					{
						fault =
						    false;
						installLocation =
						    "onDevice";
						if ( DeviceAppsFragment.locationChecker.isOnDevice ( ai, pm ) )
						{
							fault =
							    false;
							installLocation =
							    "onDevice";
						}
						else
						{
							fault =
							    true;
							installLocation =
							    "onDevice";
						}
					}
					if ( fault == true )
					{
						installLocation =
						    "DeviceOnly";
					}
					// Rewriting appType here means the query below lists the package under its new
					// type. An app moved to the card leaves the device list and joins this one.
					DeviceAppsFragment.appRecordDao.updateStringColumn (
					    DeviceAppsFragment.selectedPackages[i],
					    "appType" , installLocation );
					DeviceAppsFragment.eventLogger.record ( 1,
					                                        ai.packageName, pm, installLocation, "Update" );
				}
			}
		}
		// After the re-check, the selection is cleared to appCount null slots, using the count
		// from before this reload.
		DeviceAppsFragment.selectedPackages =
		    new String[DeviceAppsFragment.appCount];
		DeviceAppsFragment.storedNames =
		    null;
		DeviceAppsFragment.storedPackages =
		    null;
		DeviceAppsFragment.storedSizes =
		    null;
		DeviceAppsFragment.storedNames =
		    DeviceAppsFragment.appRecordDao.findValuesByType ( recordType,
		            "appName", DeviceAppsFragment.orderBy );
		DeviceAppsFragment.storedPackages =
		    DeviceAppsFragment.appRecordDao.findValuesByType ( recordType,
		            "appPackageName", DeviceAppsFragment.orderBy );
		DeviceAppsFragment.storedSizes =
		    DeviceAppsFragment.appRecordDao.findIntValuesByType ( recordType,
		            sizeColumn, DeviceAppsFragment.orderBy );
		// Filled as a new list, so the list of the shown adapter never changes off the UI thread;
		// the handler binds the new one.
		DeviceAppsFragment.appItems = new ArrayList();
		final PackageManager pm =
		    DeviceAppsFragment.context.getPackageManager();
		boolean installed =
		    false;
		DeviceAppsFragment.appCount =
		    0;
		// These arrays are sized to every stored row, the most that can pass, and only the first
		// appCount slots are filled. Example: with 4 rows, where row 2 is uninstalled and row 3
		// has a null name, appCount ends at 2, holding rows 0 and 1.
		final String[] packageCheck =
		    new String[DeviceAppsFragment.storedPackages.length];
		final String[] nameCheck =
		    new String[DeviceAppsFragment.storedPackages.length];
		final String[] sizeCheck =
		    new String[DeviceAppsFragment.storedPackages.length];
		if ( DeviceAppsFragment.storedPackages.length != 0 )
		{
			for ( int i = 0 ; i < DeviceAppsFragment.storedPackages.length ; i++ )
			{
				installed =
				    false;
				ApplicationInfo ai =
				    null;
				try
				{
					ai =
					    pm.getApplicationInfo (
					        DeviceAppsFragment.storedPackages[i], 0 );
					installed =
					    true;
				}
				catch ( final PackageManager.NameNotFoundException e )
				{
					installed =
					    false;
				}
				// A row is kept only if the package still resolves and its stored name is not
				// null.
				if ( ( installed ) )
				{
					if ( DeviceAppsFragment.storedNames[i] != null )
					{
						nameCheck[DeviceAppsFragment.appCount] =
						    DeviceAppsFragment.storedNames[i];
						packageCheck[DeviceAppsFragment.appCount] =
						    DeviceAppsFragment.storedPackages[i];
						// The size goes through a string here and is turned back into a value by
						// appInfoLoader.parseSize below.
						sizeCheck[DeviceAppsFragment.appCount] =
						    String.valueOf ( DeviceAppsFragment.storedSizes[i] );
						DeviceAppsFragment.appCount++;
					}
				}
			}
			// Both arrays are replaced at the kept length, so list position i maps to
			// packageNames[i] for the click listener.
			DeviceAppsFragment.appNames =
			    new String[DeviceAppsFragment.appCount];
			DeviceAppsFragment.packageNames =
			    new String[DeviceAppsFragment.appCount];
			for ( int i = 0 ; i < DeviceAppsFragment.appCount ; i++ )
			{
				DeviceAppsFragment.appNames[i] =
				    nameCheck[i];
				DeviceAppsFragment.packageNames[i] =
				    packageCheck[i];
				final AppItem app = new AppItem();
				app.setName ( DeviceAppsFragment.appNames[i] );
				app.setSize ( DeviceAppsFragment.appInfoLoader.parseSize ( sizeCheck[i] ) );
				// A failed lookup leaves this item without an icon.
				try
				{
					// appIcon is one static field, reused for each item in turn.
					DeviceAppsFragment.appIcon =
					    pm.getApplicationIcon ( DeviceAppsFragment.packageNames[i] );
				}
				catch ( final PackageManager.NameNotFoundException e )
				{
					DeviceAppsFragment.appIcon =
					    null;
				}
				app.setIcon ( DeviceAppsFragment.appIcon );
				DeviceAppsFragment.appItems.add ( app );
			}
		}
		else
		{
			DeviceAppsFragment.appCount =
			    0;
		}
		// The empty message carries no data. The handler reads appItems, appCount and
		// storedPackages from the static fields.
		handler().sendMessage ( new Message() );
		// Only the spinner of a pending resume is closed. Clearing the flag leaves later runs
		// without a new resume from touching it.
		if ( DeviceAppsFragment.progressActive == true )
		{
			if ( DeviceAppsFragment.progressDialog != null )
			{
				if ( DeviceAppsFragment.progressDialog.isShowing() )
				{
					DeviceAppsFragment.progressDialog.dismiss();
				}
			}
			DeviceAppsFragment.progressActive =
			    false;
		}
	}



}
