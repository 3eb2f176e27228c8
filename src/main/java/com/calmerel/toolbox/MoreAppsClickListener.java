/*
 * Click listener that hands each click to its MainActivity's openMoreApps, which logs an event and
 * opens the more-apps screen.
 */
package com.calmerel.toolbox;

import android.view.View;

final class MoreAppsClickListener implements View.OnClickListener{
	MoreAppsClickListener(MainActivity activity){
		this.activity=activity;
	}
	
	final MainActivity activity;

	@Override
	public final void onClick(View v) {
		 activity.openMoreApps();
	}
	private void reservedMoreOne() {}

			
}
