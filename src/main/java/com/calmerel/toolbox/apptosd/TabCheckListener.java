/*
 * Switches between the two app tabs. Each checked radio id creates a new fragment, hands it to the
 * owner's showFragment, and sets the owner's title to match. Any other id changes nothing.
 */
package com.calmerel.toolbox.apptosd;

import android.widget.RadioGroup;

import com.calmerel.toolbox.R;
import com.calmerel.toolbox.apps.AppsFragment;
import com.calmerel.toolbox.apps.DeviceAppsFragment;

final class TabCheckListener
implements RadioGroup.OnCheckedChangeListener
{

	final AppToSdFragment owner;

	TabCheckListener ( final AppToSdFragment owner )
	{
		this.owner = owner;
	}



	@Override
	public final void onCheckedChanged ( RadioGroup group, int checkedId )
	{
		switch ( checkedId )
		{
		case R.id.appTabOne :
			// A fresh fragment is made each time; its onCreateView then replaces the shared static
			// views.
			owner.showFragment ( new AppsFragment() );
			owner.title =
			    owner.getString ( R.string.device );
			break;
		case R.id.appTabTwo :
			owner.showFragment ( new DeviceAppsFragment() );
			owner.title =
			    owner.getString ( R.string.sdcard );
			break;
		}
	}
}
