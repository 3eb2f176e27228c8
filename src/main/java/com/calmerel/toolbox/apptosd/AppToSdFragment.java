/*
 * Builds the app-to-SD screen. onCreateView inflates the tab layout, reads the notice flag and
 * wires the radio group to TabCheckListener, and onViewCreated then puts the device list into the
 * container. The options menu is built once with seven items and adjusted in onPrepareOptionsMenu
 * from two pieces of state: title, which TabCheckListener updates, and noticeNewApp. Item
 * selection is passed to the superclass unchanged.
 */
package com.calmerel.toolbox.apptosd;

import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import com.calmerel.toolbox.AnalyticsFragment;
import com.calmerel.toolbox.R;
import com.calmerel.toolbox.apps.AppsFragment;

/**
 * Hosts the two app-list tabs and owns the options menu. The radio group swaps which child
 * fragment fills app_tab_container.
 */
public final class AppToSdFragment
extends AnalyticsFragment
{



	/**
	 * Kept from onCreateView so that onPrepareOptionsMenu can look up the SD card label to compare
	 * against title.
	 */
	private Resources resources;
	/**
	 * Menu item ids. onPrepareOptionsMenu finds items by these ids, so they must match the ids
	 * given to menu.add.
	 */
	final private int itemBack = 0;
	final private int itemInfo = 1;
	final private int itemInfoAlt = 2;
	final private int itemAgenda = 3;
	final private int itemRotate = 4;
	final private int itemSortBySize = 5;
	final private int itemSortByName = 6;
	/**
	 * TabCheckListener sets this to the selected tab's label, and onPrepareOptionsMenu compares
	 * against it.
	 */
	String title = "";
	private boolean noticeNewApp = false;


	/**
	 * Replaces whatever child fragment is in the tab container. The child manager ties the tab
	 * content to this fragment's lifecycle.
	 */
	final void showFragment ( Fragment fragment )
	{
		// commit schedules the transaction, so the new child appears on a later main-thread pass,
		// not by the time this returns.
		getChildFragmentManager().beginTransaction()
		.replace ( R.id.app_tab_container, fragment )
		.commit();
	}



	@Override
	public final View onCreateView ( final LayoutInflater inflater,
			                         final ViewGroup container, final Bundle savedInstanceState )
	{
		resources = getResources();
		// Mode 0 is MODE_PRIVATE.
		final SharedPreferences prefs =
		    getActivity().getSharedPreferences ( "pref_inapp", 0 );
		// Read once per view creation. It decides which of the two info items is visible.
		noticeNewApp = prefs.getBoolean ( "IN_APP_PREF_KEY_NOTICE_NEWAPP_TYPE", false );
		// With a null root the layout's own root layout parameters are not applied; the fragment
		// manager adds the returned view to the container itself.
		final View rootView =
		    inflater.inflate ( R.layout.apps_tabbed, null, false );
		final RadioGroup rg =
		    ( RadioGroup ) rootView.findViewById ( R.id.appTabGroup );
		rg.setOnCheckedChangeListener ( new TabCheckListener ( this ) );
		// Starts on the device label to match the list onViewCreated shows; it is reset this way
		// every time the view is recreated.
		title = getString ( R.string.device );
		return rootView;
	}



	@Override
	public final boolean onOptionsItemSelected ( final MenuItem item )
	{
		// No item is handled here, so every selection falls through to the superclass.
		return super.onOptionsItemSelected ( item );
	}



	@Override
	public final void onCreateOptionsMenu ( final Menu menu,
	                                        final MenuInflater inflater )
	{
		// All items share group 0 and order 0, so they appear in the order added; sort by name is
		// added before sort by size even though its id is higher.
		menu.add ( 0, itemBack, 0, R.string.menu_back )
		.setIcon ( android.R.drawable.ic_menu_revert );
		menu.add ( 0, itemInfo, 0, R.string.menu_info )
		.setIcon ( android.R.drawable.ic_menu_info_details );
		menu.add ( 0, itemInfoAlt, 0, R.string.menu_info_alt )
		.setIcon ( android.R.drawable.ic_menu_info_details );
		menu.add ( 0, itemAgenda, 0, R.string.menu_agenda )
		.setIcon ( android.R.drawable.ic_menu_agenda );
		menu.add ( 0, itemRotate, 0, R.string.menu_rotate )
		.setIcon ( android.R.drawable.ic_menu_rotate );
		menu.add ( 0, itemSortByName, 0, R.string.menu_sort_name )
		.setIcon ( android.R.drawable.ic_menu_sort_alphabetically );
		menu.add ( 0, itemSortBySize, 0, R.string.menu_sort_size )
		.setIcon ( android.R.drawable.ic_menu_sort_by_size );
		super.onCreateOptionsMenu ( menu, inflater );
	}



	@Override
	public final void onPrepareOptionsMenu ( final Menu menu )
	{
		super.onPrepareOptionsMenu ( menu );
		// The agenda item is hidden only when title equals the SD card tab's label.
		if ( title.equals ( resources
		                    .getString ( R.string.sdcard ) ) )
		{
			menu.findItem ( itemAgenda ).setVisible ( false );
		}
		else
		{
			menu.findItem ( itemAgenda ).setVisible ( true );
		}
		// Exactly one of the two info items is visible at any time.
		if ( noticeNewApp )
		{
			menu.findItem ( itemInfo ).setVisible ( false );
			menu.findItem ( itemInfoAlt ).setVisible ( true );
		}
		else
		{
			menu.findItem ( itemInfo ).setVisible ( true );
			menu.findItem ( itemInfoAlt ).setVisible ( false );
		}
	}



	@Override
	public final void onViewCreated ( View view, Bundle savedInstanceState )
	{
		super.onViewCreated ( view, savedInstanceState );
		// The device list is shown first, which matches the initial title set in onCreateView.
		showFragment ( new AppsFragment() );
	}

}
