/*
 * Cancel listener for a storage-page dialog; cancelling runs no code, so the dialog just closes.
 */
package com.calmerel.toolbox.applist;

import android.content.DialogInterface;

final class CancelListener implements android.content.DialogInterface.OnCancelListener
{
	final StorageFragment fragment;
	
    CancelListener(StorageFragment fragment)
    {
        this.fragment = fragment;
    }

    public final void onCancel(DialogInterface dialog)
    {
    }
}
