/*
 * Opens the system app details screen for the tapped list entry, after recording that entry's
 * package as the only selected one. It reads and writes DeviceAppsFragment's static state, so
 * packageNames must hold an entry at the tapped position, and context must already be set.
 */
package com.calmerel.toolbox.apps;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.View;
import android.widget.AdapterView;

final class AppClickListener
implements AdapterView.OnItemClickListener
{

	final DeviceAppsHandler owner;

	AppClickListener ( final DeviceAppsHandler owner )
	{
		this.owner = owner;
	}


	@Override
	public final void onItemClick ( final AdapterView parent, final View view,
	                                final int position, final long id )
	{
		// Rebuilds selectedPackages with appCount slots and fills only slot 0. For example, with
		// appCount 5 and position 3 it becomes {packageNames[3], null, null, null, null}, and the
		// loader skips null slots.
		DeviceAppsFragment.selectedPackages =
		    new String[DeviceAppsFragment.appCount];
		DeviceAppsFragment.selectedPackages[0] =
		    DeviceAppsFragment.packageNames[position];
		// API 8 opens the settings app-details screen with the package in the pkg extra. Later
		// versions pass it as a package: URI to the public application details settings action.
		if ( Build.VERSION.SDK_INT == Build.VERSION_CODES.FROYO )
		{
			final Intent i =
			    new Intent ( Intent.ACTION_VIEW );
			i.setClassName ( "com.android.settings",
			                 "com.android.settings.InstalledAppDetails" );
			i.putExtra ( "pkg", DeviceAppsFragment.packageNames[position] );
			DeviceAppsFragment.context.startActivity ( i );
		}
		else
		{
			// Uri.fromParts builds a package: URI around the name, the data form the details
			// action reads.
			final Uri packageUri =
			    Uri
			    .fromParts ( "package" , DeviceAppsFragment.packageNames[position], null ) ;
			final Intent installedAppDetailsIntent =
			    new Intent();
			installedAppDetailsIntent.setData ( packageUri );
			installedAppDetailsIntent
			.setAction ( Settings.ACTION_APPLICATION_DETAILS_SETTINGS );
			DeviceAppsFragment.context
			.startActivity ( installedAppDetailsIntent );
		}
	}

}
