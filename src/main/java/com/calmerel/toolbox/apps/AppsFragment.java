package com.calmerel.toolbox.apps;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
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
 * Device tab list of the apps recorded as onDevice (movable to the SD card). It shares the static
 * state of AppTabFragment with the SD card tab and is driven by AppsScanTask, AppsLoader and
 * AppsHandler, so each onCreateView overwrites the shared views.
 */
public final class AppsFragment
extends AppTabFragment
{


	private static StorageUtils storageUtils;
	static Runnable loader = new AppsLoader();
	static final Handler handler = new AppsHandler();
	private static Runnable scanTask = new AppsScanTask();
	boolean adsRemoved = false;



	@Override
	public final View onCreateView ( final LayoutInflater inflater,
			                         final ViewGroup container, final Bundle savedInstanceState )
	{
		final FragmentActivity activity = getActivity();
		context = activity;
		final SharedPreferences prefs = activity.getSharedPreferences ( "pref_inapp", 0 );
		// Uses the layout without the ad area once ads are removed. Both layouts must provide
		// every view id looked up below.
		adsRemoved =
		    prefs.getBoolean ( "PREF_KEY_REMOVE_AD", false );
		View rootView =
		    null;
		if ( adsRemoved == false )
		{
			rootView =
			    inflater.inflate ( R.layout.list_labels, null, false );
		}
		else
		{
			rootView =
			    inflater.inflate ( R.layout.list_labels_no_ad, null, false );
		}
		AppsFragment.appRecordDao =
		    new AppRecordDao ( context );
		AppsFragment.locationChecker =
		    new AppLocationChecker();
		AppsFragment.storageUtils = new StorageUtils();
		AppsFragment.eventLogger =
		    new AppEventLogger ( context );
		AppsFragment.appInfoLoader =
		    new AppInfoLoader();
		prepareScan ( activity );
		// Before anything is loaded, the selection is an empty array, so the loader's re-check
		// loop runs zero times.
		if ( appCount == 0 )
		{
			selectedPackages = new String[appCount];
		}
		// Default sort by name for the loader's queries.
		orderBy = "appName ASC";
		AppsFragment.countView =
		    ( TextView ) rootView.findViewById ( R.id.appCountData );
		final TextView headerText =
		    ( TextView ) rootView.findViewById ( R.id.appLabelsText );
		final boolean isRemovable =
		    StorageState.isRemovable();
		// Where storage is not removable, an update notice replaces the label and the count is
		// hidden.
		if ( ! isRemovable )
		{
			headerText.setText ( R.string.sdcard_update );
			AppsFragment.countView.setVisibility ( View.GONE );
		}
		else
		{
			headerText.setText ( getString ( R.string.device_apps_label ) );
		}
		AppsFragment.emptyView =
		    ( TextView ) rootView.findViewById ( R.id.emptyCell );
		AppsFragment.listView =
		    ( ListView ) rootView.findViewById ( R.id.appNames );
		return rootView;
	}



	/**
	 * Every resume shows a spinner and starts the scan on a new thread, which then starts the
	 * loader. The spinner cannot be cancelled by the user, so only code that dismisses
	 * progressDialog closes it.
	 */
	@Override
	public final void onResume()
	{
		super.onResume();
		SessionTracker.onResume ( getActivity() );
		snapshotRequested = true;
		progressActive = true;
		progressDialog = new ProgressDialog ( context );
		progressDialog
		.setProgressStyle ( ProgressDialog.STYLE_SPINNER );
		progressDialog.setMessage ( context.getString ( R.string.device_refresh ) );
		progressDialog.setCancelable ( false );
		progressDialog.show();
		new Thread ( AppsFragment.scanTask ).start();
	}

}
