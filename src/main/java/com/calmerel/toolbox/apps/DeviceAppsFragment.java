/*
 * Builds the SD card tab's view and warns when external storage is not mounted. On every resume it
 * shows a spinner and starts the installed-apps scan on a background thread. onCreateView must run
 * before onResume, because it sets the static context, DAO, checker, logger and views that the
 * scan, the loader and the handler read. onDestroyView closes a spinner that is still showing,
 * since the background threads dismiss it only when they finish.
 */
package com.calmerel.toolbox.apps;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.tracker.analytics.SessionTracker;
import com.calmerel.toolbox.AnalyticsFragment;
import com.calmerel.toolbox.R;
import com.calmerel.toolbox.util.AppEventLogger;
import com.calmerel.toolbox.util.AppInfoLoader;
import com.calmerel.toolbox.util.AppLocationChecker;
import com.calmerel.toolbox.util.StorageUtils;
import com.calmerel.toolbox.database.AppRecordDao;

import java.util.ArrayList;
import java.util.List;

/**
 * SD card tab: lists apps recorded as onSdCard. Its state is static (AppTabFragment) and shared
 * with DeviceAppsLoader, DeviceAppsHandler and AppClickListener, so each onCreateView overwrites
 * the views the others use.
 */
public final class DeviceAppsFragment
extends AppTabFragment
{


	private static StorageUtils storageUtils;
	static Runnable loader = new DeviceAppsLoader();
	static final Handler handler = new DeviceAppsHandler();
	private static Runnable scanTask = new ScanInstalledTask();



	@Override
	public final View onCreateView ( final LayoutInflater inflater,
			                         final ViewGroup container, final Bundle savedInstanceState )
	{
		// The static context is set first because the event logger below and the background
		// threads use it.
		context = getActivity();
		final View rootView =
		    inflater.inflate ( R.layout.list_labels, null, false );
		final FragmentActivity activity = getActivity();
		DeviceAppsFragment.appRecordDao =
		    new AppRecordDao ( activity );
		DeviceAppsFragment.locationChecker =
		    new AppLocationChecker();
		DeviceAppsFragment.storageUtils = new StorageUtils();
		DeviceAppsFragment.eventLogger =
		    new AppEventLogger ( context );
		DeviceAppsFragment.appInfoLoader =
		    new AppInfoLoader();
		prepareScan ( activity );
		// With no apps counted yet, selectedPackages becomes an empty array, so the loader's
		// re-check loop runs zero times until a snapshot fills it.
		if ( appCount == 0 )
		{
			selectedPackages = new String[appCount];
		}
		// The loader passes this clause to all three record queries and pairs their results by
		// index.
		orderBy = "appName ASC";
		DeviceAppsFragment.countView =
		    ( TextView ) rootView.findViewById ( R.id.appCountData );
		final TextView headerText =
		    ( TextView ) rootView.findViewById ( R.id.appLabelsText );
		// isRemovable is false for emulated external storage. In that case the header shows the
		// sdcard_update text and the count view is hidden.
		final boolean isRemovable =
		    StorageState.isRemovable();
		if ( ! isRemovable )
		{
			headerText.setText ( R.string.sdcard_update );
			DeviceAppsFragment.countView.setVisibility ( View.GONE );
		}
		else
		{
			headerText.setText ( getString ( R.string.sdcard_apps_label ) );
		}
		DeviceAppsFragment.emptyView =
		    ( TextView ) rootView.findViewById ( R.id.emptyCell );
		DeviceAppsFragment.listView =
		    ( ListView ) rootView.findViewById ( R.id.appNames );
		rootView.findViewById ( R.id.ptr_apps_layout );
		// Any state other than MEDIA_MOUNTED, such as removed or shared, shows the missing-card
		// dialog below.
		final String state = Environment.getExternalStorageState();
		Log.d ( "check state", ":" + state );
		Log.d ( "check state", ":" + Environment.getExternalStorageDirectory() );
		if ( Environment.MEDIA_MOUNTED.equals ( state ) == false )
		{
			final AlertDialog.Builder builder =
			    new AlertDialog.Builder ( context );
			builder.setTitle ( context.getString ( R.string.missing_sdcard_title ) );
			builder.setMessage ( context.getString ( R.string.missing_sdcard_message ) );
			builder.setPositiveButton ( "OK", new MissingStorageListener ( this ) );
			builder.setCancelable ( true );
			final AlertDialog dialog = builder.create();
			dialog.show();
		}
		// This check runs independently of the one above. MEDIA_UNMOUNTABLE is also not
		// MEDIA_MOUNTED, so an unmountable card gets both dialogs, with this one shown last.
		if ( Environment.MEDIA_UNMOUNTABLE.equals ( state ) == true )
		{
			final AlertDialog.Builder builder =
			    new AlertDialog.Builder ( context );
			builder.setTitle ( context.getString ( R.string.missing_sdcard_title ) );
			builder.setMessage ( context.getString ( R.string.missing_sdcard_message ) );
			builder.setPositiveButton ( "OK", new UnmountableStorageListener ( this ) );
			builder.setCancelable ( true );
			final AlertDialog dialog = builder.create();
			dialog.show();
		}
		return rootView;
	}



	@Override
	public final void onDestroyView()
	{
		super.onDestroyView();
		// progressDialog is static and stays null until a resume creates it. Dismissing it here
		// keeps the spinner from outliving the view when the loader has not yet finished.
		if ( progressDialog != null )
		{
			if ( progressDialog.isShowing() )
			{
				progressDialog.dismiss();
			}
		}
	}



	@Override
	public final void onPause()
	{
		super.onPause();
		// Paired with the SessionTracker.onResume call in onResume.
		SessionTracker.onPause ( getActivity() );
	}



	/**
	 * Every resume rescans the installed apps and reloads the list. The loader snapshots the current
	 * packages, re-checks their location and rebuilds appItems.
	 */
	@Override
	public final void onResume()
	{
		super.onResume();
		SessionTracker.onResume ( getActivity() );
		// snapshotRequested makes the loader copy the whole packageNames list into
		// selectedPackages. progressActive lets the loader close this spinner when it finishes.
		snapshotRequested = true;
		progressActive = true;
		progressDialog = new ProgressDialog ( context );
		progressDialog
		.setProgressStyle ( ProgressDialog.STYLE_SPINNER );
		progressDialog.setMessage ( context.getString ( R.string.device_refresh ) );
		progressDialog.setCancelable ( false );
		progressDialog.show();
		// Runs off the UI thread; the scan then starts the loader. Results reach the views through
		// handler.
		new Thread ( DeviceAppsFragment.scanTask ).start();
	}



	@Override
	public final void onStart()
	{
		super.onStart();
	}



	@Override
	public final void onStop()
	{
		super.onStop();
	}
}
