/*
 * Polls once a second and finishes the activity once 5000 ms or more have passed since its
 * lastActionTime, then stops; an interrupt only prints a trace and polling continues.
 */
package com.calmerel.toolbox.managebattery;

/**
 * handle activity for idle time of user 
 * 
 */
final class IdleFinishThread extends Thread {

	final SettingSaveDetailActivity activity;

	IdleFinishThread(SettingSaveDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {

		boolean active = true;
		while (active) {
			try {
				sleep(1000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			
			if ((System.currentTimeMillis() - activity.lastActionTime) >= 5000) {
				active = false;
				activity.finish();
			}
		}

	}

}
