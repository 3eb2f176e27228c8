/*
 * Builds a new shared process adapter, then posts an empty message to the activity's
 * refreshHandler, so the handler receiving it can bind the adapter that has just been assigned.
 */
package com.calmerel.toolbox.managesystem;

import android.os.Message;

import com.calmerel.toolbox.managesystem.adapter.CheckableAppAdapter;

final class ProcessManagerLoadTask implements Runnable {
    final ProcessManagerActivity activity;

    ProcessManagerLoadTask(final ProcessManagerActivity _activity) {
        super();
        activity = _activity;
    }

    @Override
    public final void run() {
        ProcessManagerActivity.processAdapter = new CheckableAppAdapter(activity);
        activity.refreshHandler.sendMessage(new Message());
    }

}
