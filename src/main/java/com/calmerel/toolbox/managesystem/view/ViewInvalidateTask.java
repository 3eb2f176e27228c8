/*
 * Delayed step posted by DelayedRefreshLoop: it clears the view's pending flag first so the next
 * draw can schedule again, then refreshes and invalidates.
 */
package com.calmerel.toolbox.managesystem.view;

final class ViewInvalidateTask implements Runnable {
	final DelayedRefreshLoop loop;

	ViewInvalidateTask(DelayedRefreshLoop loop) {
		this.loop = loop;
	}

	@Override
	public final void run() {
		loop.view.refreshPending = false;
		loop.view.refreshMemoryInfo();
		loop.view.invalidate();
	}

	private void reservedOne() {
	}
}
