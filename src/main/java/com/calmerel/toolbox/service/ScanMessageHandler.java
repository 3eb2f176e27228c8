package com.calmerel.toolbox.service;

import android.os.Handler;
import android.os.Message;

/**
 * Only 2012, posted by MemoryScanThread, triggers updateNotification; other message codes are ignored.
 */
final class ScanMessageHandler extends Handler {

	final DeviceScanService service;

	ScanMessageHandler(DeviceScanService service) {
		this.service = service;
	}

	@Override
	public final void handleMessage(Message message) {
		switch (message.what) {
		case 2012:
			service.updateNotification();
			break;
		}
	}
}
