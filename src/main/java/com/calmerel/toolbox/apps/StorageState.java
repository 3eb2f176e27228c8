/*
 * Tells whether external storage is a separate removable medium, by API level. Above 10 it is
 * unless emulated, on 8 to 10 it always is, and on older levels it never is.
 */
package com.calmerel.toolbox.apps;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Environment;

public final class StorageState
{

	@SuppressLint("NewApi")
	public static boolean isRemovable()
	{
		if(Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1)
		{
			return !Environment.isExternalStorageEmulated();
		}
		else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO)
		{
			return true;
		}
		else
		{
			return false;
		}
	}


}
