package com.calmerel.toolbox.apps;

import android.os.Handler;
import android.os.Message;

import com.calmerel.toolbox.R;
import com.calmerel.toolbox.applist.AppListAdapter;

/**
 * Binds appItems to the list on the thread the handler belongs to. appItems and appCount must be
 * complete before the message is sent.
 */
class DeviceAppsHandler
extends Handler
{


	@Override
	public final void handleMessage ( final Message message )
	{
		final AppListAdapter adapter =
		    new AppListAdapter ( DeviceAppsFragment.context, DeviceAppsFragment.appItems );
		DeviceAppsFragment.listView.setAdapter ( adapter );
		DeviceAppsFragment.listView.setScrollingCacheEnabled ( false );
		DeviceAppsFragment.listView.setFastScrollEnabled ( true );
		adapter.notifyDataSetChanged();
		DeviceAppsFragment.countView
		.setText ( String.valueOf ( DeviceAppsFragment.appCount ) );
		// The empty text shows only when no records of the tab's type exist. Entries dropped as
		// uninstalled still leave it blank.
		if ( DeviceAppsFragment.storedPackages.length == 0 )
		{
			DeviceAppsFragment.emptyView.setText ( R.string.empty_records );
		}
		else
		{
			DeviceAppsFragment.emptyView.setText ( "" );
		}
		DeviceAppsFragment.listView
		.setOnItemClickListener ( new AppClickListener ( this ) );
	}

}
