/*
 * Builds the app list after a half-second wait. It keeps the entries of the fragment's parallel
 * name, package and type lists whose packages are still installed, copies them into the static
 * order arrays, makes one AppItem per kept app and signals AppListHandler to show the rows.
 * preserveList is the in-progress flag it shares with AppListHandler and CheckBoxListener.
 * sizeCount, the number of kept apps, bounds the later loops over the order arrays.
 */
package com.calmerel.toolbox.applist;

import android.content.pm.PackageManager;
import android.os.Message;

import com.calmerel.toolbox.R;
import com.calmerel.toolbox.util.AppInfoLoader;

final class AppLoader implements Runnable
{
	final StorageFragment fragment;
	
    AppLoader(StorageFragment fragment)
    {
        this.fragment = fragment;
    }

    public final void run()
    {
        try
        {
            // An interrupt during the wait lands in the catch below and ends the load like any
            // other failure.
            Thread.sleep(500L);
            // While a load is running or its rows still wait for AppListHandler, preserveList is
            // true and this run does nothing, so rows are not added twice.
            if(!fragment.preserveList)
            {
                // Set before any work so CheckBoxListener and later runs see a load in progress;
                // AppListHandler, or the catch below for a failed load, clears it.
                fragment.preserveList = true;
                fragment.packageManager = fragment.getActivity().getPackageManager();
                // sizeCount counts the kept apps and is also the next free slot in the three
                // compact arrays.
                fragment.sizeCount = 0;
                // The loop indexes packageList, nameList and typeList with the same counter, so
                // the three lists must be parallel and of equal length; only the first sizeCount
                // slots of each compact array get filled.
                String names[] = new String[fragment.packageList.length];
                String packages[] = new String[fragment.nameList.length];
                String types[] = new String[fragment.typeList.length];
                fragment.itemCount = 0;
                // keep only the apps that are still installed
                do
                {
                    // The scan ends once every entry of packageList has been checked; itemCount is
                    // the fragment's shared scan index.
                    if(fragment.itemCount >= fragment.packageList.length)
                        break;
                    boolean installed;
                    try
                    {
                        // With flags 0 the result is not used: the call serves as an existence
                        // check, throwing NameNotFoundException for a package that is no longer
                        // installed.
                        fragment.packageManager.getApplicationInfo(fragment.packageList[fragment.itemCount], 0);
                        installed = true;
                    }
                    catch(PackageManager.NameNotFoundException e)
                    {
                        installed = false;
                    }
                    // Example: with three listed apps of which the second was uninstalled, indices
                    // 0 and 2 are copied to slots 0 and 1, and sizeCount ends at 2.
                    if(installed)
                    {
                        names[fragment.sizeCount] = fragment.nameList[fragment.itemCount];
                        packages[fragment.sizeCount] = fragment.packageList[fragment.itemCount];
                        types[fragment.sizeCount] = fragment.typeList[fragment.itemCount];
                        fragment.sizeCount = 1 + fragment.sizeCount;
                    }
                    fragment.itemCount = 1 + fragment.itemCount;
                } while(true);
                StorageFragment.nameOrder = null;
                StorageFragment.packageOrder = null;
                StorageFragment.typeOrder = null;
                // Static, so these outlive this fragment instance; DeleteAppListener reads
                // packageOrder, which receives the package names.
                StorageFragment.nameOrder = new String[fragment.sizeCount];
                StorageFragment.packageOrder = new String[fragment.sizeCount];
                StorageFragment.typeOrder = new String[fragment.sizeCount];
                // Rows are built in the kept order, so row i of the list matches index i of
                // packageOrder, which DeleteAppListener and CheckBoxListener rely on.
                for(int i = 0; i < fragment.sizeCount; i++)
                {
                    StorageFragment.nameOrder[i] = names[i];
                    StorageFragment.packageOrder[i] = packages[i];
                    StorageFragment.typeOrder[i] = types[i];
                    AppItem appitem = new AppItem();
                    appitem.setName(StorageFragment.nameOrder[i]);
                    // Only a type of exactly "onSdCard" selects the SD-card label and the
                    // appSize_sdcard value stored under the package name; any other type is shown
                    // as on the device with appSize_device.
                    if(StorageFragment.typeOrder[i].equals("onSdCard"))
                    {
                        appitem.setLocation(fragment.getString(R.string.sdcard));
                        appitem.setSize(AppInfoLoader.formatSize(fragment.appDao.getValue(StorageFragment.packageOrder[i], "appSize_sdcard")));
                    } else
                    {
                        appitem.setLocation(fragment.getString(R.string.device));
                        appitem.setSize(AppInfoLoader.formatSize(fragment.appDao.getValue(StorageFragment.packageOrder[i], "appSize_device")));
                    }
                    appitem.setName(StorageFragment.nameOrder[i]);
                    try
                    {
                        // If the lookup fails, the row has no icon.
                        fragment.defaultIcon = fragment.packageManager.getApplicationIcon(StorageFragment.packageOrder[i]);
                    }
                    catch(PackageManager.NameNotFoundException e)
                    {
                        fragment.defaultIcon = null;
                    }
                    appitem.setIcon(fragment.defaultIcon);
                    // Rows are appended to appItems, which this method does not clear.
                    fragment.appItems.add(appitem);
                }

                // The empty Message carries no data; AppListHandler reads everything from the
                // fragment when it arrives.
                fragment.handler.sendMessage(new Message());
            }
        }
        catch(Exception exception)
        {
            // A failed load ends too, with no rows: later loads and checkbox toggles run and the
            // dialog closes.
            fragment.sizeCount = 0;
            fragment.preserveList = false;
            fragment.progressDialog.dismiss();
        }
    }
}
