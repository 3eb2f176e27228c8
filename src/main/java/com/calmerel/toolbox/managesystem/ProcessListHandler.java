/*
 * Receives the message posted by ProcessLoaderRunnable. It attaches the newly built adapter to the
 * list, sets listReady and then listDirty with a redraw after each, and dismisses the loading
 * dialog that onResume opened.
 */
package com.calmerel.toolbox.managesystem;

import android.os.Handler;
import android.os.Message;

// handles loading of process list, runs on app's main thread. 
final class ProcessListHandler extends Handler {

	final ProcessManagerFragment owner;
	
	ProcessListHandler(ProcessManagerFragment owner) {
	  this.owner = owner;  	
	}

	@Override
	public final void handleMessage(Message msg) {

		owner.processList.setAdapter(owner.processAdapter);
		owner.processList.setScrollingCacheEnabled(false);
		owner.processList.setFastScrollEnabled(true);
		
		ProcessManagerFragment.listReady = true;
		owner.processAdapter.notifyDataSetChanged();
		ProcessManagerFragment.listDirty = true;
		owner.processAdapter.notifyDataSetChanged();
		owner.loadingDialog.dismiss();
	}
}
