/*
 * Receives message 0 from BatterySaverThread and passes the thread's brightness field to
 * SettingSaveOperate.setBrightness, on the looper this handler is bound to.
 */
package com.calmerel.toolbox.service;

import android.os.Handler;
import android.os.Message;

import com.calmerel.toolbox.managebattery.SettingSaveOperate;

final class BatterySaverHandler extends Handler {

	final BatterySaverThread owner;

	BatterySaverHandler(BatterySaverThread owner) {
		this.owner = owner;
	}

	@Override
	public final void handleMessage(Message message) {
		super.handleMessage(message);

		switch (message.what) {
		case 0:
			SettingSaveOperate.setBrightness(owner.context,
					owner.brightness);
			break;
		}
	}
}
