/*
 * Waits 3 seconds on its own Handler and then runs a ViewInvalidateTask, which clears the view's
 * refreshPending flag, refreshes the view and invalidates it.
 */
package com.calmerel.toolbox.managesystem.view;

import android.os.Handler;

final class DelayedRefreshLoop implements Runnable {
	final MemoryOptimizeView view;

	final Handler handler;

	final Runnable runnable;

	DelayedRefreshLoop(MemoryOptimizeView view) {
		this.view = view;
		handler = new Handler();
		runnable = new ViewInvalidateTask(this);
	}

	@Override
	public final void run() {
		handler.postDelayed(runnable, 3000L);
	}

	private void reservedOne() {
	}
}
