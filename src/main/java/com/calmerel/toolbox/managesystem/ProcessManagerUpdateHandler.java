/*
 * Binds the shared process adapter to the activity's list when a message arrives, with fast scroll
 * on and the scrolling cache off. It then runs the listReady and listDirty refresh pair and closes
 * the progress dialog.
 */
package com.calmerel.toolbox.managesystem;

import android.os.Handler;
import android.os.Message;

final class ProcessManagerUpdateHandler extends Handler {
    final ProcessManagerActivity activity;

    ProcessManagerUpdateHandler(final ProcessManagerActivity _activity) {
        super();
        activity = _activity;
    }

    @Override
    public final void handleMessage(final Message msg) {
        activity.processList.setAdapter(ProcessManagerActivity.processAdapter);
        activity.processList.setScrollingCacheEnabled(false);
        activity.processList.setFastScrollEnabled(true);
        ProcessManagerFragment.listReady = true;
        ProcessManagerActivity.processAdapter.notifyDataSetChanged();
        ProcessManagerFragment.listDirty = true;
        ProcessManagerActivity.processAdapter.notifyDataSetChanged();
        // The dialog may be absent or already closed, so it is dismissed only when it exists and
        // is showing.
        if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
        }
    }

}
