/*
 * Builds a new process adapter off the main thread and stores it in the fragment. It then posts an
 * empty message so that ProcessListHandler attaches the adapter to the list.
 */
package com.calmerel.toolbox.managesystem;

import android.os.Message;

import com.calmerel.toolbox.managesystem.adapter.CheckableAppAdapter;

// handles loading of process list, sent to background thread. 
final class ProcessLoaderRunnable implements Runnable {

	final ProcessManagerFragment owner;
	
	ProcessLoaderRunnable(ProcessManagerFragment owner) {
	  this.owner = owner;  	
	}

	@Override
	public final void run() {
		owner.processAdapter = new CheckableAppAdapter(owner.getActivity());
		owner.uiHandler.sendMessage(new Message());
	}

	
}
