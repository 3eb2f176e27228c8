/*
 * Sliding menu list with eight entries, defined by parallel iconIds and titleIds arrays and
 * matching index fields. A click on a row other than the selected one logs an event, builds that
 * row's fragment, and hands it to MainActivity's replaceFragment and setTitle. MenuAdapter reads
 * titleIds, iconIds and selectedPosition straight from this fragment to draw and highlight rows.
 */
package com.calmerel.toolbox;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.ListFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.rqeexvauxpgzohdjcpogj.analytics.zadlcjferfedlfewyivaz;
import com.calmerel.toolbox.R.color;
import com.calmerel.toolbox.R.drawable;
import com.calmerel.toolbox.R.string;
import com.calmerel.toolbox.applist.StorageFragment;
import com.calmerel.toolbox.apptosd.AppToSdFragment;
import com.calmerel.toolbox.brightness.BrightnessFragment;
import com.calmerel.toolbox.clearhistory.ClearHistoryFragment;
import com.calmerel.toolbox.managebattery.BatterySaveFragment;
import com.calmerel.toolbox.managesystem.ManageSystemFragment;
import com.calmerel.toolbox.settings.SettingsFragment;
import com.calmerel.toolbox.sound.SoundFragment;

/**
 * The Class MenuListFragment manage the menu list in sliding menu display and click on menu item
 * 
 *
 */
public final class MenuListFragment extends ListFragment{
    
    /**
     * Instantiates a new MenuListFragment.
     */
	public MenuListFragment(){
		
	}
	
	/** The title ids. */
	int[] titleIds;
	
	/** The icon ids. */
	int[] iconIds;
    /**
     * Each index must match the entry's position in iconIds and titleIds, or a click opens a
     * screen that differs from its row.
     */
    private final int batteryIndex=1;
	public final int systemIndex=0;
	private final int uninstallIndex=2;
	private final int clearHistoryIndex=3;
	private int appToSdIndex=4;
	private int volumeIndex=5;
	private int brightnessIndex = 6;
	private int settingsIndex = 7;
	/**
	 * Starts at 0, systemIndex, which matches the ManageSystemFragment that MainActivity shows
	 * first.
	 */
	int selectedPosition;
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see android.support.v4.app.Fragment#onCreate(android.os.Bundle)
	 */
	@Override
	public final void onCreate(Bundle savedInstanceState) {

		// The adapter is set before the arrays are filled. That works because MenuAdapter reads
		// them only in getCount and getView, after onCreate.
		setListAdapter(new MenuAdapter(this));
		
		iconIds =new int[] {
		    drawable.menu_icon_clean, drawable.menu_icon_battery,
				drawable.menu_icon_uninstall, drawable.menu_icon_clearhistory,
				drawable.menu_icon_apptosd, drawable.menu_icon_volume,
				drawable.menu_icon_brightness, drawable.menu_icon_settings};
		titleIds =new int[] {
		    string.clean_title, string.battery_title,
						string.uninstall_title, string.clearhistory_title,
						string.appsd_title, string.volume_title, string.bri_title,
						string.settings};
		super.onCreate(savedInstanceState);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * android.support.v4.app.Fragment#onCreateView(android.view.LayoutInflater,
	 * android.view.ViewGroup, android.os.Bundle)
	 */
	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return super.onCreateView(inflater, container,
				savedInstanceState);
	}

	
	/**
	 * Sets the list view's background, divider and cache color hint.
	 */
	/*
	 * (non-Javadoc)
	 * 
	 * @see android.support.v4.app.ListFragment#onViewCreated(android.view.View,
	 * android.os.Bundle)
	 */
	@Override
	public final void onViewCreated(View view, Bundle savedInstanceState) {

		// The cache color hint matches the black background, so the list keeps that color while
		// scrolling.
		getListView().setBackgroundColor(getResources().getColor(color.black));
		getListView().setDivider(getResources().getDrawable(drawable.divide));
		getListView().setCacheColorHint(getResources().getColor(color.black));
		
		super.onViewCreated(view, savedInstanceState);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.support.v4.app.ListFragment#onListItemClick(android.widget.ListView,
	 * android.view.View, int, long)
	 */
	@Override
	public final void onListItemClick(ListView lv, View v, int position, long id) {
		Fragment newContent = null;
			// A click on the selected row builds nothing and only refreshes the list.
			if (position!= selectedPosition) {
				if(position==batteryIndex){
					BatterySaveFragment newBattContent=new BatterySaveFragment();
					zadlcjferfedlfewyivaz.onEvent(MenuListFragment.this.getActivity(), "so_batterymanage");
					newContent=newBattContent;
				}else if(position == brightnessIndex){
				    	BrightnessFragment fragment = new BrightnessFragment();
				    	zadlcjferfedlfewyivaz.onEvent(MenuListFragment.this.getActivity(), "so_screenbrightness");
				    	newContent=fragment; 
				}else if(position == systemIndex){
					ManageSystemFragment newSysContent =new ManageSystemFragment();
					zadlcjferfedlfewyivaz.onEvent(MenuListFragment.this.getActivity(), "so_systemmanage");
					newContent=newSysContent;
				}else if(position==uninstallIndex){
					StorageFragment fragment=new StorageFragment();
					zadlcjferfedlfewyivaz.onEvent(MenuListFragment.this.getActivity(), "so_uninstall");

					newContent=fragment;
				}else if(position==clearHistoryIndex){
					ClearHistoryFragment fragment=new ClearHistoryFragment();
					zadlcjferfedlfewyivaz.onEvent(MenuListFragment.this.getActivity(), "so_clearhistory");
					newContent=fragment;
				}else if(position==appToSdIndex){
					AppToSdFragment fragment = new AppToSdFragment();
					zadlcjferfedlfewyivaz.onEvent(MenuListFragment.this.getActivity(), "so_apptosd");
					newContent=fragment;
				}else if(position == volumeIndex){
					SoundFragment fragment=new SoundFragment();
					zadlcjferfedlfewyivaz.onEvent(MenuListFragment.this.getActivity(), "so_volumesetting");
					newContent=fragment;
				}else if(position == settingsIndex){
					SettingsFragment settingFragment = new SettingsFragment();
					zadlcjferfedlfewyivaz.onEvent(MenuListFragment.this.getActivity(), "so_setting");
					newContent=settingFragment;
				}
				
				// For example, a tap on position 6 logs "so_screenbrightness", shows
				// BrightnessFragment, sets titleIds[6] as the title and makes 6 the selection.
				// Positions outside 0 to 7 leave newContent null and change nothing. The
				// notifyDataSetChanged call that follows redraws the rows so the highlight moves.
				if (newContent!= null){
					// The cast requires this fragment to be hosted by MainActivity.
					MainActivity activity=(MainActivity) getActivity();
					activity.replaceFragment(newContent);
					activity.setTitle(titleIds[position]);
					selectedPosition=position;
				}
		}
			
		((BaseAdapter)getListAdapter()).notifyDataSetChanged();
		super.onListItemClick(lv, v, position, id);
	}

	private void reservedMenuOne() {}

	private void reservedMenuTwo() {}

	private void reservedMenuThree() {}

	private void reservedMenuFour() {}
}
