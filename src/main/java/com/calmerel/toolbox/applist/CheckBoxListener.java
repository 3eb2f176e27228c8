/*
 * Acts only when no load is running and typeList is set. It rebuilds rows from the static order
 * arrays AppLoader filled, so the checkbox needs a finished load to show anything. Through the
 * fragment it shares appItems, itemCount, packageManager and defaultIcon with AppLoader. sizeCount
 * bounds every loop, so rows, checked positions and packageOrder indices stay aligned for
 * DeleteAppListener.
 */
package com.calmerel.toolbox.applist;

import android.content.pm.PackageManager;
import android.view.View;
import android.widget.CheckBox;

import com.calmerel.toolbox.R;
import com.calmerel.toolbox.util.AppInfoLoader;

/**
 * Select-all checkbox: rebuilds AppLoader's rows with the box's new checked state, installs a new
 * adapter and gives every row the box's state in the list's checked positions.
 */
final class CheckBoxListener implements View.OnClickListener
{
	final StorageFragment fragment;
	
    CheckBoxListener(StorageFragment fragment)
    {
        this.fragment = fragment;
    }

    public final void onClick(View v)
    {
        // The box has already toggled when onClick runs, so checked is the new state.
        boolean checked = ((CheckBox)v).isChecked();
        // Skipped while AppLoader holds preserveList, so the two never fill appItems at the same
        // time.
        if(!fragment.preserveList && fragment.typeList != null)
        {
            fragment.packageManager = fragment.getActivity().getPackageManager();
            // Empties the shared rows and tells the current adapter, the AppListAdapter installed
            // by AppListHandler or by an earlier click, before the rows are rebuilt.
            fragment.appItems.clear();
            ((AppListAdapter)fragment.appListView.getAdapter()).notifyDataSetChanged();
            // Both branches build the same rows and differ only in the checked flag each AppItem
            // gets.
            if(checked)
            {
                // Reads the lists AppLoader kept by index up to sizeCount, reusing the shared
                // itemCount field as the loop counter.
                for(fragment.itemCount = 0; fragment.itemCount < fragment.sizeCount; fragment.itemCount = 1 + fragment.itemCount)
                {
                    AppItem appitem = new AppItem();
                    // Type "onSdCard" picks the SD-card label and that package's appSize_sdcard
                    // value; any other type shows the device label and appSize_device.
                    if(StorageFragment.typeOrder[fragment.itemCount].equals("onSdCard"))
                    {
						appitem.setLocation(fragment.getString(R.string.sdcard));
						appitem.setSize(AppInfoLoader.formatSize(fragment.appDao.getValue(StorageFragment.packageOrder[fragment.itemCount], "appSize_sdcard")));
                    } else
                    {
                        appitem.setLocation(fragment.getString(R.string.device));
                        appitem.setSize(AppInfoLoader.formatSize(fragment.appDao.getValue(StorageFragment.packageOrder[fragment.itemCount], "appSize_device")));
                    }
                    appitem.setName(StorageFragment.nameOrder[fragment.itemCount]);
                    appitem.setChecked(true);
                    try
                    {
                        // defaultIcon is overwritten on each row; it only carries the icon from
                        // the lookup to setIcon, and if the package is gone setIcon is skipped but
                        // the row is still added.
                        fragment.defaultIcon = fragment.packageManager.getApplicationIcon(StorageFragment.packageOrder[fragment.itemCount]);
                        appitem.setIcon(fragment.defaultIcon);
                    }
                    catch(PackageManager.NameNotFoundException e) { }
                    fragment.appItems.add(appitem);
                }

            } else
            {
                // The same rebuild as above, with every row unchecked.
                for(fragment.itemCount = 0; fragment.itemCount < fragment.sizeCount; fragment.itemCount = 1 + fragment.itemCount)
                {
                    AppItem appitem = new AppItem();
                    if(StorageFragment.typeOrder[fragment.itemCount].equals("onSdCard"))
                    {
                        appitem.setLocation(fragment.getString(R.string.sdcard));
                        appitem.setSize(AppInfoLoader.formatSize(fragment.appDao.getValue(StorageFragment.packageOrder[fragment.itemCount], "appSize_sdcard")));
                    } else
                    {
                        appitem.setLocation(fragment.getString(R.string.device));
                        appitem.setSize(AppInfoLoader.formatSize(fragment.appDao.getValue(StorageFragment.packageOrder[fragment.itemCount], "appSize_device")));
                    }
                    appitem.setName(StorageFragment.nameOrder[fragment.itemCount]);
                    appitem.setChecked(false);
                    try
                    {
                        fragment.defaultIcon = fragment.packageManager.getApplicationIcon(StorageFragment.packageOrder[fragment.itemCount]);
                        appitem.setIcon(fragment.defaultIcon);
                    }
                    catch(PackageManager.NameNotFoundException e) { }
                    fragment.appItems.add(appitem);
                }

            }
            // Example: with sizeCount 3 and the box just checked, rows 0 to 2 are rebuilt as
            // checked, a new adapter is set and positions 0 to 2 are then marked checked for
            // DeleteAppListener to read.
            fragment.appListView.setAdapter(new AppListAdapter(fragment.getActivity(), fragment.appItems));
            fragment.appListView.setScrollingCacheEnabled(false);
            fragment.appListView.setFastScrollEnabled(true);
            // setAdapter has cleared the list's checked positions.
            for(int i = 0; i < fragment.sizeCount; i++)
                fragment.appListView.setItemChecked(i, checked);
        }
    }
}
