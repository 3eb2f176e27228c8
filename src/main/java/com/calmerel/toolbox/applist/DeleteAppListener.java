package com.calmerel.toolbox.applist;

import android.content.Intent;
import android.net.Uri;
import android.util.SparseBooleanArray;
import android.view.View;

final class DeleteAppListener implements View.OnClickListener
{
	final StorageFragment fragment;
	
    DeleteAppListener(StorageFragment fragment)
    {
        this.fragment = fragment;
    }

    /**
     * Opens the system uninstall screen once for each checked row, using the package names
     * AppLoader put in packageOrder. Does nothing before a load has filled packageOrder.
     */
    public final void onClick(View v)
    {
        if(StorageFragment.packageOrder != null)
        {
            SparseBooleanArray checkedPositions = fragment.appListView.getCheckedItemPositions();
            for(int i = 0; i < fragment.sizeCount; i++)
                if(checkedPositions.get(i))
                {
                    Uri uri = Uri.fromParts("package", StorageFragment.packageOrder[i], null);
                    Intent intent = new Intent("android.intent.action.DELETE", uri);
                    fragment.startActivity(intent);
                }

        }
    }
}
