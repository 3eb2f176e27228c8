package com.calmerel.toolbox;

import android.view.View;

import com.slidingmenu.lib.SlidingMenu;

/**
 * The Class MenuToggleListener open or close the Sliding menu.
 */
final class MenuToggleListener implements View.OnClickListener{
	
	/**
	 * Instantiates a new MenuToggleListener for the given MainActivity.
	 */
	MenuToggleListener(MainActivity activity){
		this.activity=activity;
	}
	
	/**
	 * Keeps the activity so each click can reach its sliding menu.
	 */
	final MainActivity activity;
	
	/*
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public final void onClick(View v) {
		SlidingMenu menu=activity.a();
		// Calls b() when c() reports true, otherwise a().
		if(menu.c()){
			menu.b();
		}else{
			menu.a();
		}

	}

	private void reservedToggleOne() {}
			
}
