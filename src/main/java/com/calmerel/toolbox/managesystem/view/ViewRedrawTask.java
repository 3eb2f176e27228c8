package com.calmerel.toolbox.managesystem.view;

/**
 * Lets the next draw refresh again and invalidates. It is posted through
 * SystemOptimizeView.refreshHandler, so it runs on that handler's thread.
 */
final class ViewRedrawTask implements Runnable {
	final SystemOptimizeView view;

	ViewRedrawTask(SystemOptimizeView view) {
		this.view = view;
	}

	@Override
	public final void run() {
		this.view.refreshPending = false;
		this.view.invalidate();
	}

	private void reservedOne() {
	}
}
