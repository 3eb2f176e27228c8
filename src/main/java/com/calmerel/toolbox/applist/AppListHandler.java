/*
 * Handles AppLoader's message once a load finishes. Whatever the message holds, it shows
 * fragment.appItems in a new adapter, clears preserveList to mark the load finished and closes the
 * progress dialog if it is showing.
 */
package com.calmerel.toolbox.applist;

import android.os.Handler;
import android.os.Message;

final class AppListHandler extends Handler
{
	final StorageFragment fragment;
	
    AppListHandler(StorageFragment fragment)
    {
        // The no-argument Handler constructor binds to the looper of the thread that creates it,
        // so handleMessage runs on that thread.
        super();
        this.fragment = fragment;
    }

    public final void handleMessage(Message msg)
    {
        fragment.appListView.setAdapter(new AppListAdapter(fragment.getActivity(), fragment.appItems));
        fragment.appListView.setScrollingCacheEnabled(false);
        fragment.appListView.setFastScrollEnabled(true);
        fragment.preserveList = false;
        if(fragment.progressDialog != null && fragment.progressDialog.isShowing())
            fragment.progressDialog.dismiss();
    }
}
