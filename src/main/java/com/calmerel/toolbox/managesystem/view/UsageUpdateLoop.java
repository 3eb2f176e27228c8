/*
 * Worker-thread body started by SystemOptimizeView.onDraw: it recomputes the view's usage values,
 * then queues the view's refreshTask on refreshHandler 3 seconds later.
 */
package com.calmerel.toolbox.managesystem.view;

final class UsageUpdateLoop implements Runnable {
	final SystemOptimizeView view;

	UsageUpdateLoop(SystemOptimizeView view) {
		this.view = view;
	}

	@Override
	public final void run() {
		this.view.updateUsage();
		SystemOptimizeView.refreshHandler.postDelayed(this.view.refreshTask, 3000L);
	}

	private void reservedOne() {
	}
}
