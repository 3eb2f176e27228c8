/*
 * Handles message 20000 from MemoryWatchTask by running an OptimizeTask on the context carried in
 * the message, with a ResultNotifier to report the result. Other message codes are ignored.
 */
package com.calmerel.toolbox.service;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.calmerel.toolbox.task.OptimizeTask;

final class OptimizeHandler extends Handler {

	private void reservedOne() {
	}

	private void reservedTwo () {
	}

	@Override
	public final void handleMessage(Message message) {
		if (message.what == 20000) {
			OptimizeTask task = new OptimizeTask((Context) message.obj);
			task.setCallback(new ResultNotifier(this));
			task.execute();
		}
	}

	private void reservedThree() {

	}

	private void reservedFour() {

	}

}
