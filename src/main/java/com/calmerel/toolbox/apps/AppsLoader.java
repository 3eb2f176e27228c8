/*
 * Reuses DeviceAppsLoader's loading unchanged and varies only the two keys and the handler, so any
 * change to how loading works belongs in the base class.
 */
package com.calmerel.toolbox.apps;

import android.os.Handler;

/**
 * The device tab's loader: DeviceAppsLoader over the onDevice records and their device sizes,
 * shown through AppsFragment's handler.
 */
final class AppsLoader
extends DeviceAppsLoader
{

	AppsLoader()
	{
		super ( "onDevice", "appSize_device" );
	}



	@Override
	Handler handler()
	{
		return AppsFragment.handler;
	}

}
