/*
 * Handles clicks on rows in the app list. A click only asks the list's adapter, which the cast
 * requires to be an ArrayAdapter, to redraw; position and id go unused.
 */
package com.calmerel.toolbox.applist;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

final class ItemClickListener implements android.widget.AdapterView.OnItemClickListener
{
	final StorageFragment fragment;
	
    ItemClickListener(StorageFragment fragment)
    {
        this.fragment = fragment;
    }

    public final void onItemClick(AdapterView av, View view, int index, long id)
    {
        ((ArrayAdapter)av.getAdapter()).notifyDataSetChanged();
    }
}
